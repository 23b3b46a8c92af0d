package com.android.isnail.ui.trial;

import com.android.isnail.common.device.DimensionHelper;
import com.android.isnail.message.ToastMessage;

class ExpiredNoticeTask implements Runnable {

	final TrialManager owner;

	ExpiredNoticeTask(final TrialManager owner) {
		this.owner = owner;
	}

	/**
	 * Uses the same 90% bottom margin rule as ShowHintTask with a fixed expiry text; every error
	 * is swallowed.
	 */
	public void run() {
		try {
			ToastMessage toast = new ToastMessage(owner.context);
			int bottomMargin = 0;
			try {
				bottomMargin = (int) (DimensionHelper.getInstance(owner.context).getHeight() * 0.9);
			} catch (Throwable e) {
			}
			toast.showCentered("任务已过时，请卸载重新安装体验以获取奖励",
					1, bottomMargin);
		} catch (Throwable e) {
		}
	}
}
