/*
 * A shared resolver, created on first use, that ignores the suggested name and uses the task's URL
 * hash as the file name. An invalid task, or a hash lookup that throws, yields null.
 */
package com.android.isnail.download;

/**
 * 这个接口缺省实现的逻辑：<br/>
 * 根据URL计算出来的Hash值，作为下载到本地的文件名，并没有包含文件的类型。
 * 
 */
public class DefaultFileNameResolver extends BaseFileNameResolver {
	private static DefaultFileNameResolver instance = null;

	public static synchronized DefaultFileNameResolver getInstance() {
		if (instance == null) {
			instance = new DefaultFileNameResolver();
		}
		return instance;
	}

	public String resolveFileName(DownloadTask task, String defaultFileName) {
		String result = null;
		try {
			result = task.getUrlHash();
		} catch (Throwable e) {
		}
		return result;
	}
}
