/* Stand-in for muugi shortcut's shortcut-permission check (com.muugi.shortcut, not served). */
package com.muugi.shortcut.setting;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

public class b {
    public static final int GRANTED = 0;
    public static final int DENIED = -1;

    /** Granted when the launcher takes pin requests, else denied. */
    public static int a(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? GRANTED : DENIED;
    }
}
