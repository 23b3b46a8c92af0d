package com.android.isnail.ui.trial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The trial tasks, in TrialDbHelper's table: a app id, b package, c state, d start time,
 * f duration. The current task is the one in state 1.
 */
public class AdStore {
	private static final String TABLE = "d4fI98p";
	private static AdStore instance;
	private final TrialDbHelper helper;

	private AdStore(Context context) {
		helper = new TrialDbHelper(context.getApplicationContext());
	}

	public static synchronized AdStore getInstance(Context context) {
		if (instance == null) {
			instance = new AdStore(context);
		}
		return instance;
	}

	private static ContentValues values(AdData data) {
		ContentValues values = new ContentValues();
		values.put("a", data.getAppId());
		values.put("b", data.getPackageName());
		values.put("c", data.getState());
		values.put("d", data.getStartTime());
		values.put("f", data.getDuration());
		return values;
	}

	private List<AdData> query(String selection, String[] args) {
		List<AdData> result = new ArrayList<AdData>();
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] {"a", "b", "c", "d", "f"},
				selection, args, null, null, null);
		try {
			while (c.moveToNext()) {
				AdData data = new AdData();
				data.setAppId(c.getString(0));
				data.setPackageName(c.getString(1));
				data.setState(c.getInt(2));
				data.setStartTime(c.getLong(3));
				data.setDuration(c.getLong(4));
				result.add(data);
			}
		} finally {
			c.close();
		}
		return result;
	}

	private static AdData first(List<AdData> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized void add(AdData data) {
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(data), SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized List<AdData> getAll() {
		return query(null, null);
	}

	public synchronized AdData find(String appId) {
		return first(query("a = ?", new String[] {appId}));
	}

	public synchronized AdData getCurrent() {
		return first(query("c = ?", new String[] {"1"}));
	}

	/**
	 * The current task goes back to waiting (state 0).
	 */
	public synchronized void clearActive() {
		ContentValues values = new ContentValues();
		values.put("c", 0);
		helper.getWritableDatabase().update(TABLE, values, "c = ?", new String[] {"1"});
	}

	public synchronized void update(AdData data) {
		helper.getWritableDatabase().update(TABLE, values(data), "a = ?", new String[] {data.getAppId()});
	}

	public synchronized void remove(AdData data) {
		removeById(data.getAppId());
	}

	public synchronized void removeById(String appId) {
		helper.getWritableDatabase().delete(TABLE, "a = ?", new String[] {appId});
	}
}
