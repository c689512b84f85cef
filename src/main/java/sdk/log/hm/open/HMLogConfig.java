/*
 * Holds the logging settings that LogSDK keeps after init, built through the nested Builder, whose
 * fields carry the defaults. Callers chain Builder setters, then build() copies every value into a
 * new config. A print setting left unset is filled in from LogTools.appIsDebug on the application.
 * build() also has a side effect: with crash capture on, which is the default, it initializes the
 * GlobalExceptionHelper singleton with the application. The exception handler is therefore set up
 * when the config is built, not when it is passed to LogSDK.init.
 */
package sdk.log.hm.open;

import android.app.Application;

import sdk.log.hm.internal.GlobalExceptionHelper;
import sdk.log.hm.internal.LogTools;

/**
 * 日志配置<br/>
 *
 */
public class HMLogConfig {

    /**
     * Private so that instances come only from Builder.build(), which fills the public fields
     * after construction.
     */
    private HMLogConfig(Application application) {
        this.application = application;
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public final Application application;
    /**
     * 日志保存沙河路径
     */
    public String diskPath;
    /**
     * 是否开启日志打印策略
     */
    public boolean enableStrategyPrint;
    /**
     * 是否开启日志存储磁盘策略
     */
    public boolean enableStrategyDisk;
    /**
     * 是否开启崩溃异常捕获
     */
    public boolean enableCrashExceptionCapture;
    /**
     * 崩溃异常自动重启
     */
    public boolean crashExceptionAutoRestart;
    /**
     * 磁盘日志文件大小，默认一个文件1m
     */
    public long maxFileSize;
    /**
     * 最大日志文件数
     */
    public int limitFileCount;

    /**
     * 优先存储磁盘的日志级别
     */
    public int[] priorityDisk;

    public Application getApplication() {
        return application;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public boolean isEnableStrategyPrint() {
        return enableStrategyPrint;
    }

    public boolean isEnableStrategyDisk() {
        return enableStrategyDisk;
    }

    public boolean isEnableCrashExceptionCapture() {
        return enableCrashExceptionCapture;
    }

    public boolean isCrashExceptionAutoRestart() {
        return crashExceptionAutoRestart;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getLimitFileCount() {
        return limitFileCount;
    }

    public int[] getPriorityDisk() {
        return priorityDisk;
    }

    public static class Builder {
        public final Application application;
        /**
         * 日志保存沙河路径
         */
        public String diskPath;
        /**
         * 是否开启日志打印策略
         */
        public Boolean enableStrategyPrint;
        /**
         * 是否开启日志存储磁盘策略
         */
        public boolean enableStrategyDisk = true;
        /**
         * 是否开启崩溃异常捕获
         */
        public boolean enableCrashExceptionCapture = true;
        /**
         * 是否崩溃异常后自动重启
         */
        public boolean crashExceptionAutoRestart = true;
        /**
         * 磁盘日志文件大小，默认一个文件1m
         */
        public long maxFileSize = 1024 * 1024;
        /**
         * 最大日志文件数
         */
        public int limitFileCount = 5;

        /**
         * 优先存储磁盘的日志级别
         */
        public int[] priorityDisk = {4, 3, 6, 5, 2, 7};

        public Builder(Application application) {
            this.application = application;
        }

        public Builder diskPath(String diskPath) {
            this.diskPath = diskPath;
            return this;
        }

        public Builder strategyPrint(boolean enable) {
            enableStrategyPrint = enable;
            return this;
        }

        /**
         * Stores the enable flag. The varargs array replaces the default priority list only when
         * at least one level is given, so strategyDisk(true) keeps {4, 3, 6, 5, 2, 7}. The array
         * is stored by reference, so a caller-built array changed later shows through in the
         * config.
         */
        public Builder strategyDisk(boolean enable, int... priorityDisk) {
            enableStrategyDisk = enable;
            if (priorityDisk.length != 0) {
                this.priorityDisk = priorityDisk;
            }
            return this;
        }

        public Builder crashExceptionCapture(boolean enable) {
            enableCrashExceptionCapture = enable;
            return this;
        }

        public Builder crashAutoRestart(boolean autoRestart) {
            crashExceptionAutoRestart = autoRestart;
            return this;
        }

        /**
         * Counts below 1 are reported through LogTools.throwMsg; 1 and above replace the default
         * of 5.
         */
        public Builder limitLogFileCount(int limitFileCount) {
            if (limitFileCount < 1) {
                LogTools.throwMsg("limitFileCount最小为1");
            }
            this.limitFileCount = limitFileCount;
            return this;
        }

        /**
         * Takes the value as given, with no range check; the default is 1024 * 1024 = 1,048,576
         * bytes per file.
         */
        public Builder maxLogFileSize(long maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public HMLogConfig build() {
            HMLogConfig config = new HMLogConfig(application);
            config.diskPath = diskPath;
            config.enableCrashExceptionCapture = enableCrashExceptionCapture;
            config.enableStrategyDisk = enableStrategyDisk;
            // The Boolean wrapper lets the builder tell "never set" (null) apart from an explicit
            // false. Only null falls back to LogTools.appIsDebug, so strategyPrint(false) is kept
            // even when the app reports debug.
            config.enableStrategyPrint = enableStrategyPrint != null ? enableStrategyPrint
                    : LogTools.appIsDebug(LogTools.checkNotNull(application));
            config.crashExceptionAutoRestart = crashExceptionAutoRestart;
            config.maxFileSize = maxFileSize;
            config.limitFileCount = limitFileCount;
            config.priorityDisk = priorityDisk;

            // Building twice with capture on calls init on the helper each time;
            // crashExceptionAutoRestart is only copied into the config here and is not handed to
            // the helper.
            if (enableCrashExceptionCapture) {
                //开启全局异常捕获
                GlobalExceptionHelper.getInstance().init(LogTools.checkNotNull(application));
            }
            return config;
        }
    }
}
