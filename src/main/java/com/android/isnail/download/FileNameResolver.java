package com.android.isnail.download;

/**
 * 这个接口的作用在于，根据传入的DownloadTask对象，返回要下载到本地的文件名称。
 * 
 */
public interface FileNameResolver {
	/**
	 * 根据传入的DownloadTask和缺省使用的文件名，返回要下载到本地的文件名称。
	 * 
	 * @param task
	 *            准备要下载的文件对象
	 * @param defaultFileName
	 *            缺省的文件名
	 * @return 最终下载到本地的文件名称。
	 */
	String resolveFileName(DownloadTask task, String defaultFileName);
}
