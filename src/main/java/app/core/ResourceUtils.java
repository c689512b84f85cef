package app.core;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

/**
 * Reads the app's string resources without a context at hand.
 */
public class ResourceUtils {

    public static String getString(@StringRes int id) {
        return StringUtils.getString(id);
    }
}
