package com.android.isnail.dev;

/**
 * UpdateListener is the callback for an asynchronous app update check.
 * 
 *  UpdateListener 用于异步调用应用更新时候的回调处理。
 */
public interface UpdateListener {

	/**
	 * Called when the app update check has finished.
	 * 
	 * <p>应用更新检查结束后，把结果反映到传入的 listener 回调中。
	 * 
	 * @param updateInfo The update info.
	 * 
	 * <ul>
	 *  <li>若 updateInfo == null ，则表示请求失败或没有新版本；</li>
	 *  <li>若 updateInfo != null ，则表示有可用的新版本。</li>
	 * </ul>
	 */
		public abstract void onUpdate(DeviceInfo updateInfo);

}
