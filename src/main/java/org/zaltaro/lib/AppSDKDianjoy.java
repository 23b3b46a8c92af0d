/*
 * Wraps the Gvmlek offer wall. init publishes the instance through _inst and sets up Gvmlek with
 * the activity. adWall records the user identifier and then shows offers on the UI thread. The
 * class registers as several listener types without keeping any state from them.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.meinvyaol.GMListener;
import com.meinvyaol.GOPListener;
import com.meinvyaol.GTMListener;
import com.meinvyaol.Gvmlek;
import com.meinvyaol.SMListener;
import com.meinvyaol.STMListener;

public class AppSDKDianjoy implements GTMListener,
		GMListener,
		SMListener,
		STMListener,
		GOPListener
{
	public static AppSDKDianjoy _inst = null;

	Activity m_sActivity = null;
	LinearLayout m_contentLayout = null;
	private String s_identifer = null;
	Context m_sContext = null;
	
	public void init(Activity pActivity, Context pContext){
		_inst = this;
		m_sActivity = pActivity;
		m_sContext = pContext;	
		// Gvmlek is set up here rather than in adWall, so init must run before any adWall call or
		// showOffers runs without a set-up context.
		Gvmlek.initGoogleContext(pActivity, "YOUR_DIANJOY_APP_KEY");
	}
	
	public static Object getInstance(){
		return _inst;
	}
	
	public void adWall(String identifer, String appId){
		// The identifier is set on the calling thread before showOffers is queued, so the wall
		// opens under the identifier from this call.
		s_identifer = identifer;	
		Gvmlek.setCurrentUserID(m_sActivity, s_identifer);
        
        m_sActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
		        Gvmlek.showOffers(m_sActivity);
		        Log.v("===========================>", "Show Dianjoy Offer");
			}
		});		
	}
	
	@Override
	public void gMF(String arg0) {
	}

	@Override
	public void gMS(long arg0) {
	}

	@Override
	public void gTMF(String arg0) {	
	}

	@Override
	public void gTMS(String arg0, long arg1) {
	}

	@Override
	public void oPR(String arg0) {
	}

	@Override
	public void sMF(String arg0) {
	}

	@Override
	public void sMS(long arg0) {
	}

	@Override
	public void sTMF(String arg0) {
	}

	@Override
	public void sTMS(String arg0, long arg1) {
	}
}
