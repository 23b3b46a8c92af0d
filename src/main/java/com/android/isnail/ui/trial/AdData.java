package com.android.isnail.ui.trial;

import java.io.Serializable;

/**
 * A trial task: the app to try (its package and the package's hash as id), how long, its state
 * (0 waiting, 1 being tried) and when the trial started.
 */
public class AdData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appId;
	private String packageName;
	private int state;
	private long startTime;
	private long duration;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
