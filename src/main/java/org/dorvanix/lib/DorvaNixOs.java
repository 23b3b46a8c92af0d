/*
 * Static bridge between native code and Android services. setContext stores the context and
 * activity that the other methods read, so it must be called first. Small queries report the
 * device identifier, the app version name and the network type. openCamera and openPhoto record a
 * target thumbnail size and start a picker activity with a request code. grallyPic then reads the
 * public sData and requestCode fields, decodes the chosen image, scales it to that size, encodes
 * it as PNG and passes the bytes to nativeInitBitmap.
 */
package org.dorvanix.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DorvaNixOs {
	private static Context				sContext	= null;
	public static String				apkName		= "uwwzjh.apk";
	private static Activity				sActivity;
	private static boolean              sAutoLocked = false;
	private static ByteArrayOutputStream sOS  = null;
	/**
	 * Keeps the last thumbnail between grallyPic calls so that the next call can recycle it.
	 */
	private static Bitmap			    bmp = null;

	public static  Intent  					sData = null;
	public static  int				        requestCode = 0;
	/**
	 * Target thumbnail size in pixels, 64 by 64 by default; the values are truncated to int when
	 * the thumbnail is cut.
	 */
	public static  float 			        sample_w = 64f;
	public static  float					sample_h = 64f; 
	

	public static void setContext(Context pContext, Activity pActivity) {
		sContext = pContext;
		sActivity = pActivity;
	}

	public static String getIdentifier() {
		TelephonyManager tm = (TelephonyManager) sContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getVer() {
		String appVersion = null;
		PackageManager pm = sContext.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(sContext.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Null when the package lookup fails.
		return appVersion;
	}

	private static native void nativeOnNetStatus(int status);

	/**
	 * Returns 0 when there is no context or no available active network, 1 for mobile, 2 for
	 * Wi-Fi, and 0 for any other network type.
	 */
	public static int isNetworkValid() {
		int type = 0;
		if (sContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo networkinfo = mConnectivityManager.getActiveNetworkInfo();
		    if (networkinfo != null && networkinfo.isAvailable()) {
		    	  int ntype = networkinfo.getType();
		    	  if (ntype == ConnectivityManager.TYPE_MOBILE) {
		    		  type = 1;
		    	  }else if (ntype == ConnectivityManager.TYPE_WIFI) {
		    		  type = 2;
		    	  }
		    }
		}
		return type;
	}
	
	
	/**
	 * Only true has an effect: it adds FLAG_KEEP_SCREEN_ON on the UI thread, checking sAutoLocked
	 * again there in case false was set in between. Passing false only updates the field, and the
	 * window flag is not cleared here.
	 */
	public static void setEnableAutoLock(boolean autolocked){
		sAutoLocked = autolocked;
		if( sActivity!=null && autolocked ){
			sActivity.runOnUiThread(new Runnable() {
				public void run() {
		 		   if( sAutoLocked ){
					   sActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 		   }
				}
			});
		}
	}
	
	
	public static void openCamera(float samplew ,float sampleh) {
		sample_w = samplew;
		sample_h = sampleh;
		Intent itent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 12290 is the request code that grallyPic handles as a camera result, and 12289 in
		// openPhoto is its gallery code.
		sActivity.startActivityForResult(itent,12290);
	}
	
	public static void openPhoto(float samplew ,float sampleh) {
		sample_w = samplew;
		sample_h = sampleh;
		Intent itent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		sActivity.startActivityForResult(itent,12289);
	}
	
	
	
	private static native void  nativeInitBitmap(byte[] pixels,int len,float w,float h);
	

	
	/**
	 * Does nothing while sData is null, and clears it at the end so each result is processed once.
	 * With sample_w and sample_h at 64, for example, extractThumbnail centre-crops and scales the
	 * image to 64 by 64 before PNG encoding.
	 */
	public static void  grallyPic(){
		if( sData != null ){	
			// Frees the previous thumbnail before bmp is replaced.
			if( bmp !=  null)bmp.recycle();
			if( requestCode == 12289 ){   // in the gallery
			   Uri uri = sData.getData();
			   ContentResolver cr = sActivity.getContentResolver();
               try {
            	   InputStream in = cr.openInputStream(uri);
            	   bmp = BitmapFactory.decodeStream(in);		  
            	   in.close();
            	   // A pick that does not decode as an image is dropped.
            	   if( bmp != null ){
    			   sOS = new ByteArrayOutputStream();
                   // OPTIONS_RECYCLE_INPUT frees the full-size decoded bitmap once the thumbnail
                   // has been made.
                   bmp = ThumbnailUtils.extractThumbnail(bmp, (int)sample_w, (int)sample_h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);		  

                   bmp.compress(Bitmap.CompressFormat.PNG, 0, sOS);
             	   byte[] pixels = sOS.toByteArray(); 
            	   Log.v("Java bitmap", "length = "+ pixels.length);
              	   nativeInitBitmap(pixels,pixels.length,sample_w,sample_h);
            	   }
			   } catch (IOException e) {
					e.printStackTrace();
			   }
               
			}else if(requestCode == 12290){   // in the camera
				// The capture intent sets no output URI, so the result is the small bitmap in the
				// "data" extra.
				bmp = (Bitmap) sData.getExtras().get("data");
				sOS = new ByteArrayOutputStream();
				bmp = ThumbnailUtils.extractThumbnail(bmp, (int)sample_w, (int)sample_h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);		  
		        bmp.compress(Bitmap.CompressFormat.PNG, 0, sOS);
      	        byte[] pixels = sOS.toByteArray(); 
                Log.v("Java bitmap", "length = "+ pixels.length);
                nativeInitBitmap(pixels,pixels.length,sample_w,sample_h);
		    }
			sData = null;
		}
	}
	
}
