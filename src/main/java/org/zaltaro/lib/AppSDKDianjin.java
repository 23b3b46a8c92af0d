/*
 * Wraps the DianJinPlatform offer wall in one shared instance, published through _inst and
 * getInstance. adWall initializes the platform once and then shows the wall. release destroys the
 * platform and clears binst, so the next adWall initializes it again.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;

import com.bodong.dianjinweb.DianJinPlatform;

public class AppSDKDianjin{	
	public static AppSDKDianjin _inst = null;
	
	Activity m_sActivity = null;
	Context m_sContext = null;
	int s_appId = 0;
	String s_appKey = null;
	
	private boolean binst = false;
	
	public void init(Activity pActivity, Context pContext){
		_inst = this;
		m_sActivity = pActivity;
		m_sContext = pContext;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	/**
	 * appId and appKey are stored on every call, but they reach the platform only on the first
	 * call after construction or release.
	 */
	public void adWall(String identifer, int appId, String appKey){
		s_appId = appId;
		s_appKey = appKey;
		if(!binst){
			binst = true;
			DianJinPlatform.initialize(m_sContext, s_appId, s_appKey);
			DianJinPlatform.hideFloatView(m_sContext);
		}
		m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
        		DianJinPlatform.showOfferWall(m_sContext);
			}
		});
	}
	
	public void release(){
		DianJinPlatform.destory(m_sContext);
		binst = false;
	}
}
