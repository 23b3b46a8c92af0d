package com.android.isnail;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * A loopback HTTP server that the tests start in place of the ad server; ServerConfig's setting
 * points at it while it runs.
 */
public final class AdServer {
    private final HttpServer server;
    public final String base;

    public AdServer(HttpHandler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("isnail.server", base);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("isnail.server");
    }
}
