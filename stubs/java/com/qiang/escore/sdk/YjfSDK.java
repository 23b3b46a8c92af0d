// Stand-in for the Yijifen SDK: keeps the ids it is given for the score wall.
package com.qiang.escore.sdk;

import android.content.Context;

import com.qiang.escore.sdk.widget.UpdateScordNotifier;

public class YjfSDK {
	private static YjfSDK sInstance = null;
	private String coopInfo = null;
	private String appId = null;

	public static synchronized YjfSDK getInstance(Context context, UpdateScordNotifier notifier) {
		if (sInstance == null) {
			sInstance = new YjfSDK();
		}
		return sInstance;
	}

	public void setCoopInfo(String coopInfo) {
		this.coopInfo = coopInfo;
	}

	public String getCoopInfo() {
		return coopInfo;
	}

	public void initInstance(String appId, String appKey, String devId, String channel) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void recordAppClose() {
	}
}
