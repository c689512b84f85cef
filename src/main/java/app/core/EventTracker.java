package app.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

import sdk.track.hm.open.TrackSDK;

/**
 * The app's one event call: an id and a description, logged through TrackSDK as an app event.
 */
public class EventTracker {

    /**
     * The id is the numeric event id as a string ("100101"); the description travels as the
     * event's "desc" parameter. An id that is not a number is dropped.
     */
    public static void onEvent(String eventId, String desc) {
        int id;
        try {
            id = Integer.parseInt(eventId);
        } catch (NumberFormatException e) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("desc", desc);
        Context context = Utils.getApp();
        TrackSDK.logEvent(context, id, System.currentTimeMillis(), params);
    }
}
