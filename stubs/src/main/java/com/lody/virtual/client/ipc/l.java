/* Stand-in for VirtualApp's VPackageManager (a host program, not rebuilt): what installed virtual apps declare. */
package com.lody.virtual.client.ipc;

import com.lody.virtual.client.core.f;
import com.lody.virtual.remote.InstalledAppInfo;

public class l {
    private static final l INSTANCE = new l();

    public static l d() {
        return INSTANCE;
    }

    /** The permissions the package's manifest requests; none for a package not installed. */
    public String[] i(String packageName) {
        InstalledAppInfo info = f.i().v(packageName, 0);
        return info == null ? new String[0] : info.requestedPermissions.toArray(new String[0]);
    }
}
