/*
 * Message passed through publishProgress: an action code plus counts; the default -1 matches no
 * action, so handleAction ignores it.
 */
package com.android.isnail.download.manager;

public class TaskProgress {

	public static final int ACTION_CHECK_FILE = 0;
	public static final int ACTION_START = 1;
	public static final int ACTION_PROGRESS = 2;
	public static final int ACTION_VERIFY = 3;
	public static final int ACTION_STOP = 4;

	int percent = 0;
	long speed = 0;
	long totalBytes = 0;
	long downloadedBytes = 0;
	int action = -1;
}
