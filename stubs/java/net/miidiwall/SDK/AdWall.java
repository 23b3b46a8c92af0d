// Stand-in for the Miidi offer wall SDK: keeps the ids it is given and shows the wall as a plain
// dialog, reporting onShowApps, and onDismissApps once the dialog is closed.
package net.miidiwall.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdWall {
	private static Activity sActivity = null;
	private static String sProductId = null;
	private static String sUserParam = null;

	public static void init(Activity activity, String productId, String productPwd) {
		sActivity = activity;
		sProductId = productId;
	}

	public static void setUserParam(String userParam) {
		sUserParam = userParam;
	}

	public static void showAppOffers(final IAdWallShowAppsNotifier notifier) {
		AlertDialog dialog = new AlertDialog.Builder(sActivity)
				.setMessage("Miidi offer wall: product " + sProductId + " user " + sUserParam)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				notifier.onDismissApps();
			}
		});
		dialog.show();
		notifier.onShowApps();
	}
}
