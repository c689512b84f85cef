/*
 * Gives the rest of the app a static entry point for logging. Every logging call and chain starter
 * is forwarded to the one shared LogImpl held in log, so an ILog returned here comes from that
 * implementation. The HMLogConfig is stored separately by init and read back through getConfig,
 * which reports a missing init through LogTools.throwMsg. The methods in this class do not read
 * config themselves.
 */
package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.log.hm.internal.LogImpl;
import sdk.log.hm.internal.LogTools;

/**
 * SDK日志管理<br/>
 * 建议采用方式：<br/>
 * <pre>
 * LogSDK.disk().e(...);
 *
 *
 * 使用建议：
 * ---> 错误诊断：
 * 当出现运行时错误、网络请求失败、代码异常等情况时，ERROR日志可以帮助开发人员快速定位问题所在并及时修复。
 * 警告提醒：
 * 警告性消息通常是指在程序中发现的潜在问题或风险点，但这些问题并不会直接导致程序崩溃或功能缺失。记录警告性消息有助于开发人员监控程序运行状态，及时发现可能出现的问题。
 * 运行状态反馈：
 * 信息消息通常用于记录程序的运行状态和关键步骤，如用户登录、订单支付、数据同步等。这些消息有助于开发人员了解程序的运行流程和用户行为。
 * 自定义数据输出：通过自定义消息个数和内容，可以输出程序中的关键数据或变量值，便于开发人员对程序进行调试和验证。
 * 性能分析：通过记录程序执行过程中的关键步骤和耗时，可以分析程序的性能瓶颈并进行优化。]
 *
 * </pre>
 *
 */
public final class LogSDK {
    /**
     * One instance for the whole process; every static method below delegates to it, so all
     * callers go through the same object.
     */
    public static final LogImpl log = new LogImpl();

    /**
     * 日志配置
     */
    public static HMLogConfig config;

    /**
     * Not meant to be created; the constructor reports that through LogTools.throwMsg.
     */
    public LogSDK() {
        //不支持
        LogTools.throwMsg("不可实例化");
    }

    public static void init(HMLogConfig config) {
        // Replaces any earlier config; the value passes through LogTools.checkNotNull before it is
        // stored.
        LogSDK.config = LogTools.checkNotNull(config);
    }

    public static HMLogConfig getConfig() {
        if (config == null) {
            LogTools.throwMsg("请先进行初始化配置");
        }
        return config;
    }

    /**
     * 指定日志类标记
     *
     * @param tag 指定日志类标记
     */
    public static ILog t(@Nullable String tag) {
        return log.t(tag);
    }

    /**
     * 不保存至磁盘
     */
    public static ILog skipDisk() {
        return log.skipDisk();
    }

    /**
     * 保存至磁盘
     */
    public static ILog disk() {
        return log.disk();
    }

    /**
     * 带显示线程信息
     */
    public static ILog showThread() {
        return log.showThread();
    }

    /**
     * 不显示线程信息
     */
    @Deprecated
    public static ILog simple() {
        return log.simple();
    }


    /**
     * 上传日志
     *
     * @param logUploadCallback 上传结果
     */
    public static void uploadLog(LogUploadCallback logUploadCallback) {
        // Passes the callback straight to LogImpl, which decides how and when it is called back.
        log.uploadLog(logUploadCallback);
    }

    /**
     * 美化的日志
     */
    public static ILog beauty() {
        return log.beauty();
    }

    /**
     * json格式日志信息
     */
    public static ILog json() {
        return log.json();
    }

    // ================================================ 以下仅为使用建议，屏蔽使用对象区分，可方便错误问题定位 ===========================================================

    /**
     * 详细日志信息
     *
     * @param message 输出的消息
     * @param args    对应消息的个数输出
     */
    public static void v(@NonNull Object message, Object... args) {
        log.v(message, args);
    }


    /**
     * d, i, w, e and wtf follow the same pattern as v: the message and varargs go unchanged to the
     * matching LogImpl method.
     */
    public static void d(@NonNull Object message, Object... args) {
        log.d(message, args);
    }


    public static void i(@NonNull Object message, Object... args) {
        log.i(message, args);
    }


    public static void w(@NonNull Object message, Object... args) {
        log.w(message, args);
    }


    public static void e(@NonNull Object message, Object... args) {
        log.e(message, args);
    }

    /**
     * 错误日志信息<br/>
     *
     * @param message 输出的消息
     * @param args    对应消息的个数输出
     */
    public static void e(@Nullable Throwable throwable, @NonNull Object message, Object... args) {
        log.e(throwable, message, args);
    }


    public static void wtf(@NonNull Object message, Object... args) {
        log.wtf(message, args);
    }


    /**
     * General form with an explicit level and an optional throwable; the level is passed through
     * here without checks.
     */
    public static void log(int level, @Nullable Throwable throwable, @NonNull Object message, Object... args) {
        log.log(level, throwable, message, args);
    }
}
