/* Stand-in for VirtualApp's VActivityManager (a host program, not rebuilt): launches installed virtual apps. */
package com.lody.virtual.client.ipc;

public class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** Launches the package as the user; false when it is not installed. */
    public boolean launchApp(int userId, String packageName) {
        return com.lody.virtual.client.core.VirtualCore.get().launch(packageName, userId);
    }
}
