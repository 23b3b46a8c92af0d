package com.android.isnail.common.net;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public class FileSizeProbe {

    /**
     * The content length the url's server announces to a HEAD request, or -1.
     */
    public static long getFileSize(Context context, String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("HEAD");
                return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLengthLong() : -1;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
