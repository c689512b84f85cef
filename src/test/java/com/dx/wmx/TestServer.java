package com.dx.wmx;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stub.server.StubServer;

/**
 * Starts the stand-in API server on this machine, registers the app's credentials with it and
 * points the app's server setting at it, before the Application is created. A test class that
 * extends it has the server for all its tests.
 */
public abstract class TestServer {
    static final long APP_ID = 10086;
    static final String APP_KEY = "wmx_app_key";
    protected static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0);
        server.registerApp(APP_ID, APP_KEY);
        System.setProperty(BaseApp.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty(BaseApp.SERVER_URL_PROPERTY);
    }
}
