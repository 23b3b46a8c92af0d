package com.android.isnail.ui.trial;

/**
 * What an app's trial has earned: its reward stage (1 once the initial reward is granted), the
 * final reward, and the hint shown when a trial is left too early.
 */
public class AppRecord {
	private String appId;
	private int initialRewarded;
	private int finalRewarded;
	private int count;
	private String hint;
	private int hintType;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getRewardStage() {
		return initialRewarded;
	}

	public void setInitialRewarded(int initialRewarded) {
		this.initialRewarded = initialRewarded;
	}

	public int getFinalRewarded() {
		return finalRewarded;
	}

	public void setFinalRewarded(int finalRewarded) {
		this.finalRewarded = finalRewarded;
	}

	public int getCount() {
		return count;
	}

	public String getHint() {
		return hint;
	}

	public int getHintType() {
		return hintType;
	}
}
