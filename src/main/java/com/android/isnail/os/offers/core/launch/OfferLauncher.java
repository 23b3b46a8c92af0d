/*
 * Builds the launch data for an offer page and shows it either as an Activity Intent or as an
 * OfferDialog. createIntent wraps a DefaultRequest whose URL uses type 1 in an Intent aimed at
 * AdManager. The three dialog methods all start from createDialogParams, which builds an
 * ExtendedItem whose URL uses type 32, then set its size, attach the listener and show the dialog.
 * buildOfferUrl is the one place the query string is built, and it adds a tab parameter on slower
 * networks. Every path catches Throwable, so a failure comes back as null or false and is never
 * thrown.
 */
package com.android.isnail.os.offers.core.launch;

import android.content.Context;
import android.content.Intent;

import com.android.isnail.AdManager;
import com.android.isnail.webbridge.DefaultRequest;
import com.android.isnail.webbridge.ExtendedItem;
import com.android.isnail.common.net.NetworkUtils;
import com.android.isnail.os.OfferDialogListener;
import com.android.isnail.os.config.ServerConfig;
import com.android.isnail.os.offers.data.OfferConfig;
import com.android.isnail.ui.OfferDialog;

public class OfferLauncher {
    /**
     * Returns null if anything throws, so callers must check for null before starting the
     * Activity. The given flags are added to the Intent, so they combine with any flags it already
     * has.
     */
    public static Intent createIntent(Context ctx, int flags) {
        Intent intent = null;
        try {
            intent = new Intent(ctx, AdManager.class);
            DefaultRequest req = new DefaultRequest(3, 409);
            req.setUrl(buildOfferUrl(ctx, 1));
            req.setStyle(1);
            req.setConfig(new OfferConfig());
            intent.putExtra("", req);
            intent.addFlags(flags);
        } catch (Throwable e) {
            intent = null;
        }
        return intent;
    }

    /**
     * Shared by all three dialog methods. A null result makes them return false without showing
     * anything.
     */
    private static ExtendedItem createDialogParams(Context ctx) {
        ExtendedItem item = null;
        try {
            item = new ExtendedItem(3, 409);
            item.setMode(1);
            item.setUrl(buildOfferUrl(ctx, 32));
            item.setStyle(1);
            item.setConfig(new OfferConfig());
        } catch (Throwable e) {
            item = null;
        }
        return item;
    }

    /**
     * Uses fixed ratios of 0.95 for width and 0.9 for height. Returns true only when show()
     * returned without throwing.
     */
    public static boolean showDefaultDialog(Context ctx, OfferDialogListener cb) {
        boolean success = false;
        try {
            ExtendedItem item = createDialogParams(ctx);
            if (item != null) {
                item.setWidthRatio(0.95);
                item.setHeightRatio(0.9);
                OfferDialog dialog = OfferDialog.create(ctx, item);
                dialog.setListener(cb);
                dialog.show();
                success = true;
            }
        } catch (Throwable e) {
        }
        return success;
    }

    /**
     * The argument type picks the overload. Passing 0.5 and 0.5 lands here, and the values are
     * used as width and height ratios. Passing 300 and 200 as ints goes to the next method, which
     * uses them as absolute sizes, despite the x and y names.
     */
    public static boolean showDialogAtPosition(Context ctx, double x, double y, OfferDialogListener cb) {
        boolean success = false;
        try {
            ExtendedItem item = createDialogParams(ctx);
            if (item != null) {
                item.setWidthRatio(x);
                item.setHeightRatio(y);
                OfferDialog dialog = OfferDialog.create(ctx, item);
                dialog.setListener(cb);
                dialog.show();
                success = true;
            }
        } catch (Throwable e) {
        }
        return success;
    }

    /**
     * The ints are passed to setWidth and setHeight as absolute sizes, not ratios.
     */
    public static boolean showDialogAtPosition(Context ctx, int x, int y, OfferDialogListener cb) {
        boolean success = false;
        try {
            ExtendedItem item = createDialogParams(ctx);
            if (item != null) {
                item.setWidth(x);
                item.setHeight(y);
                OfferDialog dialog = OfferDialog.create(ctx, item);
                dialog.setListener(cb);
                dialog.show();
                success = true;
            }
        } catch (Throwable e) {
        }
        return success;
    }

    /**
     * Example: with type 32 on wifi the result is the server page URL followed by
     * "?type=32&model=0". On any other network type "&tab=4" is added at the end. If the network
     * lookup throws, the tab parameter is left out and the URL is still returned.
     */
    private static String buildOfferUrl(Context ctx, int type) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(ServerConfig.getOfferPageUrl());
        urlBuilder.append("?type=").append(type);
        urlBuilder.append("&model=0");
        try {
            if (NetworkUtils.getNetworkType(ctx) != NetworkUtils.TYPE_WIFI && NetworkUtils.getNetworkType(ctx) != NetworkUtils.TYPE_MOBILE_FAST) {
                urlBuilder.append("&tab=4");
            }
        } catch (Exception e) {
        }
        return urlBuilder.toString();
    }
}
