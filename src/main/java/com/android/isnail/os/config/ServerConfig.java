package com.android.isnail.os.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * The ad server's address: the "server" setting of server.properties beside this class, or the
 * system property isnail.server when it is set.
 */
public class ServerConfig {

    public static String getServerUrl() {
        Properties settings = new Properties();
        try {
            InputStream in = ServerConfig.class.getResourceAsStream("server.properties");
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
        return System.getProperty("isnail.server", settings.getProperty("server"));
    }

    public static String getOfferPageUrl() {
        return getServerUrl() + "/offers";
    }
}
