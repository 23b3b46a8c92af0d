/*
 * Shows the Domob offer wall. adWall initializes DMOfferWall once with the publisher ID and user
 * identifier, then shows it on the UI thread.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;

import cn.dm.android.DMOfferWall;

public class AppSDKDomob{	
	public static AppSDKDomob _inst = null;
	
	Activity m_sActivity = null;
	Context m_sContext = null;
	
	/**
	 * Static, so one init covers every instance in the process; the publishId and identifer from
	 * later calls do not reach DMOfferWall.
	 */
	static boolean binit = false;
	
	public void init(Activity pActivity, Context pContext){
		_inst = this;
		m_sActivity = pActivity;
		m_sContext = pContext;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String publishId){
		if(binit == false){
			DMOfferWall.getInstance().init(m_sContext, publishId, identifer);
			binit = true;
		}
		m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
                DMOfferWall.getInstance().showOfferWall();
			}
		});
	}
	
	public void release(){
		
	}
}
