package com.dx.wmx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dx.wmx.tool.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountUtils;
import sdk.SdkTestSupport;
import stub.server.AccountRoutes;
import stub.server.StubServer;

/**
 * A fresh app process for the account tests: the stand-in server with no users, no stored user,
 * and the screens they open, destroyed at the end.
 */
public final class AccountTestSupport {
    public final StubServer server;
    public final AccountRoutes accounts;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public AccountTestSupport() throws Exception {
        server = StubServer.start(0);
        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        SdkTestSupport.initSdks(app, server, false);
        accounts = AccountRoutes.of(server);
        AccountUtils.saveUserInfo(null);
        // A new process: no screens of earlier tests on the event bus, LoginManager (a process-wide
        // singleton) without dialogs and subscribed once.
        LoginManager loginManager = LoginManager.getInstance();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(loginManager);
        for (String name : new String[]{"loginDialog", "loadingDialog"}) {
            Field field = LoginManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(loginManager, null);
        }
    }

    public <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    public void close() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        server.stop();
    }
}
