package com.android.isnail.common.crypto;

import com.android.isnail.common.utils.FileUtils;

public class SignUtils {

    /**
     * The hex digest of the key followed by the data.
     */
    public static String sign(String data, String key) {
        return FileUtils.hash(key + data);
    }
}
