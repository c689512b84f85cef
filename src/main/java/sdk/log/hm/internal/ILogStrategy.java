package sdk.log.hm.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where a formatted log goes (Logcat, disk).
 */
public interface ILogStrategy {
    void log(int priority, @NonNull String tag, @NonNull String message, @Nullable String thread,
             @Nullable String position, @Nullable Boolean simple);
}
