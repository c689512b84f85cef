/*
 * Logging front end whose fluent modifiers (tag, json, beauty, simple, showThread, disk, skipDisk)
 * store options in ThreadLocals. A level call such as d or e then funnels into log, which builds
 * one message and passes it to a console strategy and a disk strategy, as the global config
 * allows. The message comes from String.format for string templates, pretty JSON (Gson plus
 * org.json) for other objects, and an appended stack trace when a throwable is given. The tag is
 * the thread's stored tag or is derived from the caller's stack frame. Modifiers only affect level
 * calls made later on the same thread.
 */
package sdk.log.hm.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.log.hm.open.HMLogConfig;
import sdk.log.hm.open.ILog;
import sdk.log.hm.open.LogSDK;
import sdk.log.hm.open.LogUploadCallback;

public class LogImpl implements ILog {
    /**
     * Number of spaces per nesting level passed to org.json's toString when pretty-printing.
     */
    public final static int JSON_INDENT = 2;
    public final ILogStrategy printStrategy = new LogStrategyPrintImpl();
    public final ILogStrategy diskStrategy = new LogStrategyDiskImpl();
    public final Gson gson = new Gson();
    /**
     * Per-thread storage, so chains such as t("A").d(...) running on different threads do not see
     * each other's options.
     */
    public final ThreadLocal<String> localTag = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localSkipDisk = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localDisk = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localShowThread = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localSimplePrint = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localBeautyPrint = new ThreadLocal<>();
    public final ThreadLocal<Boolean> localJson = new ThreadLocal<>();

    @Override
    public ILog beauty() {
        localBeautyPrint.set(true);
        return this;
    }

    @Override
    public void d(@NonNull Object object, Object... args) {
        log(Log.DEBUG, null, object, args);
    }

    @Override
    public ILog disk() {
        localDisk.set(true);
        return this;
    }

    @Override
    public void e(@Nullable Throwable throwable, @NonNull Object object, Object... args) {
        log(Log.ERROR, throwable, object, args);
    }

    @Override
    public void e(@NonNull Object object, Object... args) {
        log(Log.ERROR, null, object, args);
    }

    @Override
    public void i(@NonNull Object object, Object... args) {
        log(Log.INFO, null, object, args);
    }

    @Override
    public ILog json() {
        localJson.set(true);
        return this;
    }

    @Override
    public void log(int priority, @Nullable Throwable throwable, @NonNull Object object, Object... args) {
        //白名单中没有需要打印的渠道
        HMLogConfig config = LogSDK.getConfig();
        // Returns before any formatting work when neither console nor disk output is enabled.
        if (!config.isEnableStrategyPrint() && !config.isEnableStrategyDisk()) {
            return;
        }
        String tag = getTag();
        String finalMessage;
        Boolean json = LogTools.threadLocalValue(localJson);
        // In json mode the object's toString is parsed as JSON text and any args are ignored.
        if (json != null && json) {
            finalMessage = prettyJson(object.toString());
        } else {
            finalMessage = messageToString(object, args);
        }
        if (throwable != null) {
            // The stack trace is appended after " : " and becomes part of both console and disk
            // output.
            finalMessage += " : " + LogTools.getStackTraceString(throwable);
        }
        //线程
        String thread = null;
        Boolean showThread = LogTools.threadLocalValue(localShowThread);
        if (showThread != null && showThread) {
            thread = Thread.currentThread().getName();
        }
        StackTraceElement callClass = LogTools.getTargetStackTraceElement();
        String position = LogTools.getCallClassAndMethod(callClass);
        Boolean simple = LogTools.threadLocalValue(localSimplePrint);
        Boolean beauty = LogTools.threadLocalValue(localBeautyPrint);
        // beauty overrides simple, and simple defaults to true. Example: simple() then beauty()
        // gives simple=false; no modifier at all gives simple=true.
        if (beauty != null && beauty) {
            simple = false;
        } else if (simple == null) {
            simple = true;
        }
        if (config.isEnableStrategyPrint()) {
            printStrategy.log(priority, tag, finalMessage, thread, position, simple);
        }
        //打印配置和单个日志配置disk的逻辑处理
        Boolean localDisk = LogTools.threadLocalValue(this.localDisk);
        // Disk output happens when it is enabled globally or disk() was requested for this thread,
        // and skipDisk() vetoes both cases. Example: global disk off plus disk() writes; disk()
        // plus skipDisk() does not.
        if ((config.isEnableStrategyDisk() || (localDisk != null && localDisk))) {
            Boolean skipDisk = LogTools.threadLocalValue(localSkipDisk);
            if (skipDisk == null || !skipDisk) {
                // The disk strategy filters again by priority, so reaching this call does not
                // guarantee a written line.
                diskStrategy.log(priority, tag, finalMessage, thread, position, simple);
            }
        }
    }

