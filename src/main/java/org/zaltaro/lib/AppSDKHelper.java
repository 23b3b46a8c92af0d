/*
 * Builds one wrapper per offer-wall provider and calls each one's init, which also sets that
 * wrapper's static _inst; ShareSDKUtils.prepare runs last. Back-key events are forwarded only to
 * the Limei wrapper. init must run first, because until then s_Limei_Inst is null and the key
 * handler returns false.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import cn.sharesdk.ShareSDKUtils;

public class AppSDKHelper{
	private static Context sContext = null;
	
	private static AppSDKLimei s_Limei_Inst = null;
	private static AppSDKYijifen s_Yijifen_Inst = null;
	private static AppSDKDianjoy s_Dianjoy_Inst = null;
	private static AppSDKDianjin s_Dianjin_Inst = null;
	private static AppSDKDomob s_Domob_Inst = null;
	private static AppSDKWaps s_Waps_Inst = null;
	private static AppSDKMiidi s_Miidi_Inst = null;
	private static AppSDKYoumi s_Youmi_Inst = null;
	
    /**
     * pActivity reaches every wrapper, while Limei, Waps and Miidi keep no context, so the other
     * wrappers depend on pContext as well.
     */
    public static void init(Context pContext, Activity pActivity) {
    	sContext = pContext;
    	
    	s_Limei_Inst = new AppSDKLimei();
    	s_Limei_Inst.init(pActivity);
    	
    	s_Yijifen_Inst = new AppSDKYijifen();
    	s_Yijifen_Inst.init(pActivity, sContext);
    	
    	s_Dianjoy_Inst = new AppSDKDianjoy();
    	s_Dianjoy_Inst.init(pActivity, sContext); 
    	
    	s_Dianjin_Inst = new AppSDKDianjin();
    	s_Dianjin_Inst.init(pActivity, pContext);
    	
    	s_Domob_Inst = new AppSDKDomob();
    	s_Domob_Inst.init(pActivity, pContext);
    	
    	s_Waps_Inst = new AppSDKWaps();
    	s_Waps_Inst.init(pActivity);
    	
    	s_Miidi_Inst = new AppSDKMiidi();
    	s_Miidi_Inst.init(pActivity);   	
    	
    	s_Youmi_Inst = new AppSDKYoumi();
    	s_Youmi_Inst.init(pActivity, pContext);
    	
    	ShareSDKUtils.prepare();
    }
    
	/**
	 * Returns true only when the Limei wall is live and the key is BACK, in which case that wall
	 * is released; any other case returns false.
	 */
	public static boolean onkeydown_delegate(int keyCode, KeyEvent event){
		Log.v("dorvaNix AppSDKHelper info", "keycoder event = " + event.getRepeatCount());
		boolean bret = false;
		if(s_Limei_Inst != null){
			bret = s_Limei_Inst.onkeydown_delegate(keyCode, event);
		}
		return bret;
	}
}
