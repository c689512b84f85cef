/* Stand-in for muugi shortcut's result callback (com.muugi.shortcut, not served; the code calls it under app.core). */
package app.core;

import android.content.Context;

public interface ShortcutCallback {
    /** The pin request was handed to the launcher (succ) or refused, with the library's error code. */
    void onRequestPinShortcut(boolean succ, int errorCode, ShortcutExecutor params);

    /** A shortcut with the id was pinned already and has been updated. */
    void onUpdatePinShortcut(boolean isSupport);

    /** The shortcut permission is off; params.a() requests the pin anyway. */
    void onPermissionCheck(Context ctx, int shortCutSource, ShortcutExecutor params);
}
