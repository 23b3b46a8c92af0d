// Stand-in for the Yijifen score wall: shows the wall as a plain Toast naming the app and user
// ids that YjfSDK was given.
package com.qiang.escore.scorewall;

import android.app.Activity;
import android.widget.Toast;

import com.qiang.escore.sdk.YjfSDK;
import com.qiang.escore.sdk.widget.UpdateScordNotifier;

public class ScoreWallSDK {
	private final Activity activity;

	private ScoreWallSDK(Activity activity) {
		this.activity = activity;
	}

	public static ScoreWallSDK getInstance(Activity activity) {
		return new ScoreWallSDK(activity);
	}

	public void showAdlist(UpdateScordNotifier notifier) {
		YjfSDK sdk = YjfSDK.getInstance(activity, null);
		Toast.makeText(activity, "Yijifen offer wall: app " + sdk.getAppId() + " user " + sdk.getCoopInfo(), Toast.LENGTH_LONG).show();
	}
}
