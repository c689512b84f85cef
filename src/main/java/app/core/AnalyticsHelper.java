/*
 * Static facade over the Umeng analytics SDK. preInit registers the app key and channel early, and
 * init later completes setup with the secret. The remaining methods pass one flag, value or
 * context straight to the matching UMConfigure or MobclickAgent call.
 */
package app.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsHelper {

    public static void preInit(Context context, String secret, String channel, String appKey) {
        UMConfigure.preInit(context, appKey, channel);
    }

    /**
     * Each call to init first runs the SDK init, then turns on automatic page collection, turns
     * SDK logging off and enables process-event tracking, in that order.
     */
    public static void init(Context context, String secret, String channel, String appKey) {
        UMConfigure.init(context, appKey, channel, 1, secret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void flushEvents() {

    }

    public static void setCatchUncaughtExceptions(boolean b) {
        MobclickAgent.setCatchUncaughtExceptions(b);
    }

    public static void setEncryptEnabled(boolean b) {
        UMConfigure.setEncryptEnabled(b);
    }

    public static void setLogEnabled(boolean b) {
        UMConfigure.setLogEnabled(b);
    }

    public static void setProcessEvent(boolean b) {
        UMConfigure.setProcessEvent(b);
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void setSessionContinueMillis(long millis) {
        MobclickAgent.setSessionContinueMillis(millis);
    }

    public static void onEvent(Context context, String event, String label) {

    }

    public static void onEventLabel(String event, String label) {

    }

    /**
     * Returns the array the SDK builds for this context, unchanged.
     */
    public static String[] getTestDeviceInfo(Context context) {
        return UMConfigure.getTestDeviceInfo(context);
    }

}
