/*
 * Checks under Robolectric that each offer wall entry point reaches the right screen with the ids
 * it was given. Each test starts a fresh YYL activity first. Toasts, dialogs and started intents
 * from the wall wrappers are read only after the main looper is drained, so whatever the calls
 * posted has run. The dialog test also checks window sizes derived from screen metrics and counts
 * the listener's close calls.
 */
package com.GalteDex.YYL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.android.isnail.AdManager;
import com.android.isnail.os.OfferDialogListener;
import com.android.isnail.os.config.ServerConfig;
import com.android.isnail.os.offers.core.launch.OfferLauncher;
import com.android.isnail.ui.OfferDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.zaltaro.lib.AppSDKDianjin;
import org.zaltaro.lib.AppSDKDianjoy;
import org.zaltaro.lib.AppSDKDomob;
import org.zaltaro.lib.AppSDKMiidi;
import org.zaltaro.lib.AppSDKWaps;
import org.zaltaro.lib.AppSDKYijifen;
import org.zaltaro.lib.AppSDKYoumi;

@RunWith(RobolectricTestRunner.class)
public class OfferWallsTest {
    private YYL activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(YYL.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper; the assertions on toasts, dialogs and started
     * intents all come after it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the shadow ConnectivityManager report a connected network of the given type and
     * subtype, for wall code that checks the link first.
     */
    private void setNetwork(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Drains the looper first, so the toast posted by the call just made is the one returned.
     */
    private static String latestToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void thirdPartyWallsReachTheirSdkWithTheIdsGiven() {
        ((AppSDKDianjin) AppSDKDianjin.getInstance()).adWall("u1", 42, "key-dj");
        assertEquals("DianJin offer wall: app 42 key key-dj", latestToast());
        ((AppSDKDianjoy) AppSDKDianjoy.getInstance()).adWall("u2", "app-dy");
        // Only the end of this wrapper's toast is pinned, with the user id last; its beginning is
        // left free.
        assertTrue(latestToast().endsWith("user u2"));
        ((AppSDKDomob) AppSDKDomob.getInstance()).adWall("u3", "pub-3");
        assertEquals("Domob offer wall: publisher pub-3 user u3", latestToast());
        ((AppSDKWaps) AppSDKWaps.getInstance()).adWall("u4", "app-w");
        assertEquals("Waps offer wall: user u4", latestToast());
        ((AppSDKYijifen) AppSDKYijifen.getInstance()).adWall("u5", "app-y", "dev-y", "key-y");
        assertEquals("Yijifen offer wall: app app-y user u5", latestToast());

        AppSDKMiidi miidi = (AppSDKMiidi) AppSDKMiidi.getInstance();
        miidi.adWall("u6", "prod-6", "pwd");
        idle();
        // The first call shows an alert dialog whose message carries the product and the user.
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Miidi offer wall: product prod-6 user u6", shadowOf(wall).getMessage().toString());
        // A second call while that dialog is still showing opens no new one: the latest dialog
        // stays the same object until it is dismissed.
        miidi.adWall("u7", "prod-6", "pwd");
        idle();
        assertEquals(wall, ShadowAlertDialog.getLatestAlertDialog());
        wall.dismiss();
        idle();
        // Once the first dialog is dismissed, the same call opens a fresh dialog carrying the new
        // user u7.
        miidi.adWall("u7", "prod-6", "pwd");
        idle();
        assertEquals("Miidi offer wall: product prod-6 user u7",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void youmiWallOpensAdManagerOnTheOfferPage() {
        // A mobile network is set before the call; the wall then starts AdManager as an activity,
        // caught here as the application's next started intent.
        setNetwork(ConnectivityManager.TYPE_MOBILE, 0);
        ((AppSDKYoumi) AppSDKYoumi.getInstance()).adWall("u8", "app-ym", "secret-ym");
        idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AdManager.class.getName(), started.getComponent().getClassName());
        // Builds the AdManager screen from the captured intent so that its WebView loads; the url
        // is the configured offer page with type 1, model 0 and tab 4.
        AdManager screen = Robolectric.buildActivity(AdManager.class, started).setup().get();
        assertEquals(ServerConfig.getOfferPageUrl() + "?type=1&model=0&tab=4",
                shadowOf(findWebView(screen)).getLastLoadedUrl());
    }

    private static WebView findWebView(AdManager screen) {
        // The WebView is taken as the first child of the screen's content frame.
        return (WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void offersDialogsAreSizedAsAskedAndTellTheListenerOnClose() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        // A one-element array lets the anonymous listener count closes.
        final int[] closed = {0};
        OfferDialogListener listener = new OfferDialogListener() {
            @Override
            public void onDialogClosed() {
                closed[0]++;
            }
        };
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // The default dialog is 95 percent of the screen's width and 90 percent of its height,
        // truncated by the int cast: on a 480 by 800 screen that is 456 by 720, loading the offer
        // page with type 32.
        assertTrue(OfferLauncher.showDefaultDialog(activity, listener));
        OfferDialog dialog = (OfferDialog) ShadowDialog.getLatestDialog();
        assertEquals((int) (dm.widthPixels * 0.95), dialog.getWindow().getAttributes().width);
        assertEquals((int) (dm.heightPixels * 0.9), dialog.getWindow().getAttributes().height);
        assertEquals(ServerConfig.getOfferPageUrl() + "?type=32&model=0",
                shadowOf(findDialogWebView(dialog)).getLastLoadedUrl());
        dialog.dismiss();
        idle();
        // Dismissing the dialog calls onDialogClosed exactly once.
        assertEquals(1, closed[0]);

        // Here 0.5 and 0.25 act as screen ratios, while 300 and 200 below act as pixels: on 480 by
        // 800 the ratios give 240 by 200.
        assertTrue(OfferLauncher.showDialogAtPosition(activity, 0.5, 0.25, listener));
        dialog = (OfferDialog) ShadowDialog.getLatestDialog();
        assertEquals((int) (dm.widthPixels * 0.5), dialog.getWindow().getAttributes().width);
        assertEquals((int) (dm.heightPixels * 0.25), dialog.getWindow().getAttributes().height);

        // The ratio dialog is never dismissed, and only this pixel-sized one is, so the count
        // reaches 2 rather than 3.
        assertTrue(OfferLauncher.showDialogAtPosition(activity, 300, 200, listener));
        dialog = (OfferDialog) ShadowDialog.getLatestDialog();
        assertEquals(300, dialog.getWindow().getAttributes().width);
        assertEquals(200, dialog.getWindow().getAttributes().height);
        dialog.dismiss();
        idle();
        assertEquals(2, closed[0]);
    }

    private static WebView findDialogWebView(Dialog dialog) {
        return (WebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }
}
