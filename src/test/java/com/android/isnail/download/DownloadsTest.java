/*
 * Exercises the APK download manager and the icon loader against a local AdServer. Before each
 * test, start clears the static fields of DownloadDispatcher, CacheRegistry and IconStore so their
 * instances are rebuilt for this test's Application, then sets up an AdManager activity. serve
 * writes every body in two halves and pauses 2.5 s between them for the APK, so a listener sees
 * progress before completion. It also counts non-HEAD requests per path in gets, so tests can
 * prove a file was fetched only once. Listeners fire off the test thread, so await polls a
 * condition while draining the main looper.
 */
package com.android.isnail.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.JsResult;

import com.android.isnail.AdManager;
import com.android.isnail.Singletons;
import com.android.isnail.download.manager.BaseDownloadManager;
import com.android.isnail.download.manager.DownloadWebView;
import com.android.isnail.download.manager.IconLoader;
import com.android.isnail.download.manager.OfferApkDownloadManager;
import com.android.isnail.os.offers.core.launch.OfferLauncher;
import com.android.isnail.webbridge.CacheRegistry;
import com.android.isnail.webbridge.IconStore;
import com.android.isnail.AdServer;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Filled in start with the low byte of each index, so a download can be compared byte for
     * byte.
     */
    private static final byte[] APK = new byte[40000];
    private AdServer server;
    private String base;
    /**
     * Concurrent because server threads update it while the test thread reads it.
     */
    private final Map<String, AtomicInteger> gets = new ConcurrentHashMap<String, AtomicInteger>();
    private byte[] png;

    /**
     * Implements both listener interfaces; its fields are volatile because download threads write
     * them and the test thread reads them.
     */
    static class Recorder implements ApkDownloadListener, ImageLoadListener {
        volatile boolean started;
        volatile long progressDownloaded = -1;
        volatile long progressTotal = -1;
        volatile DownloadTask succeeded;
        volatile File file;
        volatile boolean failed;
        volatile Bitmap image;

        public void onApkDownloadStart(DownloadTask task) { started = true; }
        public void onApkDownloadProgressUpdate(DownloadTask task, long current, long total, int percent, long speed) {
            // Keeps only the first report with a positive total, so the test can see a count taken
            // mid-transfer, after the first 20000-byte half.
            if (progressTotal <= 0) { progressDownloaded = current; progressTotal = total; }
        }
        public void onApkDownloadFailed(DownloadTask task) { failed = true; }
        public void onApkDownloadSuccess(DownloadTask task, File apk) { succeeded = task; file = apk; }
        public void onApkInstallSuccess(int state) { }
        public void onImageLoaded(String url, Bitmap bitmap) { image = bitmap; }
        public void onImageLoadFailed(String url) { failed = true; }
    }

    @Before
    public void start() throws Exception {
        Singletons.reset(Class.forName("com.android.isnail.download.manager.DownloadDispatcher"),
                CacheRegistry.class, IconStore.class);
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
        // A 4x4 PNG is served for ".png" paths, so a decoded bitmap can be checked by its width.
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        server = new AdServer(this::serve);
        base = server.base;
        Robolectric.buildActivity(AdManager.class, OfferLauncher.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = path.endsWith(".apk") ? APK : path.endsWith(".png") ? png : "plain text".getBytes();
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (!head) {
            // HEAD requests are not counted, so gets reflects body downloads only.
            gets.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        // The digits of the Range header are read as the start offset, which fits the open-ended
        // form bytes=N-. For example, bytes=40000- against 40000 bytes gives 40000 >= 40000, which
        // answers 416.
        if (path.startsWith("/missing")
                || range != null && Long.parseLong(range.replaceAll("\\D", "")) >= body.length) {
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 416, -1);
            exchange.close();
            return;
        }
        if (head) {
            // A HEAD reply sends no body (length -1), so the size is given in an explicit
            // Content-Length header.
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
        }
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            OutputStream os = exchange.getResponseBody();
            // The first half is flushed before the pause, so the client can report partial
            // progress (20000 of 40000 bytes) before the rest arrives.
            os.write(body, 0, body.length / 2);
            os.flush();
            if (body == APK) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                }
            }
            os.write(body, body.length / 2, body.length - body.length / 2);
        }
        exchange.close();
    }

    private interface Condition {
        boolean met();
    }

    private static void await(Condition condition) throws InterruptedException {
        // Waits up to 800 × 25 ms, about 20 s, idling the main looper each round, then asserts
        // that the condition holds.
        for (int i = 0; i < 800 && !condition.met(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.met());
    }

    private int getsOf(String path) {
        AtomicInteger n = gets.get(path);
        return n == null ? 0 : n.get();
    }

    @Test
    public void apkDownloadRunsToSuccessAndReusesTheFinishedFile() throws Exception {
        OfferApkDownloadManager manager = CacheRegistry.getInstance().getDownloadManager();
        final Recorder heard = new Recorder();
        manager.registerListener(heard);
        CacheRegistry.getInstance().register("Game A", base + "/game.apk");
        assertTrue(manager.startDownload(base + "/game.apk", null));
        await(() -> heard.succeeded != null);
        assertTrue(heard.started);
        // The first progress report carries the full 40000-byte total with fewer bytes done,
        // proving the download was reported mid-way.
        assertEquals(APK.length, heard.progressTotal);
        assertTrue(heard.progressDownloaded < heard.progressTotal);
        assertArrayEquals(APK, Files.readAllBytes(heard.file.toPath()));
        assertEquals(1, getsOf("/game.apk"));

        final Recorder again = new Recorder();
        // A second manager asked for the same URL reports the same finished file without another
        // GET.
        OfferApkDownloadManager second = new OfferApkDownloadManager(RuntimeEnvironment.getApplication());
        second.registerListener(again);
        assertTrue(second.startDownload(base + "/game.apk", null));
        await(() -> again.succeeded != null);
        assertEquals(heard.file, again.file);
        assertEquals(1, getsOf("/game.apk"));
    }

    @Test
    public void missingApkEndsInFailure() throws Exception {
        OfferApkDownloadManager manager = CacheRegistry.getInstance().getDownloadManager();
        final Recorder heard = new Recorder();
        manager.registerListener(heard);
        // A 404 still returns true from startDownload and ends in onApkDownloadFailed.
        assertTrue(manager.startDownload(base + "/missing.apk", null));
        await(() -> heard.failed);
        assertNull(heard.succeeded);
    }

    @Test
    public void urlWithQueryIsResolvedThroughADownloadWebView() throws Exception {
        OfferApkDownloadManager manager = CacheRegistry.getInstance().getDownloadManager();
        final Recorder heard = new Recorder();
        manager.registerListener(heard);
        String page = base + "/get?id=1";
        assertTrue(manager.startDownload(page, null));
        // A URL with a query is resolved by a DownloadWebView. The worker is read from the private
        // activeWorkers set, so the field name here must match the manager's.
        Field workers = BaseDownloadManager.class.getDeclaredField("activeWorkers");
        workers.setAccessible(true);
        DownloadWebView worker = (DownloadWebView) ((HashSet<?>) workers.get(manager)).iterator().next();
        assertEquals(page, shadowOf(worker).getLastLoadedUrl());
        // This stands in for the WebView's download callback; the task keeps the page URL as its
        // name.
        worker.onDownloadStart(base + "/real.apk", "agent", "real.apk", "application/vnd.android.package-archive", APK.length);
        await(() -> heard.succeeded != null);
        assertEquals(page, heard.succeeded.getName());
        assertArrayEquals(APK, Files.readAllBytes(heard.file.toPath()));

        final boolean[] answered = {false};
        // The chrome client resolves a confirm prompt itself, so the JsResult receiver runs
        // without any user.
        shadowOf(worker).getWebChromeClient().onJsConfirm(worker, page, "Download?", new JsResult(r -> answered[0] = true));
        assertTrue(answered[0]);

        // A temp file that already holds every byte is finished when the server has nothing more.
        File whole = heard.file;
        // Trace: the temp file holds all 40000 bytes, the resumed request asks from offset 40000,
        // the server answers 416, and the same bytes end up back at the final path.
        Files.move(whole.toPath(), new File(whole.getPath() + ".ymtf").toPath());
        new File(whole.getPath() + ".ymtf").setLastModified(System.currentTimeMillis() - 60000);
        heard.succeeded = null;
        assertTrue(manager.startDownload(page, null));
        worker = (DownloadWebView) ((HashSet<?>) workers.get(manager)).iterator().next();
        worker.onDownloadStart(base + "/real.apk", "agent", "real.apk", "application/vnd.android.package-archive", APK.length);
        await(() -> heard.succeeded != null);
        assertArrayEquals(APK, Files.readAllBytes(whole.toPath()));

        // Interrupting a worker thread that never received a download URL ends in
        // onApkDownloadFailed.
        assertTrue(manager.startDownload(base + "/get?id=2", null));
        Thread unresolved = new Thread((DownloadWebView) ((HashSet<?>) workers.get(manager)).iterator().next());
        unresolved.start();
        unresolved.interrupt();
        await(() -> heard.failed);
    }

    @Test
    public void bitmapIsLoadedOnceThenServedFromMemory() throws Exception {
        IconLoader loader = IconStore.getInstance().getLoader();
        final Recorder heard = new Recorder();
        loader.registerListener(heard);
        // Returns null while the image is not in memory; the bitmap later arrives through
        // onImageLoaded.
        assertNull(loader.loadBitmap(base + "/icon.png"));
        IconStore.getInstance().put("Game A", base + "/icon.png");
        await(() -> heard.image != null);
        assertEquals(4, heard.image.getWidth());
        // Once loaded, the bitmap is served from memory, and only one GET was made.
        assertNotNull(loader.loadBitmap(base + "/icon.png"));
        assertEquals(1, getsOf("/icon.png"));

        // A text body cannot be decoded as an image, so the listener gets onImageLoadFailed.
        assertNull(loader.loadBitmap(base + "/page.txt"));
        await(() -> heard.failed);
    }
}
