/*
 * Routes each recorded event to one of two upload queues, and also to two optional analytics
 * classes reached by reflection. recordEvent builds a TrackEvent and hands it to the SDK queue for
 * mode 1 or the app queue otherwise. It then prints the event to Logcat when debug is on and makes
 * the two reflective calls, each of which catches and prints its own failures. One instance is
 * shared through getInstance, so the queues and the debug flag are common to all callers.
 */
package sdk.track.hm.open;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.hm.common.utils.ReflectionUtils;
import sdk.base.hm.internal.OpenApi;

public class TrackManager {

    public boolean debugEnabled = false;
    public static volatile TrackManager instance;

    public LogFileWriter fileWriter;
    public SdkEventQueue sdkEventQueue;
    public EventQueue appEventQueue;

    public TrackManager() {
        this.fileWriter = null;
        this.sdkEventQueue = new SdkEventQueue();
        this.appEventQueue = new EventQueue();
    }

    /**
     * Double-checked locking on the volatile instance; the lock is the OpenApi class object, so it
     * is shared with any other code locking on that class.
     */
    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (OpenApi.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;

    }

    public void setDebug(boolean enable) {
        debugEnabled = enable;
    }

    public void recordEvent(Context mContext, final int evenID, long whenElapseMillis, HashMap<String, String> extendData, int mode) {

        TrackEvent e = new TrackEvent();
        e.setEventId(evenID);
        e.setWhenElapseMillis(whenElapseMillis);
        // extendJson is taken before reportToAppLog adds track_time to this same map, so that
        // added entry never reaches the queued event.
        e.setExtendJson(new Gson().toJson(extendData));
        // Only 1 selects the SDK queue; 0 and every other value go to the app queue.
        if (1 == mode) {
            sdkEventQueue.addEvent(mContext, e);
        } else {
            appEventQueue.addEvent(mContext, e);
        }

        logToConsole(mContext, evenID, whenElapseMillis, extendData);

        reportToAppLog(mContext, evenID, extendData);

        // Runs after reportToAppLog, so a non-empty map arrives here already carrying the
        // track_time entry.
        reportToUmeng(mContext, evenID, extendData);
    }


    private void logToConsole(Context mContext, int eventId, long whenElapseMillis, HashMap<String, String> extendData) {
        if (!debugEnabled) return;
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventId", eventId);
            obj.put("whenElapseMillis", whenElapseMillis);
            obj.put("extentData", extendData);
            Log.i("TrackSDK", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // Forwards the event to AppLog through reflection, if the library is present
    private void reportToAppLog(Context mContext, int eventId, HashMap<String, String> extendData) {
        try {
            if (extendData != null && extendData.size() > 0) {
                // Mutates the caller's map, adding wall-clock milliseconds as a decimal string.
                // The map then goes through Gson to build the JSONObject parameter the target
                // method takes.
                extendData.put("track_time", "" + System.currentTimeMillis());
                String  json = new Gson().toJson(extendData);
                JSONObject jsonObject = new JSONObject(json);

                ReflectionUtils.invokeStaticMethod("com.bytedance.applog.AppLog", "onEventV3",
                        new Class[]{String.class, JSONObject.class}, String.valueOf(eventId), jsonObject);
            } else {
                // A null or empty map uses the one-argument overload with just the event id as a
                // string.
                ReflectionUtils.invokeStaticMethod("com.bytedance.applog.AppLog", "onEventV3",
                        new Class[]{String.class}, String.valueOf(eventId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    // Forwards the event to Umeng through reflection, if the library is present
    private void reportToUmeng(Context mContext, int eventId, Map<String, String> extendData) {
        try {
            if (extendData != null && extendData.size()>0) {
                ReflectionUtils.invokeStaticMethod("com.umeng.analytics.MobclickAgent", "onEvent",
                        new Class[]{Context.class, String.class, Map.class}, mContext, String.valueOf(eventId), extendData);
            } else {
                ReflectionUtils.invokeStaticMethod("com.umeng.analytics.MobclickAgent", "onEvent",
                        new Class[]{Context.class, String.class}, mContext, String.valueOf(eventId));
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }
}
