/*
 * Declares a chainable logging API: each modifier returns an ILog so it can be placed before one
 * level call, which takes a message object plus optional format arguments, while log takes the
 * priority explicitly and uploadLog reports its outcome through a LogUploadCallback.
 */
package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The logger's API. The chain modifiers hold for the next log call on the same thread only.
 */
public interface ILog {
    ILog t(@Nullable String tag);

    ILog skipDisk();

    ILog disk();

    ILog showThread();

    ILog simple();

    ILog beauty();

    ILog json();

    void v(@NonNull Object object, Object... args);

    void d(@NonNull Object object, Object... args);

    void i(@NonNull Object object, Object... args);

    void w(@NonNull Object object, Object... args);

    void e(@NonNull Object object, Object... args);

    void e(@Nullable Throwable throwable, @NonNull Object object, Object... args);

    void wtf(@NonNull Object object, Object... args);

    void log(int priority, @Nullable Throwable throwable, @NonNull Object object, Object... args);

    void uploadLog(@Nullable LogUploadCallback callback);
}
