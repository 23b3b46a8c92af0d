package org.dorvanix.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

public class DorvaNixHelper {
	private static Context				sContext	= null;
	private static DorvaNixHttp			sHttp		= null;
	
	public static void onDestroy(Activity pActivity){
		
	}
	
	/**
	 * Call before any other helper use: it gives DorvaNixOs and DorvaNixCstr their context, then
	 * attaches the DorvaNixHttp container view to pActivity.
	 */
	public static void init(Context pContext, Activity pActivity){
		sContext = pContext;
		DorvaNixOs.setContext(pContext, pActivity);
		DorvaNixCstr.setContext(pContext);
		sHttp = new DorvaNixHttp();
		sHttp.init(pActivity);
	}
	
	public static boolean onkeydown_delegate(int keyCoder,KeyEvent event){
		 Log.v("dorvaNix helper info","keycoder event = "+ event.getRepeatCount());
		 // Before init, sHttp is null and key events are reported as not handled.
		 if(sHttp != null){
			 return sHttp.onkeydown_delegate(keyCoder, event);
		 }
		return false;
	}
	
}
