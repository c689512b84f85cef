/*
 * Launches one package for one virtual user inside VirtualCore after checking what the launch
 * needs. start runs requestPermissionsForApp. For apps in the extension process, that first asks
 * tryRequestOverlayPermission whether a permission dialog had to be shown. It then checks the
 * app's dangerous permissions and either launches at once or hands them to
 * PermissionRequestActivity. When the answer is passed to onRequestPermissionsResult, a grant
 * launches the app, and the host activity finishes either way.
 */
package com.dx.wmx.tool.luncher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.dx.wmx.activity.PermissionRequestActivity;
import com.dx.wmx.tool.common.AsyncTasks;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VPackageManager;
import com.lody.virtual.helper.compat.BuildCompat;
import com.lody.virtual.helper.compat.PermissionCompat;
import com.lody.virtual.remote.InstalledAppInfo;

public class VirtualLaunchHelper {
    private final Activity activity;
    private final int userId;
    private final String packageName;

    public VirtualLaunchHelper(Activity activity, int userId, String packageName) {
        this.activity = activity;
        this.userId = userId;
        this.packageName = packageName;
    }

    /**
     * Opens the system overlay settings for the host app's own package, with request code 0.
     */
    private void openOverlaySettings(DialogInterface di, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Does nothing for a null intent, and prints a failure to start it rather than rethrowing.
     */
    private void startIntentSafely(Intent intent, DialogInterface di, int which) {
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Returns true when it showed a dialog, which tells the caller to stop. The extension boot
     * permission is checked before the overlay permission, and the overlay permission is required
     * only on Android Q and later. With no extension package installed it returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean tryRequestOverlayPermission() {
        if (VirtualCore.get().isExtPackageInstalled()) {
            if (!com.lody.virtual.server.extension.VExtPackageAccessor.hasExtPackageBootPermission()) {
                showExtensionPermissionDialog();
                return true;
            }
            if (BuildCompat.isQ() && !Settings.canDrawOverlays(activity)) {
                showOverlayPermissionDialog();
                return true;
            }
        }
        return false;
    }

    public void requestPermissionsForApp() {
        try {
            // A userId of -1 or a null package means there is nothing to launch, so it returns
            // without doing anything.
            if (userId == -1 || packageName == null) {
                return;
            }
            // Stays true below Android M, where no runtime checks run, so the app launches
            // directly.
            boolean granted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(packageName, userId);
                ApplicationInfo applicationInfo = info.getApplicationInfo(userId);
                boolean isExtensionApp = VirtualCore.get().isRunInExtProcess(info.packageName);

                if (isExtensionApp && tryRequestOverlayPermission()) {
                    return;
                }

                if (PermissionCompat.isCheckPermissionRequired(applicationInfo)) {
                    String[] permissions = VPackageManager.get().getDangrousPermissions(info.packageName);
                    // When permissions are missing, the launch is left to the permission result;
                    // request code 6 is used, and the user and package are passed along.
                    if (!PermissionCompat.checkPermissions(permissions, isExtensionApp)) {
                        granted = false;
                        PermissionRequestActivity.requestPermissions(activity, permissions, null, userId, packageName, 6);
                    }
                }
            }
            if (granted) {
                com.lody.virtual.client.ipc.VActivityManager.get().launchApp(userId, packageName);
            }
        } catch (Throwable e) {
            // Any exception from the lookups or the launch is printed, and the app is not
            // launched.
            e.printStackTrace();
        }
    }

    public void start() {
        requestPermissionsForApp();
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only the grant results decide the outcome. On a grant the app launches, and the host
        // activity finishes after 10 seconds unless it is already finishing; a denial finishes it
        // on the UI thread.
        boolean granted = PermissionCompat.isRequestGranted(grantResults);
        if (granted) {
            com.lody.virtual.client.ipc.VActivityManager.get().launchApp(userId, packageName);
            AsyncTasks.runDelayed(10000L, new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * The dialog can't be cancelled, and its only button leads to the overlay settings, so that
     * button is the only way to close it.
     */
    public void showOverlayPermissionDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Notice")
                .setMessage("You must to grant overlay permission to allowed launch activity background.")
                .setCancelable(false)
                .setNegativeButton("GO", this::openOverlaySettings)
                .show();
    }

    public void showExtensionPermissionDialog() {
        Intent intent = com.lody.virtual.oem.OemPermissionHelper.getPermissionActivityIntent(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Notice")
                .setMessage("You must to grant permission to allowed launch Extension Package.")
                .setCancelable(false)
                .setNegativeButton("GO", (di, which) -> startIntentSafely(intent, di, which))
                .show();
    }

}
