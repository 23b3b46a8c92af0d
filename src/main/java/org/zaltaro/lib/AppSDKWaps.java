/*
 * Shows the Waps offer wall through the AppConnect instance for the activity, passing the user
 * identifier; release closes that instance.
 */
package org.zaltaro.lib;

import android.app.Activity;

import cn.waps.AppConnect;

public class AppSDKWaps{
	public static AppSDKWaps _inst = null;
	Activity m_sActivity = null;
	
	private String m_identifer = null;
	
	public void init(Activity pActivity){
		_inst = this;
		m_sActivity = pActivity;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String appId){
		// Kept in a field, so a Runnable queued by an earlier call reads the identifier of the
		// latest call if it runs after it.
		m_identifer = identifer;
		m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppConnect.getInstance(m_sActivity);
				AppConnect.getInstance(m_sActivity).showOffers(m_sActivity, m_identifer);
			}
		});
	}
	
	public void release(){
		AppConnect.getInstance(m_sActivity).close();
	}
}
