package com.dx.wmx;

import stub.server.StubServer;

/**
 * Starts the stand-in API server on this machine, registers the app's credentials with it and
 * points the app's server setting at it. Call before the Application is created (a @BeforeClass).
 */
public final class TestServer {
    static final long APP_ID = 10086;
    static final String APP_KEY = "wmx_app_key";
    static StubServer server;

    private TestServer() {
    }

    public static StubServer start() throws Exception {
        server = StubServer.start(0);
        server.registerApp(APP_ID, APP_KEY);
        System.setProperty(BaseApp.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty(BaseApp.SERVER_URL_PROPERTY);
    }
}
