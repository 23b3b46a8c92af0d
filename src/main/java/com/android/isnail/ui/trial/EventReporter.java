package com.android.isnail.ui.trial;

import com.android.isnail.common.net.HttpClient;

/**
 * Posts trial events (3 initial reward, 13 final reward) to the ad server.
 */
public class EventReporter {
	private static EventReporter instance;

	public static synchronized EventReporter getInstance() {
		if (instance == null) {
			instance = new EventReporter();
		}
		return instance;
	}

	public boolean report(String appId, int event, int value) {
		return HttpClient.post(null, "appid=" + appId + "&event=" + event + "&value=" + value) != null;
	}
}
