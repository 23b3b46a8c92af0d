/*
 * Drives the JavaScript bridge that AdManager exposes under the name "isnail" by calling its
 * call(action, params) directly, then checks the JSON status string it returns and the windows,
 * dialogs, started activities, broadcasts and WebView state that follow. Before each test, start
 * builds an AdManager activity from OfferLauncher's intent and takes its started and resumed
 * instance. It then finds the WebView as the first child of the content view and pulls the bridge
 * object out of Robolectric's shadow. Work the bridge posts to the main looper only runs when
 * idle() drains it, so checks on dialogs and broadcasts call idle() first.
 */
package com.android.isnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.isnail.os.offers.core.launch.OfferLauncher;
import com.android.isnail.sdk.listener.share.ShareCallback;
import com.android.isnail.ui.OfferDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Kept so a test can move the activity through later lifecycle steps, as the modeCode check
     * does with pause().
     */
    private ActivityController<AdManager> controller;
    private AdManager screen;
    /**
     * Robolectric's shadow of this WebView records loaded URLs and clearHistory calls, which
     * several tests read back.
     */
    private WebView web;
    private AdManager.Bridge page;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so every bridge call below sees a resumed screen.
        controller = Robolectric.buildActivity(AdManager.class, OfferLauncher.createIntent(app, 0)).setup();
        screen = controller.get();
        // The WebView must stay the first child of android.R.id.content, or this cast fails in
        // every test.
        web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The name must match the one the activity registers; otherwise page is null and every
        // call throws NullPointerException.
        page = (AdManager.Bridge) shadowOf(web).getJavascriptInterface("isnail");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * params may be null for actions that read nothing, such as statusCode and clearHistory.
     */
    private String call(String action, String params) throws Exception {
        return page.call(action, params);
    }

    @Test
    public void popupShowsTheItemAtItsComputedOrGivenPosition() throws Exception {
        // A popup without a title under "a" is refused with code 3, even when "b" carries text.
        assertEquals("{\"code\":3}", call("showPopup", "{\"b\":{\"c\":\"no title\"}}"));
        assertEquals("{\"code\":0}", call("showPopup", "{\"a\":\"Game A\",\"b\":{\"c\":\"Play it\"},\"d\":{\"a\":100,\"b\":50}}"));
        // The popup is the most recently added window view, and its first child is the TextView
        // showing "a" and "b.c" joined by a newline.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        TextView shown = (TextView) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
        assertEquals("Game A\nPlay it", shown.getText().toString());
        float density = screen.getResources().getDisplayMetrics().density;
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        // With "d" holding a=100 and b=50, the x offset is screen width minus 100 minus 20 dp; for
        // example, a 320-pixel-wide screen at density 1 gives 200.
        assertEquals((int) ((width - 100) - 20 * density), (int) shown.getTranslationX());

        // When "d" holds c and d instead, they become the translation x and y as given (7 and 9),
        // and "b" may be left out.
        call("showPopup", "{\"a\":\"Game B\",\"d\":{\"c\":7,\"d\":9}}");
        windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        shown = (TextView) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
        assertEquals(7, (int) shown.getTranslationX());
        assertEquals(9, (int) shown.getTranslationY());
    }

    @Test
    public void activityPopupShowsAnOfferDialogOnTheItemLink() throws Exception {
        assertEquals("{\"code\":3}", call("showActivityPopup", "{}"));
        assertEquals("{\"code\":0}", call("showActivityPopup", "{\"a\":\"Game A\",\"b\":{\"d\":\"http://127.0.0.1/game\"}}"));
        // The dialog is shown through the main looper, so it only exists after idling.
        idle();
        OfferDialog dialog = (OfferDialog) ShadowDialog.getLatestDialog();
        // The OfferDialog's WebView loads the item's "b.d" link.
        WebView dialogWeb = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/game", shadowOf(dialogWeb).getLastLoadedUrl());
    }

    @Test
    public void sharesReachTheChooserAndStatusCodesFollowTheScreen() throws Exception {
        // statusCode reports the last share that passed its input checks: 3 before any share has
        // run.
        assertEquals("{\"code\":3}", call("statusCode", null));
        // Input errors return 2 and leave statusCode alone: shareMessage needs "a", and multiShare
        // needs its item list under "a".
        assertEquals("{\"code\":2}", call("shareMessage", "{\"e\":\"text\"}"));
        assertEquals("{\"code\":2}", call("multiShare", "{\"b\":\"Friends\"}"));
        // With no activity able to take a text/plain ACTION_SEND, the share fails with 4, which
        // statusCode then repeats.
        assertEquals("{\"code\":4}", call("shareMessage", "{\"a\":\"Game A\",\"e\":\"Try it\"}"));
        assertEquals("{\"code\":4}", call("statusCode", null));

        // A fake activity is registered with an ACTION_SEND, DEFAULT and text/plain filter, so the
        // chooser has a target to resolve.
        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(target, filter);
        // Each item's a, e and optional b.c are joined with spaces, items are joined with
        // newlines, and "b" becomes the chooser title.
        assertEquals("{\"code\":0}", call("multiShare",
                "{\"a\":[{\"a\":\"Game A\",\"e\":\"Try A\",\"b\":{\"c\":\"http://127.0.0.1/a\"}},{\"a\":\"Game B\",\"e\":\"Try B\"}],\"b\":\"Friends\"}"));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Friends", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Game A Try A http://127.0.0.1/a\nGame B Try B", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("{\"code\":0}", call("statusCode", null));

        // modeCode is 0 while the activity is resumed and 3 once it has been paused.
        assertEquals("{\"code\":0}", call("modeCode", null));
        controller.pause();
        assertEquals("{\"code\":3}", call("modeCode", null));
    }

    @Test
    public void shareCallbackGetsTheFourValuesWhenHandedIn() throws Exception {
        // The share callback is static, so it is cleared before and after this test so that no
        // other test inherits it.
        AdManager.setShareCallback(null);
        // Without a callback, share answers 4.
        assertEquals("{\"code\":4}", call("share", "{\"a\":\"t\"}"));
        final String[] shared = new String[4];
        AdManager.setShareCallback(new ShareCallback() {
            @Override
            public void share(String title, String content, String link, String imageUrl) {
                shared[0] = title;
                shared[1] = content;
                shared[2] = link;
                shared[3] = imageUrl;
            }
        });
        // Keys a, b and c reach the callback as title, content and link; an image URL that was not
        // given arrives as null.
        assertEquals("{\"code\":0}", call("share", "{\"a\":\"t\",\"b\":\"c\",\"c\":\"l\"}"));
        assertEquals("t", shared[0]);
        assertEquals("c", shared[1]);
        assertEquals("l", shared[2]);
        assertNull(shared[3]);
        AdManager.setShareCallback(null);
    }

    @Test
    public void clearHistoryClearsTheWebViewHistory() throws Exception {
        assertEquals("{\"code\":0}", call("clearHistory", null));
        // The history clear arrives asynchronously, so this polls up to 100 times 10 ms, idling
        // between tries, before asserting.
        for (int i = 0; i < 100 && !shadowOf(web).wasClearHistoryCalled(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(shadowOf(web).wasClearHistoryCalled());
    }

    @Test
    public void webShortcutNeedsAnIdAndTheShortcutPermission() throws Exception {
        // Without the install-shortcut permission, the action returns null rather than any JSON
        // code.
        assertNull(call("webShortcut", "{\"a\":\"s1\",\"b\":\"http://127.0.0.1/s\"}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT");
        // Once the permission is granted, a missing id under "a" gives 2.
        assertEquals("{\"code\":2}", call("webShortcut", "{\"b\":\"http://127.0.0.1/s\"}"));
        // "c" becomes the shortcut name and "b" becomes the data of the launch intent; the
        // broadcast goes out after idle().
        assertEquals("{\"code\":0}", call("webShortcut", "{\"a\":\"s1\",\"b\":\"http://127.0.0.1/s\",\"c\":\"Deals\"}"));
        idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Deals", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent open = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("http://127.0.0.1/s", open.getDataString());
    }
}
