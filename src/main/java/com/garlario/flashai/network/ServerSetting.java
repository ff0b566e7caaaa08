package com.garlario.flashai.network;

/**
 * The one host setting: the system property {@code flashai.server} (e.g. http://127.0.0.1:8080)
 * points every hard-coded host of the app at that server; unset, each URL stays as the code wrote it.
 */
public final class ServerSetting {
    public static final String PROPERTY = "flashai.server";

    private ServerSetting() {
    }

    /** The given URL with its scheme, host and port taken from the setting (ws/wss URLs get ws/wss). */
    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        if (url.startsWith("ws")) {
            base = base.replaceFirst("^http", "ws");
        }
        return base + path;
    }
}
