package com.android.isnail.common.net;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a temporary file over HTTP, resuming from the file's length.
 */
public class DownloadStatusChecker {
    public static final int COMPLETE = 0;
    public static final int HTTP_ERROR = -1;
    public static final int IO_ERROR = -2;
    private final String url;
    private final File tempFile;
    private volatile long totalBytes;
    private volatile long downloadedBytes;
    private volatile int status;

    public DownloadStatusChecker(Context context, String url, File tempFile, long fileTargetSize) {
        this.url = url;
        this.tempFile = tempFile;
        this.totalBytes = fileTargetSize;
    }

    /**
     * Fetches what the temporary file lacks: COMPLETE once it holds the whole file, a negative
     * code on failure, otherwise the percent downloaded.
     */
    public int checkStatus() {
        try {
            long start = tempFile.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                if (code == 416 && start > 0 && start == totalBytes) {
                    return COMPLETE;
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    status = HTTP_ERROR;
                    return status;
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                }
                long length = conn.getContentLengthLong();
                totalBytes = length < 0 ? -1 : start + length;
                downloadedBytes = start;
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(tempFile, start > 0);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        downloadedBytes += n;
                        if (totalBytes > 0) {
                            status = (int) (downloadedBytes * 100 / totalBytes);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            if (totalBytes < 0 || downloadedBytes == totalBytes) {
                totalBytes = downloadedBytes;
                status = 100;
                return COMPLETE;
            }
            status = (int) (downloadedBytes * 100 / totalBytes);
            return status;
        } catch (Exception e) {
            status = IO_ERROR;
            return status;
        }
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * The percent downloaded, or the failure code.
     */
    public int getStatus() {
        return status;
    }
}
