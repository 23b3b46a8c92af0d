package com.android.isnail.ui.trial;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The apps' trial records, kept in shared preferences by app id.
 */
public class DataStore {
	private static DataStore instance;
	private final SharedPreferences prefs;

	private DataStore(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("isnail_trial_records", Context.MODE_PRIVATE);
	}

	public static synchronized DataStore getInstance(Context context) {
		if (instance == null) {
			instance = new DataStore(context);
		}
		return instance;
	}

	/**
	 * The app's record; a new, empty one when none is saved.
	 */
	public AppRecord get(String appId) {
		AppRecord record = new AppRecord();
		record.setAppId(appId);
		record.setInitialRewarded(prefs.getInt(appId + ".initial", 0));
		record.setFinalRewarded(prefs.getInt(appId + ".final", 0));
		return record;
	}

	public void save(AppRecord record) {
		prefs.edit().putInt(record.getAppId() + ".initial", record.getRewardStage())
				.putInt(record.getAppId() + ".final", record.getFinalRewarded()).commit();
	}
}
