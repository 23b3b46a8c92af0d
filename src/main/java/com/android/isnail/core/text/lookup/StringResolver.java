package com.android.isnail.core.text.lookup;

import android.content.Context;

import com.android.isnail.common.net.HttpClient;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the text at a url.
 */
public class StringResolver {

    /**
     * The body of an HTTP GET of the url, or the default value on any failure.
     */
    public static String resolve(Context context, String url, String defaultValue) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                String text = HttpClient.readBody(conn);
                return text == null ? defaultValue : text;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
