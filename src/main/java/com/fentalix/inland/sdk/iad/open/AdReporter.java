/*
 * Builds a string map for each event and passes it, with the event code and the current time, to
 * TrackSDK.logSDKEvent. Events about a particular ad share params(group, slot, platform, adType,
 * adId). That method converts the platform through PlatformMapper and leaves out the group when it
 * is not positive. Duration events reuse it with group 0 and add a duration. One shared instance
 * serves all callers. reportDownload drops its event until init has run; the other reports use the
 * context passed in and drop the event when that context is null.
 */
package com.fentalix.inland.sdk.iad.open;

import android.content.Context;

import java.util.HashMap;

import sdk.track.hm.open.TrackSDK;

/**
 * Sends the ad funnel to the track SDK as SDK events: config (401xx), requests and fills (402xx),
 * shows (40301), clicks (40401), durations in seconds (405xx) and downloads (406xx). Every event
 * carries the slot as unit_id; platform is the server code where the caller knows the ad.
 */
public class AdReporter {
    /**
     * Created eagerly with the class, so getInstance never returns null; only appContext needs
     * init.
     */
    private static final AdReporter instance = new AdReporter();
    /**
     * Null until init runs, and read only by reportDownload.
     */
    private Context appContext;

    public static AdReporter getInstance() {
        return instance;
    }

    /**
     * The context of the events that come without one (downloads).
     */
    public void init(Context context) {
        // Keeping the application context means a passed Activity is not held; a null context
        // throws here.
        appContext = context.getApplicationContext();
    }

    public void reportConfigRequest(Context context, String slotId) {
        log(context, 40101, params(slotId));
    }

    public void reportConfigResult(Context context, String slotId, int code, String msg) {
        HashMap<String, String> map = params(slotId);
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        log(context, 40102, map);
    }

    public void reportConfigFailure(Context context, String slotId, String msg) {
        HashMap<String, String> map = params(slotId);
        map.put("msg", msg);
        log(context, 40103, map);
    }

    public void reportConfigSuccess(Context context, String slotId) {
        log(context, 40104, params(slotId));
    }

    public void reportGroupsReady(Context context, String slotId) {
        log(context, 40105, params(slotId));
    }

    public void reportConfigDuration(Context context, String slotId, int adType, int duration) {
        HashMap<String, String> map = params(slotId);
        map.put("ad_type", String.valueOf(adType));
        map.put("duration", String.valueOf(duration));
        log(context, 40501, map);
    }

    public void reportAdRequest(Context context, int group, String slotId, int platform, int adType, String adId) {
        log(context, 40201, params(group, slotId, platform, adType, adId));
    }

    public void reportAdLoaded(Context context, int group, String slotId, int platform, int adType, String adId) {
        log(context, 40202, params(group, slotId, platform, adType, adId));
    }

    public void reportAdReady(Context context, int group, String slotId, int platform, int adType, String adId) {
        log(context, 40203, params(group, slotId, platform, adType, adId));
    }

    public void reportAdError(Context context, int group, String slotId, int platform, int adType, String adId, int code, String msg) {
        HashMap<String, String> map = params(group, slotId, platform, adType, adId);
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        log(context, 40204, map);
    }

    public void reportAdRecycle(Context context, int group, String slotId, int platform, int adType, String adId, String reason) {
        HashMap<String, String> map = params(group, slotId, platform, adType, adId);
        map.put("msg", reason);
        log(context, 40205, map);
    }

    /**
     * The ad chosen for the slot.
     */
    public void reportAdFilled(Context context, String slotId, int platform, int adType, String adId) {
        // Group 0 makes params leave the group key out of the filled event.
        log(context, 40206, params(0, slotId, platform, adType, adId));
    }

    /**
     * Feed ads handed to a waiting listener.
     */
    public void reportAdDelivered(Context context, String slotId) {
        log(context, 40207, params(slotId));
    }

    public void reportAdShow(Context context, int group, String slotId, int platform, int adType, String adId) {
        log(context, 40301, params(group, slotId, platform, adType, adId));
    }

    public void reportAdClick(Context context, int group, String slotId, int platform, int adType, String adId) {
        log(context, 40401, params(group, slotId, platform, adType, adId));
    }

    public void reportRequestDuration(Context context, String slotId, int platform, int adType, String adId, int duration) {
        logDuration(context, 40502, slotId, platform, adType, adId, duration);
    }

    public void reportLoadDuration(Context context, String slotId, int platform, int adType, String adId, int duration) {
        logDuration(context, 40503, slotId, platform, adType, adId, duration);
    }

    public void reportReadyDuration(Context context, String slotId, int platform, int adType, String adId, int duration) {
        logDuration(context, 40504, slotId, platform, adType, adId, duration);
    }

    public void reportShowDuration(Context context, String slotId, int platform, int adType, String adId, int duration) {
        logDuration(context, 40505, slotId, platform, adType, adId, duration);
    }

    /**
     * An app an ad offered: downloaded (file set) or installed.
     */
    public void reportDownload(String appName, String fileName, boolean installed) {
        // Before init, download events are dropped without any error.
        if (appContext == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("app_name", appName);
        // An event without a file carries only app_name.
        if (fileName != null) {
            map.put("file_name", fileName);
        }
        // installed true sends 40602; false sends 40601.
        log(appContext, installed ? 40602 : 40601, map);
    }

    private void logDuration(Context context, int event, String slotId, int platform, int adType, String adId, int duration) {
        // Group 0, so duration events never carry a group key.
        HashMap<String, String> map = params(0, slotId, platform, adType, adId);
        map.put("duration", String.valueOf(duration));
        log(context, event, map);
    }

    private HashMap<String, String> params(String slotId) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null slot into the text "null", so unit_id is always present.
        map.put("unit_id", String.valueOf(slotId));
        return map;
    }

    private HashMap<String, String> params(int group, String slotId, int platform, int adType, String adId) {
        HashMap<String, String> map = params(slotId);
        // For example, group 2 adds "group"="2", while 0 or a negative group adds nothing.
        if (group > 0) {
            map.put("group", String.valueOf(group));
        }
        // The platform passed in is mapped by PlatformMapper.toPlatformCode before it is written,
        // so callers pass their own platform value.
        map.put("platform", String.valueOf(PlatformMapper.toPlatformCode(platform)));
        map.put("ad_type", String.valueOf(adType));
        // adId may be null; HashMap stores a null value.
        map.put("ad_id", adId);
        return map;
    }

    private void log(Context context, int event, HashMap<String, String> map) {
        // With no context the event is lost silently, which keeps every report call free of
        // checks.
        if (context == null) {
            return;
        }
        // The timestamp is taken when the report is sent, not supplied by the caller.
        TrackSDK.logSDKEvent(context, event, System.currentTimeMillis(), map);
    }
}
