package com.android.isnail.ui.trial;

import java.util.TimerTask;

/**
 * One-shot timer task that retries the final reward; packageName holds the hashed appID, and
 * success removes that stored action.
 */
class ScheduledCheck extends TimerTask {
	String packageName = "";
	final TrialManager owner;

	ScheduledCheck(final TrialManager owner, final String packageName) {
		super();
		this.owner = owner;
		this.packageName = packageName;
	}

	public void run() {
		try {
			boolean isOk = owner.grantFinalReward(packageName);

			if (isOk) {
				// 清除action
				AdStore store = AdStore.getInstance(owner.context);
				store.removeById(packageName);
			}
		} catch (Throwable eee) {
		}
	}
}
