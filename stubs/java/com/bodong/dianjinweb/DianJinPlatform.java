// Stand-in for the DianJin offer wall SDK: keeps the ids it is given and shows the wall as a
// plain Toast.
package com.bodong.dianjinweb;

import android.content.Context;
import android.widget.Toast;

public class DianJinPlatform {
	private static int sAppId = 0;
	private static String sAppKey = null;

	public static void initialize(Context context, int appId, String appKey) {
		sAppId = appId;
		sAppKey = appKey;
	}

	public static void hideFloatView(Context context) {
	}

	public static void showOfferWall(Context context) {
		Toast.makeText(context, "DianJin offer wall: app " + sAppId + " key " + sAppKey, Toast.LENGTH_LONG).show();
	}

	public static void destory(Context context) {
		sAppId = 0;
		sAppKey = null;
	}
}
