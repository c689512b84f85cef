/*
 * Forwards an A/B-test config lookup for a key, with a typed default, straight to AppLog.
 */
package app.core;

import com.bytedance.applog.AppLog;

public class AbConfig {
    public static <T> T getAbConfig(String key, T defValue) {
        return AppLog.getAbConfig(key, defValue);
    }
}
