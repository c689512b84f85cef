/* Stand-in for ByteDance RangersAppLog (analytics, not served): takes the events and writes them to the log, sending nothing. */
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    private AppLog() {
    }

    public static void onEventV3(String event) {
        Log.d("AppLog", event);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d("AppLog", event + " " + params);
    }
}
