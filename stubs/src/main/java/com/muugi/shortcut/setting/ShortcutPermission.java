/* Stand-in for muugi shortcut's shortcut-permission check (com.muugi.shortcut, not served). */
package com.muugi.shortcut.setting;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

public class ShortcutPermission {
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;

    /** Granted when the launcher takes pin requests, else denied. */
    public static int check(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? PERMISSION_GRANTED : PERMISSION_DENIED;
    }
}
