/* Stand-in for VirtualApp's virtual user manager (a host program, not rebuilt): the stand-in host has one virtual user, user 0. */
package com.lody.virtual.os;

public class VUserManager {
    private static final VUserManager INSTANCE = new VUserManager();
    private volatile int currentUserId = 0;

    public static VUserManager get() {
        return INSTANCE;
    }

    /** The current virtual user's id. */
    public int getUserHandle() {
        return currentUserId;
    }
}
