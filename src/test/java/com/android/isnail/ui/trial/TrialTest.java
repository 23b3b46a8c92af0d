/*
 * Robolectric tests for the trial-reward flow, run against a local HTTP server. serve records
 * every request and answers /trials with one task for GAME, and every other path with {"c":0}.
 * storeTask seeds a stored task and inFront fakes the foreground app through the shadow
 * ActivityManager. Each test then runs a TrialManager check or the alarm broadcast and inspects
 * the stores, the recorded requests and the latest toast.
 */
package com.android.isnail.ui.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.isnail.Singletons;
import com.android.isnail.ads.storage.CacheStore;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.os.AlarmReceiver;
import com.android.isnail.AdServer;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrialTest {
    private static final String GAME = "com.example.game";
    /**
     * Key for the task in AdStore and DataStore; the hashed CacheStore keys for the reward urls
     * are also built from it.
     */
    private static final String GAME_ID = FileUtils.hash(GAME);
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AdServer server;
    private String base;
    /**
     * Each entry reads "METHOD path body". serve may add entries from the server's threads while
     * the test thread reads the list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<String>();

    @Before
    public void start() throws Exception {
        // Clears the singleton stores so that no test sees tasks or reward stages left by an
        // earlier test.
        Singletons.reset(AdStore.class, DataStore.class, CacheStore.class);
        server = new AdServer(this::serve);
        // The task reply and the stored reward urls point back at this base, so reward requests
        // also reach serve and get recorded.
        base = server.base;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        // An empty body still leaves the trailing space, which is why the tests look for entries
        // such as "GET /reward1 ".
        requests.add(exchange.getRequestMethod() + " " + path + " " + body);
        // The task has a 60000 ms duration; its initial and final reward urls are /reward1 and
        // /reward2 on this server.
        String reply = path.equals("/trials")
                ? "{\"tasks\":[{\"package\":\"" + GAME + "\",\"duration\":60000,\"initialRewardUrl\":\"" + base
                        + "/reward1\",\"finalRewardUrl\":\"" + base + "/reward2\"}]}"
                : "{\"c\":0}";
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        exchange.close();
    }

    private void inFront(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        // Replaces the shadow's task list with one task whose top activity belongs to pkg, so the
        // code under test sees pkg in front.
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private AdData storeTask(int state, long startTime, boolean rewardUrls) {
        AdData task = new AdData();
        task.setAppId(GAME_ID);
        task.setPackageName(GAME);
        task.setState(state);
        task.setStartTime(startTime);
        task.setDuration(60000);
        // The task is saved through ActionTask rather than written to the store directly.
        new ActionTask(ctx, task).execute();
        if (rewardUrls) {
            // Uses the same hashed keys that the alarm test polls for the final url.
            CacheStore.put(ctx, FileUtils.hash("AT3URL" + GAME_ID), base + "/reward1", -1);
            CacheStore.put(ctx, FileUtils.hash("Android" + GAME_ID), base + "/reward2", -1);
        }
        return task;
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each round so
        // posted toasts get shown. The assert then fails with whatever text came last.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmCheckLoadsTasksFromTheServerWhenNoneAreStored() throws Exception {
        inFront(GAME);
        ctx.sendBroadcast(new Intent(ctx, AlarmReceiver.class));
        // The reward urls are kept last.
        for (int i = 0; i < 200 && CacheStore.get(ctx, FileUtils.hash("Android" + GAME_ID), null) == null; i++) {
            // Waits at most 200 rounds of 10 ms, idling the main looper so work posted there runs.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Read only after the final reward url is cached, since that url is stored last.
        AdData loaded = AdStore.getInstance(ctx).find(GAME_ID);
        assertEquals(GAME, loaded.getPackageName());
        assertEquals(60000, loaded.getDuration());
        assertEquals(0, loaded.getState());
        assertEquals(base + "/reward2", CacheStore.get(ctx, FileUtils.hash("Android" + GAME_ID), null));
    }

    @Test
    public void checkStartsTheTrialOfTheAppInFront() {
        storeTask(0, 0, true);
        inFront(GAME);
        // Captured before the check, so the new start time must be at least this value.
        long before = System.currentTimeMillis();
        new TrialManager(ctx).checkTrial();
        AdData started = AdStore.getInstance(ctx).find(GAME_ID);
        assertEquals(1, started.getState());
        assertTrue(started.getStartTime() >= before);
    }

    @Test
    public void finishedTrialEarnsInitialThenFinalReward() {
        // Started 120000 ms ago against a 60000 ms duration, so the trial counts as done. The
        // first check should claim /reward1, post event 3 and reach reward stage 1; the second
        // should claim /reward2 and drop the task.
        storeTask(1, System.currentTimeMillis() - 120000, true);
        inFront(GAME);
        new TrialManager(ctx).checkTrial();
        assertTrue(requests.toString(), requests.contains("GET /reward1 "));
        assertTrue(requests.toString(), requests.contains("POST / appid=" + GAME_ID + "&event=3&value=1"));
        assertEquals(1, DataStore.getInstance(ctx).get(GAME_ID).getRewardStage());

        new TrialManager(ctx).checkTrial();
        assertTrue(requests.contains("GET /reward2 "));
        assertNull(AdStore.getInstance(ctx).find(GAME_ID));
    }

    @Test
    public void trialWithoutRewardUrlExpiresAndLeavingATrialShowsTheHint() throws Exception {
        // No reward urls are cached, so the check drops the running task and shows the
        // outdated-task hint.
        storeTask(1, System.currentTimeMillis(), false);
        inFront(GAME);
        new TrialManager(ctx).checkTrial();
        assertNull(AdStore.getInstance(ctx).find(GAME_ID));
        awaitToast("任务已过时，请卸载重新安装体验以获取奖励");

        // Reseeded with urls while another app is in front: the not-finished hint should show and
        // the task should fall back to state 0.
        storeTask(1, System.currentTimeMillis(), true);
        inFront("com.example.other");
        new TrialManager(ctx).checkTrial();
        awaitToast("您的奖励任务还没有完成哦，请回去再体验一下吧！");
        assertEquals(0, AdStore.getInstance(ctx).find(GAME_ID).getState());
    }
}
