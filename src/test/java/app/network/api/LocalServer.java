package app.network.api;

import java.io.IOException;

import stubs.server.ApiServer;

/** Starts the local replacement server once and points the app's base URLs at it. */
final class LocalServer {
    private static String url;

    private LocalServer() {
    }

    static synchronized String start() throws IOException {
        if (url == null) {
            url = ApiServer.start(0);
        }
        System.setProperty("api.base.url", url);
        return url;
    }
}
