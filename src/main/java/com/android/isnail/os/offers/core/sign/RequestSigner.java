package com.android.isnail.os.offers.core.sign;

import android.content.Context;

import com.android.isnail.base.app.AppInfo;
import com.android.isnail.base.identity.AppIdProvider;
import com.android.isnail.common.crypto.CipherUtils;
import com.android.isnail.base.codec.ParamWriter;
import com.android.isnail.common.SystemUtils;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.common.crypto.TokenStore;
import com.android.isnail.common.log.Logger;
import com.android.isnail.os.UserIdManager;

import java.io.ByteArrayOutputStream;

/**
 * Builds a request query string, or returns null when AppInfo.isValid fails or an uncaught step
 * throws. The result is a plain prefix followed by an encrypted payload. The prefix holds the
 * token, the digits 00000, the number 3, the app id and a random 4-character nonce. The payload
 * holds the '&'-separated fields: seconds timestamp, device, subscriber, MAC and Android ids,
 * model, OS version, user id and optional extra parameters. The nonce appears in the plain prefix
 * and also feeds the encryption key.
 */
public class RequestSigner {
    /**
     * Returns null when the lookup throws. StringBuilder then appends the text "null" in its
     * place.
     */
    private static String fetchToken() {
        String token = null;
        try {
            token = TokenStore.get("", "");
        } catch (Throwable e) {
        }
        return token;
    }

    public static String buildSignedQuery(Context context, String optionalParams) {
        String result = null;
        try {
            if (!AppInfo.isValid(context)) {
                Logger.warn("");
            } else {
                StringBuilder queryBuilder = new StringBuilder(512);
                // Seconds, not milliseconds: 12345678 ms becomes 12345.
                long ts = System.currentTimeMillis() / 1000L;
                String nonce = CipherUtils.randomString(4);
                AppIdProvider idProvider = new AppIdProvider(context);
                queryBuilder.append(fetchToken()).append("");
                queryBuilder.append("00000");
                queryBuilder.append(3);
                queryBuilder.append(AppInfo.getAppId(context));
                queryBuilder.append(nonce);
                // The fields are written '&'-separated and then encrypted with a key derived from the app secret and the nonce
                ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
                ParamWriter.write("", baos);
                // Each separator is written even when the field before it fails, so field
                // positions stay fixed. A failing MAC lookup leaves an empty slot between two '&'
                // characters.
                baos.write('&');
                try {
                    ParamWriter.write(Long.toString(ts), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(idProvider.getDeviceId(), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(idProvider.getSubscriberId(), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(idProvider.getMacAddress(), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(idProvider.getAndroidId(), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(SystemUtils.getDeviceModel(context), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(SystemUtils.getOsVersion(context), baos);
                } catch (Throwable e) {
                }
                baos.write('&');
                try {
                    ParamWriter.write(UserIdManager.getInstance(context).getUserId(), baos);
                } catch (Throwable e) {
                }
                // The trailing separator is always written. The optional parameters follow only
                // when they are non-blank after trimming.
                baos.write('&');
                if (optionalParams != null) {
                    try {
                        String sp = optionalParams.trim();
                        if (sp.length() > 0) {
                            ParamWriter.write(sp, baos);
                        }
                    } catch (Throwable e) {
                    }
                }
                // Recomputed on each call from that call's nonce, so two calls encrypt with
                // different keys.
                String signKey = FileUtils.hash(new StringBuilder().append("").append(AppInfo.getAppSecret(context)).append(nonce).toString());
                try {
                    // If encryption throws, the prefix is returned without a payload.
                    queryBuilder.append(CipherUtils.encrypt(baos.toByteArray(), signKey, 809273));
                } catch (Throwable e) {
                }
                result = queryBuilder.toString();
            }
        } catch (Throwable e) {
        }
        return result;
    }
}
