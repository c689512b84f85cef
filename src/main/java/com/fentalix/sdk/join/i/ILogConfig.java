package com.fentalix.sdk.join.i;

/**
 * Settings for the log SDK; a null count or size takes the SDK's default.
 */
public interface ILogConfig {
    Integer limitLogFileCount();

    Long maxLogFileSize();

    boolean enableStrategyPrint();

    boolean enableStrategyDisk();

    /** The log priorities (android.util.Log levels) written to disk. */
    int[] strategyDiskPriorities();

    boolean crashExceptionCapture();

    boolean crashAutoRestart();

    String changeLogDiskPath();
}
