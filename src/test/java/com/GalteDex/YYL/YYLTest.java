/*
 * Exercises YYL under Robolectric: helper singletons and the wake lock across the lifecycle, the
 * in-game page and its back key, view intents, device queries, and photo or camera results handed
 * on to native code. System.out is swapped for a buffer before the activity is built and put back
 * after each test. The photo test reads what the native side prints from that buffer. Every test
 * starts from a freshly resumed activity.
 */
package com.GalteDex.YYL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.dorvanix.lib.DorvaNixHttp;
import org.dorvanix.lib.DorvaNixOs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.zaltaro.lib.AppSDKDianjin;
import org.zaltaro.lib.AppSDKDianjoy;
import org.zaltaro.lib.AppSDKDomob;
import org.zaltaro.lib.AppSDKLimei;
import org.zaltaro.lib.AppSDKMiidi;
import org.zaltaro.lib.AppSDKWaps;
import org.zaltaro.lib.AppSDKYijifen;
import org.zaltaro.lib.AppSDKYoumi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class YYLTest {
    private ActivityController<YYL> controller;
    private YYL activity;
    /**
     * Collects everything printed during a test; it is reset partway through the photo test so
     * that each later check sees only new output.
     */
    private final ByteArrayOutputStream nativeOut = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void start() {
        stdout = System.out;
        // Autoflush is on, so every println reaches the buffer before the assertions read it.
        System.setOut(new PrintStream(nativeOut, true));
        // setup runs the activity through create, start and resume, so the wake lock is already
        // held when a test begins.
        controller = Robolectric.buildActivity(YYL.class).setup();
        activity = controller.get();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page layout is the second child of the content frame; opening a url adds the bar and the
     * WebView to it, and closing the page removes them.
     */
    private LinearLayout pageLayout() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (LinearLayout) content.getChildAt(1);
    }

    @Test
    public void startInitialisesHelpersAndHoldsWakeLockWhileResumed() {
        assertNotNull(DorvaNixHttp.getInstance());
        Object[] wrappers = {AppSDKLimei.getInstance(), AppSDKYijifen.getInstance(), AppSDKDianjoy.getInstance(),
                AppSDKDianjin.getInstance(), AppSDKDomob.getInstance(), AppSDKWaps.getInstance(),
                AppSDKMiidi.getInstance(), AppSDKYoumi.getInstance()};
        for (Object wrapper : wrappers) {
            assertNotNull(wrapper);
        }
        // The wake lock follows the activity: held while resumed, released on pause, taken again
        // on resume and released on destroy.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void inGamePageShowsBarAboveWebViewAndClosesOnDone() {
        ((DorvaNixHttp) DorvaNixHttp.getInstance()).openUrl("http://127.0.0.1/page");
        idle();
        LinearLayout page = pageLayout();
        // An open page gives the layout exactly two children: a RelativeLayout bar whose first
        // view is the Done button, then the WebView loading the url.
        assertEquals(2, page.getChildCount());
        Button done = (Button) ((RelativeLayout) page.getChildAt(0)).getChildAt(0);
        assertEquals("Done", done.getText().toString());
        WebView web = (WebView) page.getChildAt(1);
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        done.performClick();
        // Clicking Done closes the page by removing both children from the layout.
        assertEquals(0, page.getChildCount());
    }

    @Test
    public void backGoesBackThroughHistoryThenClosesThePage() {
        ((DorvaNixHttp) DorvaNixHttp.getInstance()).openUrl("http://127.0.0.1/page");
        idle();
        WebView web = (WebView) pageLayout().getChildAt(1);
        // With two history entries, the first back press makes the WebView go back once and leaves
        // the page open; the second press closes the page.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/first");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/page");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(2, pageLayout().getChildCount());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, pageLayout().getChildCount());
    }

    @Test
    public void newInstanceUrlStartsViewIntent() {
        ((DorvaNixHttp) DorvaNixHttp.getInstance()).newInstanceUrl("http://127.0.0.1/other");
        idle();
        // newInstanceUrl opens the url in another activity through an ACTION_VIEW intent that
        // carries the url as its data.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/other"), started.getData());
    }

    @Test
    public void deviceQueries() {
        // The permission is granted and the device id set first; getIdentifier then returns that
        // same id.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", DorvaNixOs.getIdentifier());
        assertEquals("1.0", DorvaNixOs.getVer());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // isNetworkValid maps no active network to 0, a mobile network to 1 and wifi to 2.
        assertEquals(0, DorvaNixOs.isNetworkValid());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, DorvaNixOs.isNetworkValid());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, DorvaNixOs.isNetworkValid());

        // Enabling auto lock shows on the window only after the looper has run, and it sets
        // FLAG_KEEP_SCREEN_ON.
        DorvaNixOs.setEnableAutoLock(true);
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void photoResultReachesNativeAsPngThumbnailOfAskedSize() {
        ShadowActivity shadow = shadowOf(activity);
        // openPhoto starts an ACTION_PICK intent for a result with request code 12289; its two
        // floats are the width and height that later reach native output.
        DorvaNixOs.openPhoto(32f, 16f);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(12289, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 200 by 100 PNG is served for the picked uri, and what reaches native output is a PNG
        // whose header gives 32 by 16, the size asked for.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Each result is followed by a pause and resume before the buffer is read; the test relies
        // on that cycle to pass the result on.
        controller.pause().resume();
        // PNG signature, then the IHDR chunk whose width and height are 32 and 16.
        assertTrue(nativeOut.toString(), nativeOut.toString().contains(
                "w=32.0 h=16.0 head=89504e470d0a1a0a0000000d49484452"
                        + "00000020" + "00000010"));

        nativeOut.reset();
        Uri notImage = Uri.parse("content://media/external/images/media/8");
        // Bytes that do not decode as an image produce no output and leave DorvaNixOs.sData null.
        shadowOf(activity.getContentResolver()).registerInputStream(notImage, new ByteArrayInputStream("text".getBytes()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(notImage));
        controller.pause().resume();
        assertEquals("", nativeOut.toString());
        assertNull(DorvaNixOs.sData);

        // The camera uses request code 12290 and ACTION_IMAGE_CAPTURE, and its bitmap arrives in
        // the data extra.
        DorvaNixOs.openCamera(8f, 8f);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(12290, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A cancelled capture produces nothing even though its intent carries a bitmap; only the
        // RESULT_OK result reaches the buffer.
        shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, new Intent().putExtra("data", photo));
        controller.pause().resume();
        assertEquals("", nativeOut.toString());
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        controller.pause().resume();
        assertTrue(nativeOut.toString(), nativeOut.toString().contains("w=8.0 h=8.0 head=89504e47"));
        // sData is null again once a result has been passed on.
        assertNull(DorvaNixOs.sData);
    }

    @Test
    public void backClosesPageAndLimeiWallAndIsConsumed() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // Menu is not consumed, so onKeyDown returns false for it.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));

        ((DorvaNixHttp) DorvaNixHttp.getInstance()).openUrl("http://127.0.0.1/page");
        ((AppSDKLimei) AppSDKLimei.getInstance()).adWall("user-1", "unit-1");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The wall puts one view in the third child of the content frame, after the page layout.
        LinearLayout limei = (LinearLayout) content.getChildAt(2);
        assertEquals(1, limei.getChildCount());

        // A single back press closes both the page and the wall and reports the key as consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, pageLayout().getChildCount());
        assertEquals(0, limei.getChildCount());
    }
}
