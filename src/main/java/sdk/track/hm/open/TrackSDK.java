/*
 * Static entry point for tracking. init stores the two upload base URLs. logEvent and logSDKEvent
 * pass events to the shared TrackManager and differ only in the mode value, which picks the app
 * queue (0) or the SDK queue (1).
 */
package sdk.track.hm.open;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

import sdk.log.hm.open.LogSDK;

public class TrackSDK {


    //******************* 基础定义******************

    /**
     * 版本
     */
    public static String getVersionName() {
        return "V8.0.0";
    }

    /**
     * 版本code
     */
    public static int getVersionCode() {
        return 80000;
    }


    /**
     * Always throws; callers must use the overload that takes a context and both URLs.
     */
    public static void init(@Nullable String connectionURL) {
        throw new NullPointerException("Call the method with two params");
    }

    /**
     * Both URLs are stored as given. If one later reads back empty, uploads for that queue are
     * refused and its events stay queued.
     */
    public static void init(Context context, @Nullable String appConnectionURL,@Nullable String sdkConnectionURL) {
        LogSDK.e("VERSION", "TrackSDK: VersionName=80000-VersionCode=80000");
        TrackCacheProvider.getInstance(context)
                .getPreferences()
                .setAppConnectionUrl(appConnectionURL);
        TrackCacheProvider.getInstance(context)
                .getPreferences()
                .setSdkConnectionUrl(sdkConnectionURL);
    }

    /**
     * 是否打印调试信息<br/>
     * 默认：关闭
     */
    public static void setDebug(boolean enable) {
        TrackManager.getInstance().setDebug(enable);
    }

    public static void logEvent(Context context, final int evenID, long whenElapseMillis, HashMap<String, String> extentData) {
        TrackManager.getInstance().recordEvent(context, evenID, whenElapseMillis, extentData, 0);
    }

    /**
     * 这个方法只允许sdk内部调用
     */
    public static void logSDKEvent(Context context, final int evenID, long whenElapseMillis, HashMap<String, String> extentData) {
        TrackManager.getInstance().recordEvent(context, evenID, whenElapseMillis, extentData, 1);
    }
}
