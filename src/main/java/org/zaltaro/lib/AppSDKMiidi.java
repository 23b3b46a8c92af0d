/*
 * Opens the Miidi AdWall offer list, initializing the SDK with the product ID and password on the
 * first call only. bview is set when the list is shown and cleared by onDismissApps, so while a
 * wall is open further adWall calls only log.
 */
package org.zaltaro.lib;

import android.app.Activity;
import android.util.Log;

import net.miidiwall.SDK.AdWall;
import net.miidiwall.SDK.IAdWallShowAppsNotifier;

public class AppSDKMiidi implements IAdWallShowAppsNotifier {
	public static AppSDKMiidi _inst = null;

	Activity m_sActivity = null;

	private boolean binst = false;
	private boolean bview = false;
	String s_productId = null;
	String s_productPwd = null;
	String s_identifier = null;

	public void init(Activity pActivity) {
		_inst = this;
		m_sActivity = pActivity;
	}

	public static Object getInstance() {
		return _inst;
	}

	public void adWall(String identifer, String productId, String productPwd) {
		Log.v("AdWall", "adWall "+identifer+" id "+productId);
		// binst is per instance and never cleared, so credentials passed on later calls do not
		// reach AdWall.init.
		if (!binst) {
			Log.v("AdWall", "binst false");
			binst = true;
			AdWall.init(m_sActivity, productId, productPwd);
		}


		if (bview) {
			Log.v("AdWall", "bview true");
		} else {
			s_identifier = identifer;
			m_sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.v("AdWall", "run thread");
					bview = true;
					// s_identifier is read when the Runnable runs, so it holds the identifier
					// stored by the latest call that passed the bview check.
					AdWall.setUserParam(s_identifier);					
					AdWall.showAppOffers(AppSDKMiidi._inst);
				}
			});
		}
	}

	@Override
	public void onDismissApps() {
		Log.d("AdWall", "关闭积分墙的Activity");
		bview = false;
	}

	@Override
	public void onShowApps() {
		Log.d("AdWall", "开始显示积分墙的Activity");

	}
}
