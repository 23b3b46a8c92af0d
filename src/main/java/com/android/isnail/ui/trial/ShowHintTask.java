package com.android.isnail.ui.trial;

import com.android.isnail.common.device.DimensionHelper;
import com.android.isnail.message.ToastMessage;

class ShowHintTask implements Runnable {

	final TrialManager owner;

	ShowHintTask(final TrialManager owner, final String message) {
		this.owner = owner;
		this.message = message;
	}

	String message = "";

	public void run() {
		try {
			ToastMessage toast = new ToastMessage(owner.context);
			int bottomMargin = 0;
			try {
				// The bottom margin is 90% of the helper's height, e.g. 1920 gives 1728; if the
				// lookup throws, the margin stays 0.
				bottomMargin = (int) (DimensionHelper.getInstance(owner.context).getHeight() * 0.9);
			} catch (Throwable e) {
			}
			toast.showCentered(message, 1, bottomMargin);
		} catch (Throwable e) {
		}
	}
}
