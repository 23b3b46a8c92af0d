package com.android.isnail.common.crypto;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class ByteCodec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
