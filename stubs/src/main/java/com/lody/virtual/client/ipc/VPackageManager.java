/* Stand-in for VirtualApp's VPackageManager (a host program, not rebuilt): what installed virtual apps declare. */
package com.lody.virtual.client.ipc;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

public class VPackageManager {
    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    /** The permissions the package's manifest requests; none for a package not installed. */
    public String[] getDangrousPermissions(String packageName) {
        InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        return info == null ? new String[0] : info.requestedPermissions.toArray(new String[0]);
    }
}
