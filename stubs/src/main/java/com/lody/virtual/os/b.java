/* Stand-in for VirtualApp's virtual user manager (a host program, not rebuilt): the stand-in host has one virtual user, user 0. */
package com.lody.virtual.os;

public class b {
    private static final b INSTANCE = new b();
    private volatile int currentUserId = 0;

    public static b b() {
        return INSTANCE;
    }

    /** The current virtual user's id. */
    public int i() {
        return currentUserId;
    }
}
