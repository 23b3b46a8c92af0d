// Stand-in for the Limei (immob) offer wall view: a plain View that keeps its unit id and user
// info, reports onAdReceived to its listener once attached, and shows the wall as a plain Toast.
package cn.immob.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import java.util.Hashtable;

public class ImmobView extends View {
	private final String adUnitId;
	private Hashtable<String, String> userInfo = new Hashtable<String, String>();
	private LMAdListener listener = null;

	public ImmobView(Activity activity, String adUnitId, AdType type) {
		super(activity);
		this.adUnitId = adUnitId;
		setBackgroundColor(Color.DKGRAY);
	}

	public void setUserInfo(Hashtable<String, String> userInfo) {
		this.userInfo = userInfo;
	}

	public void setAdListener(LMAdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onAdReceived(this);
		}
	}

	public void display() {
		Toast.makeText(getContext(), "Limei offer wall: unit " + adUnitId + " user " + userInfo.get("accountname"), Toast.LENGTH_LONG).show();
	}

	public void destroy() {
		listener = null;
	}
}
