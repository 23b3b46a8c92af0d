package com.android.isnail.download;

import java.io.File;

/**
 * 下载回调接口
 *
 */
public interface ApkDownloadListener {
    /**
     * 开始下载
     *
     * @param downloadTask 下载信息
     */
    void onApkDownloadStart(DownloadTask downloadTask);

    /**
     * 更新下载进度
     *
     * @param downloadTask    下载信息
     * @param currentSize     已下载文件大小
     * @param totalSize       文件总大小
     * @param percent         下载百分比
     */
    void onApkDownloadProgressUpdate(DownloadTask downloadTask, long currentSize, long totalSize, int percent, long currentDownLoad);

    /**
     * 下载失败
     *
     * @param downloadTask 下载信息
     */
    void onApkDownloadFailed(DownloadTask downloadTask);

    /**
     * 下载成功
     *
     * @param downloadTask 下载信息
     */
    void onApkDownloadSuccess(DownloadTask downloadTask, File apk);

    /**
     * 安装成功
     */
    void onApkInstallSuccess(int state);
}
