/*
 * Hosts the Limei ImmobView offer wall inside a full-screen LinearLayout added to the activity's
 * content. adWall stores the unit ID and identifier, and its Runnable builds the view, tags it
 * with the account name and registers this object as listener. onAdReceived then displays the
 * view. m_initview marks a live wall so that release and the back-key handler remove and destroy
 * it at most once per build.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.immob.sdk.AdType;
import cn.immob.sdk.ImmobView;
import cn.immob.sdk.LMAdListener;

import java.util.Hashtable;

public class AppSDKLimei implements LMAdListener{
	public static AppSDKLimei _inst = null;

	Activity m_sActivity = null;
	LinearLayout m_contentLayout = null;
	private ImmobView view = null;
	private String s_adUintId = null;
	private String s_identifer = null;
	/**
	 * True from the end of a build until release, and guards every use of view and m_contentLayout
	 * outside the build.
	 */
	private boolean m_initview = false;
	
	public void init(Activity pActivity){
		_inst = this;
		m_sActivity = pActivity;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String adUintId){
		s_adUintId = adUintId;
		s_identifer = identifer;
        // The views are built and attached on the UI thread. Every call adds another layout, and
        // view always points to the newest one; an earlier wall is released first.
        m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				release();
		        m_contentLayout = new LinearLayout(m_sActivity);
		        m_contentLayout.setOrientation(LinearLayout.VERTICAL);
		        m_sActivity.addContentView(m_contentLayout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				view = new ImmobView(m_sActivity, s_adUintId, AdType.WALL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				view.setLayoutParams(params);
				
				Hashtable<String, String> userProperties = new Hashtable<String, String>();
				userProperties.put("accountname", s_identifer);			
				view.setUserInfo(userProperties);
				
				// _inst is used because inside the Runnable this refers to the anonymous class; it
				// is the same object as long as only one AppSDKLimei has been inited.
				view.setAdListener(_inst);
				
				m_contentLayout.addView(view);
				
				// Set only after the view is attached, so release always finds a view it can
				// remove.
				m_initview = true;
			}
		});	
	}
	
	public void release(){
		if(m_initview){
			// Only the ImmobView is removed and destroyed; the LinearLayout stays in the
			// activity's content.
			m_contentLayout.removeView(view);
			view.destroy();
			m_initview = false;
		}
	}
	
	/**
	 * While a wall is live, BACK releases it and returns true; other keys, or no live wall, return
	 * false so the caller can handle the event.
	 */
	public boolean onkeydown_delegate(int keyCode, KeyEvent event){
		boolean bret = false;
		if(m_initview){
			Log.v("dorvaNix Limei info", "keycoder event = " + event.getRepeatCount());
			if(keyCode == KeyEvent.KEYCODE_BACK){
				release();	
				bret = true;
			}
		}
		return bret;
	}

	@Override
	public void onAdReceived(ImmobView arg0) {
		// Displays the view held in the field, the newest one built, not necessarily arg0.
		if (view!=null) {
			view.display();
		}
		
	}

	@Override
	public void onDismissScreen(ImmobView arg0) {
		Log.v("limei ========>", "onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd(ImmobView arg0, int arg1) {
		Log.v("limei ========>", "onFailedToReceiveAd");
	}

	@Override
	public void onLeaveApplication(ImmobView arg0) {
		Log.v("limei ========>", "onLeaveApplication");
	}

	@Override
	public void onPresentScreen(ImmobView arg0) {

	}
}
