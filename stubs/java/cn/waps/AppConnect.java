// Stand-in for the Waps offer wall SDK: shows the wall as a plain Toast naming the user id.
package cn.waps;

import android.app.Activity;
import android.widget.Toast;

public class AppConnect {
	private static AppConnect sInstance = null;

	public static synchronized AppConnect getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new AppConnect();
		}
		return sInstance;
	}

	public void showOffers(Activity activity, String userId) {
		Toast.makeText(activity, "Waps offer wall: user " + userId, Toast.LENGTH_LONG).show();
	}

	public void close() {
		sInstance = null;
	}
}
