/* Stand-in for VirtualApp's VirtualCore (a host program, not rebuilt): an in-process host that installs APKs into its files dir and runs their "activities" in a stub activity. */
package com.lody.virtual.client.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;

import com.lody.virtual.client.stub.StubActivity;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.VAppInstallerParams;
import com.lody.virtual.remote.VAppInstallerResult;
import com.lody.virtual.server.interfaces.IWechatLaunchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import app.core.TaskDescriptionDelegate;

/**
 * The installed packages are the folders of files/virtual/app, each with its base.apk; the list
 * survives restarts. A launch starts the package's process once (the app callback's
 * beforeStartApplication, beforeApplicationCreate, afterApplicationCreate with the host's
 * Application, as the stand-in runs everything in the host process), then shows its launcher
 * activity in {@link StubActivity}.
 */
public final class VirtualCore {
    /** Changes the name and icon of a virtual app's desktop shortcut; null keeps the original. */
    public interface OnEmitShortcutListener {
        Bitmap getIcon(Bitmap originIcon);

        String getName(String originName);
    }

    private static final VirtualCore INSTANCE = new VirtualCore();
    private Context context;
    private AppCallback appCallback;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private IWechatLaunchListener launchListener;
    private final Set<String> runningPackages = new HashSet<>();

    public static VirtualCore get() {
        return INSTANCE;
    }

    /** Done by the host's Application first thing; a new host process runs no virtual app yet. */
    public void startup(Context context) {
        this.context = context.getApplicationContext();
        launchListener = null;
        synchronized (runningPackages) {
            runningPackages.clear();
        }
    }

    public void setAppCallback(AppCallback appCallback) {
        this.appCallback = appCallback;
    }

    public AppCallback getAppCallback() {
        return appCallback;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    public TaskDescriptionDelegate getTaskDescriptionDelegate() {
        return taskDescriptionDelegate;
    }

    /** The host's context. */
    public Context getContext() {
        return context;
    }

    /** The host's package name. */
    public String getHostPkg() {
        return context.getPackageName();
    }

    /** Whether the host runs an extension engine (for apps of the other CPU width): not this one. */
    public boolean isExtPackageInstalled() {
        return false;
    }

    /** Whether the package runs in the extension engine: none does here. */
    public boolean isRunInExtProcess(String packageName) {
        return false;
    }

    private File appDir(String packageName) {
        return new File(new File(context.getFilesDir(), "virtual/app"), packageName);
    }

    /** The installed package, or null. */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        File apk = new File(appDir(packageName), "base.apk");
        return apk.isFile() ? InstalledAppInfo.read(apk) : null;
    }

    /** Whether the package is installed for the user (installs here are for every user). */
    public boolean V(String packageName, int userId, boolean checkExtension) {
        return getInstalledAppInfo(packageName, 0) != null;
    }

    /** Installs the APK at the file Uri: its manifest names the package, and the file is copied in. */
    public VAppInstallerResult installPackage(Uri uri, VAppInstallerParams params) {
        File source = new File(uri.getPath());
        InstalledAppInfo info = source.isFile() ? InstalledAppInfo.read(source) : null;
        if (info == null) {
            return new VAppInstallerResult(VAppInstallerResult.STATUS_BAD_APK, null);
        }
        File dir = appDir(info.packageName);
        File target = new File(dir, "base.apk");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return new VAppInstallerResult(VAppInstallerResult.STATUS_COPY_FAILED, info.packageName);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            target.delete();
            return new VAppInstallerResult(VAppInstallerResult.STATUS_COPY_FAILED, info.packageName);
        }
        return new VAppInstallerResult(VAppInstallerResult.STATUS_SUCCESS, info.packageName);
    }

    /** Uninstalls the package; false when it was not installed. */
    public boolean uninstallPackage(String packageName) {
        File dir = appDir(packageName);
        File apk = new File(dir, "base.apk");
        boolean installed = apk.isFile();
        apk.delete();
        dir.delete();
        return installed;
    }

    /** The package's launcher intent (its MAIN/LAUNCHER activity), or null. */
    public Intent getLaunchIntent(String packageName, int userId) {
        InstalledAppInfo info = getInstalledAppInfo(packageName, 0);
        if (info == null || info.launcherActivity == null) {
            return null;
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(packageName, info.launcherActivity);
    }

    /**
     * A desktop-shortcut intent for the host's launcher action: the virtual intent, and the
     * host's splash activity to show while it starts.
     */
    public Intent wrapperShortcutIntent(Intent launchIntent, Intent splashIntent, String packageName, int userId) {
        Intent intent = new Intent(getHostPkg() + ".virtual.action.launcher");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getHostPkg());
        if (splashIntent != null) {
            intent.putExtra("_VA_|_splash_", splashIntent.toUri(0));
        }
        intent.putExtra("_VA_|_pkg_", packageName);
        intent.putExtra("_VA_|_uri_", launchIntent.toUri(0));
        intent.putExtra("_VA_|_user_id_", userId);
        return intent;
    }

    /** The listener told when the virtual WeChat has come up. */
    public void setWechatLaunchListener(IWechatLaunchListener listener) throws RemoteException {
        launchListener = listener;
    }

    public IWechatLaunchListener getWechatLaunchListener() {
        return launchListener;
    }

    /**
     * Starts the package's process unless it runs, then shows the activity: returns false when
     * the package or its launcher activity is missing.
     */
    public boolean launch(String packageName, int userId) {
        Intent launchIntent = getLaunchIntent(packageName, userId);
        if (launchIntent == null) {
            return false;
        }
        synchronized (runningPackages) {
            if (runningPackages.add(packageName) && appCallback != null) {
                Application application = (Application) context;
                appCallback.beforeStartApplication(packageName, packageName, context);
                appCallback.beforeApplicationCreate(packageName, packageName, application);
                appCallback.afterApplicationCreate(packageName, packageName, application);
            }
        }
        context.startActivity(StubActivity.intentFor(context, launchIntent, userId));
        return true;
    }
}
