/*
 * Covers the points balance, delivery of balance and result changes to listeners and page
 * callbacks, order notices, the repeating offer alarm, and the overlay window. freshProcess clears
 * the static fields of PointBalance, CallbackDispatcher, JsBridge, PointJsBridge, NotifySettings
 * and NoticeManager, so each test gets instances bound to its own Application. startScreen opens
 * AdManager with a DefaultRequest extra, and bridgeOf takes its "isnail" bridge. Page callbacks
 * are checked as the WebView's last loaded URL in the form javascript:name(args);.
 */
package com.android.isnail.os.offers.core.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.GalteDex.YYL.R;
import com.android.isnail.AdManager;
import com.android.isnail.ads.webbridge.client.registry.ViewRegistry;
import com.android.isnail.c.overlay.OverlayView;
import com.android.isnail.Singletons;
import com.android.isnail.os.NotifySettings;
import com.android.isnail.ui.notice.NoticeManager;
import com.android.isnail.os.PointsChangeListener;
import com.android.isnail.os.PointsOrder;
import com.android.isnail.webbridge.DefaultRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        Singletons.reset(PointBalance.class, CallbackDispatcher.class, JsBridge.class, PointJsBridge.class,
                NotifySettings.class, NoticeManager.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windowViews(WindowManager wm) {
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static AdManager startScreen() {
        DefaultRequest req = new DefaultRequest(3, 409);
        // The request's URL is set before the request is put into the launch intent.
        req.setUrl("http://127.0.0.1/offers");
        return Robolectric.buildActivity(AdManager.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), AdManager.class).putExtra("", req))
                .setup().get();
    }

    private static WebView webViewOf(AdManager screen) {
        return (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AdManager.Bridge bridgeOf(AdManager screen) {
        return (AdManager.Bridge) shadowOf(webViewOf(screen)).getJavascriptInterface("isnail");
    }

    @Test
    public void balanceChangesOnlyForPositiveAmountsWithinIt() {
        PointBalance balance = PointBalance.getInstance(ctx);
        int start = balance.getCount();
        // earn returns true for a positive amount; the saved preference is not the balance written
        // as plain decimal text.
        assertTrue(balance.earn(10));
        assertNotEquals(Integer.toString(start + 10), ctx.getSharedPreferences("", 0).getString("", null));
        // Spending more than the balance, spending 0, and earning -1 all return false and leave
        // the balance unchanged.
        assertFalse(balance.spend(balance.getCount() + 1));
        assertFalse(balance.spend(0));
        assertFalse(balance.earn(-1));
    }

    @Test
    public void changeReachesListenersOnMainThreadAndPageCallbacks() throws Exception {
        AdManager screen = startScreen();
        bridgeOf(screen).registerPointsCallback("onPoints");
        final int[] heard = {-1};
        final boolean[] onMain = {false};
        CallbackDispatcher.getInstance(ctx).registerListener(new PointsChangeListener() {
            @Override
            public void onPointsChanged(int balance) {
                heard[0] = balance;
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // The change is made on a worker thread; after join and idle, the listener must already
        // have run on the main looper.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                PointBalance.getInstance(ctx).earn(5);
            }
        });
        worker.start();
        worker.join();
        idle();
        int now = PointBalance.getInstance(ctx).getCount();
        assertEquals(now, heard[0]);
        assertTrue(onMain[0]);
        // The page's registered callback receives the new balance as a javascript: URL.
        assertEquals("javascript:onPoints(" + now + ");", shadowOf(webViewOf(screen)).getLastLoadedUrl());
    }

    @Test
    public void resultCallbacksReachRegisteredPages() {
        AdManager screen = startScreen();
        bridgeOf(screen).registerResultCallback("onResult");
        // Running a CallbackTask directly with 3 and 7 produces javascript:onResult(3,7); on the
        // page.
        new CallbackTask(PointJsBridge.getInstance(), 3, 7).run();
        idle();
        assertEquals("javascript:onResult(3,7);", shadowOf(webViewOf(screen)).getLastLoadedUrl());
    }

    @Test
    public void aPageRegisteringWhileResultsGoOutDoesNotHangTheSender() throws Exception {
        final AdManager.Bridge bridge = bridgeOf(startScreen());
        bridge.registerResultCallback("first");
        bridge.registerResultCallback("second");
        Thread sender = new Thread(new CallbackTask(PointJsBridge.getInstance(), 1, 2));
        Thread late = new Thread(() -> bridge.registerResultCallback("late"));
        // Holding the ViewRegistry monitor makes the sender block on it. A late registration then
        // starts while the sender waits, and join(300) bounds how long the test holds the lock.
        synchronized (ViewRegistry.getInstance()) {
            sender.start();
            while (sender.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            late.start();
            late.join(300);
        }
        // After the lock is released, the sender must finish within 5 s, showing that the late
        // registration did not leave it stuck.
        sender.join(5000);
        assertFalse(sender.isAlive());
    }

    /**
     * Fakes the running task's top activity; the notifier picks a toast or an overlay notice
     * depending on it.
     */
    private void setTopPackage(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @Test
    public void orderNoticeIsToastNoticeOrStatusBarNotification() {
        // With status bar notices off and this app on top, the order text appears as a toast.
        NotifySettings.getInstance(ctx).setStatusBarNoticeEnabled(false);
        setTopPackage(ctx.getPackageName());
        OfferNotifier.showOrderNotification(ctx, new PointsOrder("order-1", "You earned 5 points"));
        idle();
        assertEquals("You earned 5 points", ShadowToast.getTextOfLatestToast());

        setTopPackage("com.example.other");
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int windows = windowViews(wm).size();
        // With another app on top, the notice is added as a new window after one main-looper task,
        // and its first child shows the order text.
        OfferNotifier.showOrderNotification(ctx, new PointsOrder("order-2", "Order two paid"));
        shadowOf(Looper.getMainLooper()).runOneTask();
        List<View> views = windowViews(wm);
        assertEquals(windows + 1, views.size());
        View notice = ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
        assertEquals("Order two paid", ((TextView) notice).getText().toString());

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        // Once status bar notices are enabled, a notification is posted with the id
        // "order-3".hashCode(), the launcher icon, the title "YYL" and the order text.
        NotifySettings.getInstance(ctx).setStatusBarNoticeEnabled(true);
        OfferNotifier.showOrderNotification(ctx, new PointsOrder("order-3", "Order three paid"));
        Notification posted = shadowOf(nm).getNotification("order-3".hashCode());
        assertEquals(R.drawable.ic_launcher, posted.icon);
        assertEquals("YYL", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Order three paid", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void offerAlarmRepeatsUntilFifteenMinutesHavePassed() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        SharedPreferences prefs = ctx.getSharedPreferences("OFFERSCONFIG1", 0);
        AlarmScheduler.startLoop(ctx);
        // Scheduling happens off the test thread, so this polls up to 100 × 20 ms for the first
        // alarm.
        for (int i = 0; i < 100 && alarms.getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(prefs.getLong("", 0) > 0);

        // A start time 14 minutes back is still inside the window, so firing the alarm schedules
        // it again.
        prefs.edit().putLong("", System.currentTimeMillis() - 14 * 60000).commit();
        alarms.peekNextScheduledAlarm().operation.send();
        idle();
        assertEquals(1, alarms.getScheduledAlarms().size());

        // At 16 minutes, the alarm is not renewed and the stored time is reset to 0.
        prefs.edit().putLong("", System.currentTimeMillis() - 16 * 60000).commit();
        alarms.peekNextScheduledAlarm().operation.send();
        idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, prefs.getLong("", -1));
    }

    @Test
    public void overlayAddsAndRemovesItsWindowOnce() {
        TextView text = new TextView(ctx);
        text.setText("notice");
        OverlayView overlay = new OverlayView(ctx, text, Gravity.TOP);
        // The TextView's parent at this point is the view that show adds as a window.
        View window = (View) text.getParent();
        // show succeeds only once; a second call while shown returns false, and hide behaves the
        // same way.
        assertTrue(overlay.show());
        assertFalse(overlay.show());
        idle();
        assertTrue(window.isAttachedToWindow());
        assertTrue(overlay.hide());
        idle();
        assertFalse(overlay.hide());
        assertFalse(window.isAttachedToWindow());

        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(100);
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // Starting an animation keeps the window in place until the animation has run, and idling
        // then removes it.
        overlay.startAnimation(fade);
        assertTrue(windowViews(wm).contains(window));
        idle();
        assertFalse(windowViews(wm).contains(window));
    }
}
