/*
 * Shows the Yijifen score wall. The first adWall call sets the cooperation info to the identifier
 * and initializes YjfSDK with the app ID, key and developer ID. Each call then opens the wall on
 * the UI thread with this object as score notifier. release records the app close.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;

import com.qiang.escore.scorewall.ScoreWallSDK;
import com.qiang.escore.sdk.YjfSDK;
import com.qiang.escore.sdk.widget.UpdateScordNotifier;

public class AppSDKYijifen implements UpdateScordNotifier{
	public static AppSDKYijifen _inst = null;
	Activity m_sActivity = null;
	Context m_sContext = null;
	
	private boolean b_init = false;
	
	public void init(Activity pActivity, Context pContext){
		_inst = this;
		m_sActivity = pActivity;
		m_sContext = pContext;
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String appId, String devId, String appKey){
		// b_init is per instance and never reset, so a later call with another identifer leaves
		// the cooperation info from the first call.
		if(b_init == false){
			YjfSDK.getInstance(m_sContext, null).setCoopInfo(identifer);
			YjfSDK.getInstance(m_sContext, null).initInstance(appId, appKey, devId, "jifeng");
			b_init = true;
		}
		m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
		    	// _inst is passed because inside the Runnable this would be the anonymous class,
		    	// not the notifier.
		    	ScoreWallSDK.getInstance(m_sActivity).showAdlist(_inst);
			}
		});	
	}
	
	public void release(){
		YjfSDK.getInstance(m_sContext, null).recordAppClose();
	}

	@Override
	public void updateScoreSuccess(int type, int currentScore, int changeScore, String unit) {
	}

	@Override
	public void updateScoreFailed(int type, int code, String error) {
	}

}
