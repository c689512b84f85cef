/* Stand-in for VirtualApp's PermissionCompat (a host program, not rebuilt): virtual apps share the host's runtime permissions. */
package com.lody.virtual.helper.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lody.virtual.client.core.VirtualCore;

public class PermissionCompat {
    /** Whether the host holds every one of the permissions (the extension engine, absent here, changes nothing). */
    public static boolean checkPermissions(String[] permissions, boolean isExtension) {
        if (permissions == null) {
            return true;
        }
        Context context = VirtualCore.get().getContext();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runtime permissions apply to apps that target Android 6 or later. */
    public static boolean isCheckPermissionRequired(ApplicationInfo info) {
        return info != null && info.targetSdkVersion >= Build.VERSION_CODES.M;
    }

    /** Every result granted, and at least one. */
    public static boolean isRequestGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
