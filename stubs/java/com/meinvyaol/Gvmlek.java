// Stand-in for the Dianjoy offer wall SDK: keeps the app key and user id it is given and shows
// the wall as a plain Toast.
package com.meinvyaol;

import android.app.Activity;
import android.widget.Toast;

public class Gvmlek {
	private static String sAppKey = null;
	private static String sUserId = null;

	public static void initGoogleContext(Activity activity, String appKey) {
		sAppKey = appKey;
	}

	public static void setCurrentUserID(Activity activity, String userId) {
		sUserId = userId;
	}

	public static void showOffers(Activity activity) {
		Toast.makeText(activity, "Dianjoy offer wall: app " + sAppKey + " user " + sUserId, Toast.LENGTH_LONG).show();
	}
}
