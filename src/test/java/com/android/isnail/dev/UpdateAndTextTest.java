/*
 * Runs UpdateCheckThread and TextFetchThread against a local AdServer. Its handler serve answers
 * "/text" with fixed text, "/missing" with 404, and any other path with whatever reply holds. Both
 * threads report through listeners on their own threads, so each test hands results across through
 * a blocking queue and waits up to 10 seconds. reply and posted are volatile because the server
 * thread reads reply and writes posted while the test thread does the opposite.
 */
package com.android.isnail.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.android.isnail.AdServer;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndTextTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private AdServer server;
    private String base;
    private volatile String reply;
    private volatile String posted;

    @Before
    public void start() throws Exception {
        // base is the server's root URL, which the text fetch tests build their addresses from.
        server = new AdServer(this::serve);
        base = server.base;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            // The "\\A" delimiter makes the Scanner return the whole request body as one token.
            posted = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        }
        byte[] body = (path.equals("/text") ? "served text" : reply).getBytes("UTF-8");
        // Only "/missing" gets 404; every other path gets 200 with a body whose length is set up
        // front.
        exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        exchange.close();
    }

    /**
     * ArrayBlockingQueue rejects null, so a null result is stored as "none". Both that and a poll
     * timeout come back from this method as null.
     */
    private DeviceInfo checkUpdate() throws InterruptedException {
        final BlockingQueue<Object> result = new ArrayBlockingQueue<Object>(1);
        new UpdateCheckThread(ctx, new UpdateListener() {
            @Override
            public void onUpdate(DeviceInfo info) {
                result.add(info == null ? "none" : info);
            }
        }).start();
        Object info = result.poll(10, TimeUnit.SECONDS);
        return info instanceof DeviceInfo ? (DeviceInfo) info : null;
    }

    @Test
    public void updateCheckGivesOnlyANewerVersion() throws Exception {
        reply = "{\"\":{\"url\":\"http://127.0.0.1/new.apk\",\"\":5,\"tips\":\"New levels\"}}";
        DeviceInfo info = checkUpdate();
        // The message argument prints the posted body if the check fails.
        assertTrue(posted, posted.contains("&app=YYL"));
        assertEquals("http://127.0.0.1/new.apk", info.getUrl());
        assertEquals(5, info.getVersionCode());
        assertEquals("New levels", info.getTips());
        // getDescription is asserted to give the version number as text, here "5".
        assertEquals("5", info.getDescription());

        reply = "{\"\":{\"url\":\"http://127.0.0.1/old.apk\",\"\":1}}";
        // A reply with version 1 is not taken as newer, so the listener receives null.
        assertNull(checkUpdate());
        // With the server stopped, the request fails and the check again reports null.
        server.stop();
        assertNull(checkUpdate());
    }

    @Test
    public void textFetchGivesTheServedTextOrFailure() throws Exception {
        final BlockingQueue<String> result = new ArrayBlockingQueue<String>(2);
        TextListener listener = new TextListener() {
            @Override
            public void onSuccess(String key, String text) {
                result.add(key + " -> " + text);
            }

            @Override
            public void onFailure(String key) {
                result.add(key + " failed");
            }
        };
        // The URL is padded with spaces; the key passed to the listener is the trimmed URL, as the
        // assertion shows.
        new TextFetchThread(ctx, listener, " " + base + "/text ").start();
        assertEquals(base + "/text -> served text", result.poll(10, TimeUnit.SECONDS));
        new TextFetchThread(ctx, listener, base + "/missing").start();
        // A 404 reaches onFailure with the URL as key.
        assertEquals(base + "/missing failed", result.poll(10, TimeUnit.SECONDS));
        try {
            // A blank URL makes the constructor throw NullPointerException, so fail() is reached
            // only if it does not.
            new TextFetchThread(ctx, listener, "  ");
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
