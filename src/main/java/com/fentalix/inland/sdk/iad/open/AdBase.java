package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.log.hm.open.LogSDK;

/**
 * The non-generic sibling of AdLoader (see DoubleSplashAd): a load over a waterfall of groups, its
 * group timeout, and the duration reports. Times are keyed like AdLoader's: event + platform + id.
 */
public abstract class AdBase {
    public String slotId;
    public IAdListener.BaseListener listener;
    public boolean loading = false;
    public boolean requested = false;
    public List<AdConfig> adGroups = new ArrayList<>();
    public int groupCount = 0;
    public int groupIndex = 1;
    public Map<String, Long> eventTimes = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask;

    public abstract void saveConfig(Activity activity, String slotId, String config);

    public abstract void loadAd(Activity activity, AdCallback callback);

    public abstract void requestAd(Activity activity, AdCallback callback);

    public abstract void reset(Activity activity);

    /**
     * Called with each result and when the group timeout fires.
     */
    public abstract void checkResults(Activity activity, IAdListener.BaseListener listener);

    public abstract String getConfig(Context context);

    public abstract int getAdType();

    public abstract String getLogTag();

    /**
     * Starts the waterfall from the first group of the config, or reports why it cannot.
     */
    public void applyConfig(Activity activity, AdConfigResponse response, AdCallback callback) {
        String error = null;
        if (response == null || response.getGroups() == null || response.getGroups().isEmpty()) {
            error = "ad config params is null";
        } else if (response.getSwitchState() != 1) {
            error = "switch is off";
        }
        if (error != null) {
            loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, slotId, error);
            if (listener != null) {
                listener.onError(Integer.MIN_VALUE, error);
            }
            return;
        }
        adGroups.clear();
        adGroups.addAll(response.getGroups());
        AdReporter.getInstance().reportConfigSuccess(activity, slotId);
        groupIndex = 1;
        requestAd(activity, callback);
    }

    /**
     * After timeoutMillis, checkResults runs with whatever has come back.
     */
    public void startTimeout(final Activity activity, final IAdListener.DoubleSplashAdListener listener, long timeoutMillis) {
        stopTimeout();
        timeoutTask = () -> checkResults(activity, listener);
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    public void stopTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * Records when an event started, for the durations reported later.
     */
    public void recordEvent(@NonNull String name, int platform, @NonNull String adId, long time) {
        eventTimes.put(name + platform + adId, time);
    }

    public void recordEvent(@NonNull String name, int platform, String adId, String msg) {
        LogSDK.i(getLogTag() + name + ":platform=" + platform + "-adId=" + adId + " " + msg);
    }

    /**
     * Seconds from the config request to now.
     */
    public void reportRequestTime(Context context, String slotId) {
        Long start = eventTimes.get("REQUEST_CONFIG" + -1 + slotId);
        if (start != null) {
            AdReporter.getInstance().reportConfigDuration(context, slotId, getAdType(), seconds(start));
        }
    }

    /**
     * Seconds from the platform request to its answer, failed or not.
     */
    public void reportRequest(Activity activity, int platform, String adId) {
        Long start = eventTimes.get("REQUEST" + platform + adId);
        if (start != null) {
            AdReporter.getInstance().reportRequestDuration(activity, slotId, platform, getAdType(), adId, seconds(start));
        }
    }

    /**
     * Seconds from the platform request to its fill; the fill time is kept for reportShow.
     */
    public void reportLoad(Activity activity, int platform, String adId) {
        Long start = eventTimes.get("REQUEST" + platform + adId);
        if (start != null) {
            AdReporter.getInstance().reportLoadDuration(activity, slotId, platform, getAdType(), adId, seconds(start));
        }
        recordEvent("FILL", platform, adId, System.currentTimeMillis());
    }

    /**
     * Seconds from the platform request to the fill being used.
     */
    public void reportFill(Activity activity, int platform, String adId) {
        Long start = eventTimes.get("REQUEST" + platform + adId);
        if (start != null) {
            AdReporter.getInstance().reportReadyDuration(activity, slotId, platform, getAdType(), adId, seconds(start));
        }
    }

    /**
     * Seconds from the fill to the show.
     */
    public void reportShow(Activity activity, int platform, String adId) {
        Long fill = eventTimes.get("FILL" + platform + adId);
        if (fill != null) {
            AdReporter.getInstance().reportShowDuration(activity, slotId, platform, getAdType(), adId, seconds(fill));
        }
    }

    /**
     * Drops a loaded ad that will not be shown (reason "reset", "has load"), with its platform ad.
     */
    public void reportTimeout(Activity activity, int platform, String adId, String reason) {
        AdReporter.getInstance().reportAdRecycle(activity, groupIndex, slotId, platform, getAdType(), adId, reason);
        IAdClubSDK.destroy(activity, PlatformMapper.toClubPlatform(platform), adId);
    }

    private int seconds(long start) {
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }
}
