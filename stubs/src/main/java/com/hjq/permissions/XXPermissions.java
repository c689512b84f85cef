/* Stand-in for XXPermissions (com.hjq.permissions, not served): runtime and special permission requests over Android's own. */
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dangerous permissions go through the system's request dialog; the special ones (overlay, all-files
 * access, notifications) through their settings pages, and count as granted when the page returns
 * with them on. A dangerous permission is denied for good once it has been asked for and the
 * system no longer shows a rationale for it.
 */
public class XXPermissions {
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    private static final String PREFS = "com.hjq.permissions.requested";
    private static final AtomicInteger KEYS = new AtomicInteger();

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            this.permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>(permissions);
        List<String> special = new ArrayList<>();
        List<String> dangerous = new ArrayList<>();
        // Below Android 11, MANAGE_EXTERNAL_STORAGE is not special here, so the stub asks the
        // system for that permission name itself, while XXPermissions asks for the storage read
        // and write permissions in its place.
        for (String permission : asked) {
            if (!isGranted(context, permission)) {
                (isSpecial(permission) ? special : dangerous).add(permission);
            }
        }
        if (special.isEmpty() && dangerous.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        // Only a ComponentActivity can host the request here, found by unwrapping the context, and
        // any other context throws, while XXPermissions can also run a request from a plain
        // Activity.
        ComponentActivity activity = findActivity(context);
        requestSpecial(activity, special, () -> requestDangerous(activity, dangerous, () -> report(activity, asked, callback)));
    }

    /** The settings pages of the special permissions, one after the other. */
    private static void requestSpecial(ComponentActivity activity, List<String> special, Runnable then) {
        if (special.isEmpty()) {
            then.run();
            return;
        }
        String permission = special.remove(0);
        launch(activity, new ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, permission),
                result -> requestSpecial(activity, special, then));
    }

    private static void requestDangerous(ComponentActivity activity, List<String> dangerous, Runnable then) {
        if (dangerous.isEmpty()) {
            then.run();
            return;
        }
        SharedPreferences.Editor requested = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : dangerous) {
            requested.putBoolean(permission, true);
        }
        requested.apply();
        launch(activity, new ActivityResultContracts.RequestMultiplePermissions(),
                dangerous.toArray(new String[0]), result -> then.run());
    }

    private static void report(Activity activity, List<String> asked, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : asked) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= isPermanentDenied(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input,
                                      java.util.function.Consumer<O> onResult) {
        String key = "com.hjq.permissions#" + KEYS.incrementAndGet();
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<I> launcher = activity.getActivityResultRegistry().register(key, contract, result -> {
            holder[0].unregister();
            onResult.accept(result);
        });
        holder[0] = launcher;
        launcher.launch(input);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGrantedSingle(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGrantedSingle(Context context, String permission) {
        switch (permission) {
            case android.Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case android.Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // What Environment.isExternalStorageManager asks: the app op, else the permission.
                    int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid,
                            context.getPackageName());
                    return mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT
                            && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
                }
                return isGrantedSingle(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private static boolean isSpecial(String permission) {
        return android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || NOTIFICATION_SERVICE.equals(permission)
                || (android.Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    /** A special permission is never denied for good: its settings page can always turn it on. */
    public static boolean isPermanentDenied(Activity activity, String permission) {
        if (isSpecial(permission) || isGrantedSingle(activity, permission)) {
            return false;
        }
        boolean asked = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false);
        return asked && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /** The settings page where the user can turn the permission on. */
    public static void startPermissionActivity(Context context, String... permissions) {
        start(context, settingsIntent(context, permissions.length == 0 ? "" : permissions[0]));
    }

    /** The app's details page in the system settings. */
    public static void startPermissionActivity(Context context) {
        start(context, settingsIntent(context, ""));
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        switch (permission) {
            case android.Manifest.permission.SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
            case android.Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
                }
                break;
            case NOTIFICATION_SERVICE:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            default:
                break;
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("a permission request needs the activity that asks");
    }
}
