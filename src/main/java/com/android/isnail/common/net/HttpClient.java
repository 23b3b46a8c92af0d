package com.android.isnail.common.net;

import android.content.Context;

import com.android.isnail.os.config.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {

    /**
     * Posts the request to the ad server; the reply's body, or null on failure.
     */
    public static String post(Context context, String request) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getServerUrl() + "/").openConnection();
            try {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(request.getBytes("UTF-8"));
                out.close();
                return readBody(conn);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The body of a successful reply as UTF-8 text, or null.
     */
    public static String readBody(HttpURLConnection conn) throws Exception {
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
