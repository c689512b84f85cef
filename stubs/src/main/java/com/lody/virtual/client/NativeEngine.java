/* Stand-in for VirtualApp's NativeEngine (a host program, not rebuilt): the stand-in host kills no process natively, it keeps the flag. */
package com.lody.virtual.client;

public class NativeEngine {
    private static volatile boolean kill9Enabled = true;

    public static void setKill9Enable(boolean enable) {
        kill9Enabled = enable;
    }

    public static boolean isKill9Enabled() {
        return kill9Enabled;
    }
}
