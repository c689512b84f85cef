/* Stand-in for VirtualApp's VActivityManager (a host program, not rebuilt): launches installed virtual apps. */
package com.lody.virtual.client.ipc;

public class f {
    private static final f INSTANCE = new f();

    public static f j() {
        return INSTANCE;
    }

    /** Launches the package as the user; false when it is not installed. */
    public boolean L(int userId, String packageName) {
        return com.lody.virtual.client.core.f.i().launch(packageName, userId);
    }
}