    /**
     * @param message 消息内容
     * @param args    入参
     */
    @NonNull
    public String messageToString(@NonNull Object message, @Nullable Object... args) {
        //仅对String字符串做格式化
        String finalMessage;
        // Only String messages are templates. Example: messageToString("id=%s", 5) gives "id=5",
        // while a Map message ignores args and becomes pretty JSON.
        if (message instanceof String) {
            if (args == null || args.length == 0) {
                finalMessage = (String) message;
            } else {
                // The converted array is passed as the varargs array, so each element fills one
                // format specifier in order.
                finalMessage = String.format((String) message, argsToString(args));
            }
        } else {
            // Numbers and booleans print as plain text; every other object is serialized to JSON.
            finalMessage = message instanceof Number || message instanceof Boolean ? String.valueOf(message) : json(message);
        }
        return finalMessage;
    }

    @Override
    public ILog showThread() {
        localShowThread.set(true);
        return this;
    }

    @Override
    public ILog simple() {
        localSimplePrint.set(true);
        return this;
    }

    @Override
    public ILog skipDisk() {
        localSkipDisk.set(true);
        return this;
    }

    @Override
    public ILog t(@Nullable String tag) {
        // A null tag leaves any tag already stored for this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void uploadLog(@Nullable LogUploadCallback callback) {
        ((LogStrategyDiskImpl) diskStrategy).uploadLog(callback);
    }

    @Override
    public void v(@NonNull Object object, Object... args) {
        log(Log.VERBOSE, null, object, args);
    }

    @Override
    public void w(@NonNull Object object, Object... args) {
        log(Log.WARN, null, object, args);
    }

    @Override
    public void wtf(@NonNull Object object, Object... args) {
        log(Log.ASSERT, null, object, args);
    }

    /**
     * null becomes the text "null". Numbers, booleans and strings pass unchanged, so specifiers
     * like %d still receive a Number. Other objects become pretty JSON text.
     */
    private Object[] argsToString(Object... args) {
        Object[] ret = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                ret[i] = "null";
            } else {
                if (args[i] instanceof Number
                        || args[i] instanceof Boolean
                        || args[i] instanceof String) {
                    ret[i] = args[i];
                } else {
                    ret[i] = json(args[i]);
                }
            }
        }
        return ret;
    }


    private String getTag() {
        String tag = LogTools.threadLocalValue(localTag);
        if (tag != null) {
            return tag;
        }
        // With no stored tag, the tag is derived from the calling stack frame.
        StackTraceElement target = LogTools.getTargetStackTraceElement();
        return LogTools.getCallClassTag(target);
    }

    private String json(@Nullable Object obj) {
        try {
            // Gson output is re-indented by prettyJson; a serialization failure is logged through
            // e() and replaced by a fixed error text instead of being thrown.
            String jsonStr = gson.toJson(obj);
            return prettyJson(jsonStr);
        } catch (Exception e) {
            e(e, "json序列化错误");
            return "json序列化错误";
        }
    }


    private String prettyJson(String str) {
        // Empty input returns a fixed placeholder text instead of being parsed.
        if (LogTools.isEmpty(str)) return "空的json内容";
        try {
            str = str.trim();
            // Only text starting with { or [ after trimming is reformatted; anything else, such as
            // "abc", is logged as an error and yields the fixed error text.
            if (str.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(str);
                return jsonObject.toString(JSON_INDENT);
            }
            if (str.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(str);
                return jsonArray.toString(JSON_INDENT);
            }
            e("json格式化错误");
        } catch (JSONException e) {
            e(e, "json格式化错误");
        }
        return "json格式化错误";
    }
}
