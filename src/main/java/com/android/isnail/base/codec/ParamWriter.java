package com.android.isnail.base.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes one field of a signed request: the value's UTF-8 bytes.
 */
public class ParamWriter {

    public static void write(String value, ByteArrayOutputStream out) throws IOException {
        out.write(value.getBytes("UTF-8"));
    }
}
