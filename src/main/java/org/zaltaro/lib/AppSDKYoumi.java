/*
 * The first adWall call initializes Mmacxx with apid and apscrt. Every call then passes the
 * identifier to Mmbcxx.nnewww and queues nnffww on the UI thread.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;

import com.android.isnail.Mmacxx;
import com.android.isnail.os.Mmbcxx;

public class AppSDKYoumi {
	public static AppSDKYoumi _inst = null;
	Activity m_sActivity = null;
	Context m_sContext = null;
	
	private boolean b_init = false;
	
	public void init(Activity pActivity, Context pContext){
		_inst = this;
		m_sContext = pContext;
		m_sActivity = pActivity;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String apid, String apscrt){
		if(b_init == false){
			Mmacxx.getInstance(m_sActivity).init(apid, apscrt, false);
			b_init = true;
		}
		// nnewww runs on the calling thread, so for each call it happens before the queued nnffww.
		Mmbcxx.getInstance(m_sActivity).nnewww(identifer);
		m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Mmbcxx.getInstance(m_sActivity).nnffww();
			}
		});	
	}
	
	public void release(){
	}
}
