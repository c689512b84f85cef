/* Stand-in for VirtualApp's BuildCompat (a host program, not rebuilt). */
package com.lody.virtual.helper.compat;

import android.os.Build;

public class BuildCompat {
    /** Android 10 or later, where starting activities from the background needs the overlay permission. */
    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
