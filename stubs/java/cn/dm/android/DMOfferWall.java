// Stand-in for the Domob offer wall SDK: keeps the ids it is given and shows the wall as a plain
// Toast.
package cn.dm.android;

import android.content.Context;
import android.widget.Toast;

public class DMOfferWall {
	private static DMOfferWall sInstance = null;
	private Context context = null;
	private String publishId = null;
	private String userId = null;

	public static synchronized DMOfferWall getInstance() {
		if (sInstance == null) {
			sInstance = new DMOfferWall();
		}
		return sInstance;
	}

	public void init(Context context, String publishId, String userId) {
		this.context = context;
		this.publishId = publishId;
		this.userId = userId;
	}

	public void showOfferWall() {
		Toast.makeText(context, "Domob offer wall: publisher " + publishId + " user " + userId, Toast.LENGTH_LONG).show();
	}
}
