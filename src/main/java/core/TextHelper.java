package core;

import android.text.TextUtils;

/**
 * Text checks of the web screen.
 */
public class TextHelper {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
