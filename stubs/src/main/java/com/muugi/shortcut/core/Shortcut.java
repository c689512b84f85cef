/* Stand-in for muugi shortcut's core, Shortcut (com.muugi.shortcut, not served): pins through AndroidX's ShortcutManagerCompat. */
package com.muugi.shortcut.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

import app.core.ShortcutCallback;
import app.core.ShortcutExecutor;

/**
 * The launcher confirms a pinned shortcut through the request's IntentSender, a broadcast this
 * class receives; then the created-callback hears the shortcut's id and label.
 */
public class Shortcut {
    public static final int ERROR_NOT_SUPPORTED = 1;
    private static final String ACTION_PINNED = "com.muugi.shortcut.action.PINNED";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_LABEL = "label";

    /** Hears that the launcher pinned a shortcut. */
    public interface Callback {
        void onAsyncCreate(String id, String label);
    }

    public static final class Companion {
        private static final Shortcut INSTANCE = new Shortcut();

        public static Shortcut getSingleInstance() {
            return INSTANCE;
        }
    }

    private volatile Callback createdCallback;
    private Context receiverContext;

    /** Sets the created-callback (the last one set hears). */
    public void addShortcutCallback(Callback callback) {
        createdCallback = callback;
    }

    /** Opens the screen where the user turns the shortcut permission on (the app's details). */
    public void openSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * Requests the pin. A shortcut of the same id already pinned is updated instead when
     * updateIfExist; with checkPermission and the permission off, the callback decides.
     */
    public void requestPinShortcut(Context context, ShortcutInfoCompat info, boolean updateIfExist, boolean checkPermission, ShortcutCallback callback) {
        Context app = context.getApplicationContext();
        if (updateIfExist && isPinned(app, info.getId())) {
            ShortcutManagerCompat.updateShortcuts(app, Collections.singletonList(info));
            if (callback != null) callback.onUpdatePinShortcut(true);
            return;
        }
        ShortcutExecutor executor = () -> requestPin(app, info, callback);
        if (checkPermission && com.muugi.shortcut.setting.ShortcutPermission.check(app) == com.muugi.shortcut.setting.ShortcutPermission.PERMISSION_DENIED) {
            if (callback != null) callback.onPermissionCheck(context, 0, executor);
            return;
        }
        executor.a();
    }

    private void requestPin(Context app, ShortcutInfoCompat info, ShortcutCallback callback) {
        registerReceiver(app);
        Intent confirm = new Intent(ACTION_PINNED).setPackage(app.getPackageName())
                .putExtra(EXTRA_ID, info.getId()).putExtra(EXTRA_LABEL, String.valueOf(info.getShortLabel()));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getBroadcast(app, info.getId().hashCode(), confirm, flags);
        boolean requested = ShortcutManagerCompat.requestPinShortcut(app, info, pending.getIntentSender());
        if (callback != null) {
            callback.onRequestPinShortcut(requested, requested ? 0 : ERROR_NOT_SUPPORTED, () -> requestPin(app, info, callback));
        }
    }

    private static boolean isPinned(Context app, String id) {
        for (ShortcutInfoCompat pinned : ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (pinned.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private synchronized void registerReceiver(Context app) {
        if (receiverContext == app) {
            return;
        }
        receiverContext = app;
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Callback callback = createdCallback;
                if (callback != null) {
                    callback.onAsyncCreate(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_LABEL));
                }
            }
        }, new IntentFilter(ACTION_PINNED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
