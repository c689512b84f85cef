/*
 * Thin wrappers over VirtualCore for looking up an app installed in the virtual environment and
 * for installing an APK file into it.
 */
package com.dx.wmx.tool.virtual;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.VAppInstallerParams;
import com.lody.virtual.remote.VAppInstallerResult;

import java.io.File;

public class VirtualAppUtils {

    /**
     * Passes pkg and flag straight to VirtualCore; a null result is returned as is.
     */
    public static InstalledAppInfo getInstalledAppInfo(String pkg, int flag) {
        InstalledAppInfo info = com.lody.virtual.client.core.VirtualCore.get().getInstalledAppInfo(pkg, flag);
        return info;
    }

    /**
     * 通过sd卡中的 apk安装信息
     */
    public static VAppInstallerResult installApkFromPath(String apkPath, Context context) {
        try {
            final PackageManager pm = context.getPackageManager();
            // An unparsable archive gives a null PackageInfo, so the next line throws and the
            // catch returns null. Every other failure also ends in null.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_PERMISSIONS);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            if (apkPath == null)
                return null;
            // 安装到虚拟环境中
            Uri uri = Uri.fromFile(new File(apkPath));
            // Default installer params are used; VirtualCore gets only the file URI of apkPath.
            VAppInstallerParams params = new VAppInstallerParams();
            VAppInstallerResult installResult = com.lody.virtual.client.core.VirtualCore.get().installPackage(uri, params);
            return installResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
