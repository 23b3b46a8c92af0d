package com.android.isnail.os.offers.core.points;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.isnail.common.crypto.ByteCodec;
import com.android.isnail.common.crypto.CipherUtils;

/**
 * Keeps the point balance in private SharedPreferences as an encrypted string, with its encoded
 * key stored beside it. getCount reads the balance. spend subtracts only when the balance stays at
 * zero or above, and earn adds. After either one writes successfully, it calls
 * CallbackDispatcher.notifyCallbacks so web and native listeners see the new value. The singleton
 * works on the application context.
 */
public class PointBalance {
    private static PointBalance instance;
    private static String prefsName = "";
    private static String countKey = "";
    private static String signKey = "";
    private Context context;

    PointBalance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("Context must not be null");
        }
        this.context = ctx.getApplicationContext();
    }

    public static synchronized PointBalance getInstance(Context ctx) {
        if (instance == null) {
            instance = new PointBalance(ctx);
        }
        return instance;
    }

    // The balance is stored encrypted, with its encoded key stored next to it
    private synchronized boolean saveCount(Context ctx, int balance) {
        boolean success = false;
        try {
            byte[] secretKey = CipherUtils.generateKey();
            String sign = new String(ByteCodec.encode(secretKey));
            String encrypted = CipherUtils.encrypt(Integer.toString(balance), ctx.getPackageName().trim(), secretKey);
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(countKey, encrypted);
            editor.putString(signKey, sign);
            success = editor.commit();
        } catch (Throwable th) {
        }
        return success;
    }

    /**
     * A missing value or key, a decryption failure, or a non-numeric result all produce 0, so
     * unreadable storage reads as an empty balance.
     */
    private int loadCount(Context ctx) {
        int balance = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (prefs != null) {
                String encrypted = prefs.getString(countKey, null);
                if (encrypted != null) {
                    String sign = prefs.getString(signKey, null);
                    if (sign != null) {
                        balance = Integer.parseInt(CipherUtils.decrypt(encrypted, ctx.getPackageName().trim(), ByteCodec.decode(sign.getBytes())));
                    }
                }
            }
        } catch (Throwable th) {
        }
        return balance;
    }

    /**
     * Locks on the instance, the same monitor that saveCount holds.
     */
    public int getCount() {
        int count = 0;
        synchronized (this) {
            try {
                count = loadCount(this.context);
            } catch (Throwable th) {
            }
        }
        return count;
    }

    /**
     * Example: with a balance of 50, spending 30 stores 20 and returns true. Spending 60 writes
     * nothing and returns false. An amount of zero or less also returns false.
     */
    public boolean spend(int amount) {
        boolean success = false;
        if (amount > 0) {
            try {
                int current = loadCount(this.context);
                if (current - amount >= 0) {
                    success = saveCount(this.context, current - amount);
                    if (success) {
                        try {
                            CallbackDispatcher.getInstance(this.context).notifyCallbacks();
                        } catch (Throwable th) {
                        }
                    }
                }
            } catch (Throwable th2) {
            }
        }
        return success;
    }

    public boolean earn(int amount) {
        boolean success = false;
        if (amount > 0) {
            try {
                int current = loadCount(this.context);
                // A negative stored value counts as 0, so earning 5 from -3 stores 5. Example: 10
                // plus 5 stores 15.
                if (current < 0) {
                    current = 0;
                }
                success = saveCount(this.context, current + amount);
                if (success) {
                    try {
                        CallbackDispatcher.getInstance(this.context).notifyCallbacks();
                    } catch (Throwable th) {
                    }
                }
            } catch (Throwable th2) {
            }
        }
        return success;
    }
}
