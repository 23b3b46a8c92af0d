package com.android.isnail.ui.trial;

import android.content.Context;

import com.android.isnail.ads.storage.CacheStore;
import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.core.text.lookup.StringResolver;
import com.android.isnail.os.config.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the pending trial tasks from the ad server's /trials, as
 * {"tasks":[{"package":..,"duration":..,"initialRewardUrl":..,"finalRewardUrl":..}]}.
 */
public class AdActions {

	/**
	 * Adds each task in state 0 and keeps its two reward request urls in the cache, under the
	 * keys TrialManager reads.
	 */
	public static void load(Context context) {
		JSONObject reply = JsonUtils.parse(StringResolver.resolve(context, ServerConfig.getServerUrl() + "/trials", null));
		JSONArray tasks = JsonUtils.getJSONArray(reply, "tasks", new JSONArray());
		for (int i = 0; i < tasks.length(); i++) {
			JSONObject task = JsonUtils.getJSONObject(tasks, i, null);
			String pkg = JsonUtils.getString(task, "package", null);
			if (pkg == null) {
				continue;
			}
			AdData data = new AdData();
			data.setAppId(FileUtils.hash(pkg));
			data.setPackageName(pkg);
			data.setDuration(JsonUtils.getInt(task, "duration", 0));
			new ActionTask(context, data).execute();
			CacheStore.put(context, FileUtils.hash("AT3URL" + data.getAppId()), JsonUtils.getString(task, "initialRewardUrl", null), -1);
			CacheStore.put(context, FileUtils.hash("Android" + data.getAppId()), JsonUtils.getString(task, "finalRewardUrl", null), -1);
		}
	}
}
