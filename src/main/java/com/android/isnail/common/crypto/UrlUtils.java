package com.android.isnail.common.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * The text encoded for a url's query, UTF-8; empty for null.
     */
    public static String encode(String text) throws UnsupportedEncodingException {
        return text == null ? "" : URLEncoder.encode(text, "UTF-8");
    }
}
