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
import com.lody.virtual.server.interfaces.p;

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
 * survives restarts. A launch starts the package's process once (the app callback's l, c, a with
 * the host's Application, as the stand-in runs everything in the host process), then shows its
 * launcher activity in {@link StubActivity}.
 */
public final class f {
    /** Changes the name and icon of a virtual app's desktop shortcut; null keeps the original. */
    public interface e {
        Bitmap a(Bitmap originIcon);

        String b(String originName);
    }

    private static final f INSTANCE = new f();
    private Context context;
    private b appCallback;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private p launchListener;
    private final Set<String> runningPackages = new HashSet<>();

    public static f i() {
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

    public void setAppCallback(b appCallback) {
        this.appCallback = appCallback;
    }

    public b getAppCallback() {
        return appCallback;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    public TaskDescriptionDelegate getTaskDescriptionDelegate() {
        return taskDescriptionDelegate;
    }

    /** The host's context. */
    public Context n() {
        return context;
    }

    /** The host's package name. */
    public String s() {
        return context.getPackageName();
    }

    /** Whether the host runs an extension engine (for apps of the other CPU width): not this one. */
    public boolean a0() {
        return false;
    }

    /** Whether the package runs in the extension engine: none does here. */
    public boolean g0(String packageName) {
        return false;
    }

    private File appDir(String packageName) {
        return new File(new File(context.getFilesDir(), "virtual/app"), packageName);
    }

    /** The installed package, or null. */
    public InstalledAppInfo v(String packageName, int flags) {
        File apk = new File(appDir(packageName), "base.apk");
        return apk.isFile() ? InstalledAppInfo.read(apk) : null;
    }

    /** Whether the package is installed for the user (installs here are for every user). */
    public boolean V(String packageName, int userId, boolean checkExtension) {
        return v(packageName, 0) != null;
    }

    /** Installs the APK at the file Uri: its manifest names the package, and the file is copied in. */
    public VAppInstallerResult R(Uri uri, VAppInstallerParams params) {
        File source = new File(uri.getPath());
        InstalledAppInfo info = source.isFile() ? InstalledAppInfo.read(source) : null;
        if (info == null) {
            return new VAppInstallerResult(VAppInstallerResult.STATUS_BAD_APK, null);
        }
        File dir = appDir(info.a_4);
        File target = new File(dir, "base.apk");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return new VAppInstallerResult(VAppInstallerResult.STATUS_COPY_FAILED, info.a_4);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            target.delete();
            return new VAppInstallerResult(VAppInstallerResult.STATUS_COPY_FAILED, info.a_4);
        }
        return new VAppInstallerResult(VAppInstallerResult.STATUS_SUCCESS, info.a_4);
    }

    /** Uninstalls the package; false when it was not installed. */
    public boolean E0(String packageName) {
        File dir = appDir(packageName);
        File apk = new File(dir, "base.apk");
        boolean installed = apk.isFile();
        apk.delete();
        dir.delete();
        return installed;
    }

    /** The package's launcher intent (its MAIN/LAUNCHER activity), or null. */
    public Intent z(String packageName, int userId) {
        InstalledAppInfo info = v(packageName, 0);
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
    public Intent J0(Intent launchIntent, Intent splashIntent, String packageName, int userId) {
        Intent intent = new Intent(s() + ".virtual.action.launcher");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(s());
        if (splashIntent != null) {
            intent.putExtra("_VA_|_splash_", splashIntent.toUri(0));
        }
        intent.putExtra("_VA_|_pkg_", packageName);
        intent.putExtra("_VA_|_uri_", launchIntent.toUri(0));
        intent.putExtra("_VA_|_user_id_", userId);
        return intent;
    }

    /** The listener told when the virtual WeChat has come up. */
    public void C0(p listener) throws RemoteException {
        launchListener = listener;
    }

    public p P() {
        return launchListener;
    }

    /**
     * Starts the package's process unless it runs, then shows the activity: returns false when
     * the package or its launcher activity is missing.
     */
    public boolean launch(String packageName, int userId) {
        Intent launchIntent = z(packageName, userId);
        if (launchIntent == null) {
            return false;
        }
        synchronized (runningPackages) {
            if (runningPackages.add(packageName) && appCallback != null) {
                Application application = (Application) context;
                appCallback.l(packageName, packageName, context);
                appCallback.c(packageName, packageName, application);
                appCallback.a(packageName, packageName, application);
            }
        }
        context.startActivity(StubActivity.intentFor(context, launchIntent, userId));
        return true;
    }
}
