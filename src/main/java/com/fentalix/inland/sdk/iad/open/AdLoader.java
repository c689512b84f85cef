/*
 * Runs a waterfall of ad groups for one slot. It fetches the slot's config, falling back to a
 * cached per-type config, then requests every ad in the head group at once and arms a timeout for
 * that group. Platform callbacks store results in loadedItems by position. selectLoadedAd delivers
 * the first success in position order once position 0 has answered or the timeout fires, and later
 * ads are recycled. A group that yields nothing is dropped and the next one is requested until
 * none remain. Subclasses supply the model class, the club params, the platform request and the
 * listener notifications.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.base.hm.common.http.ICallback;
import sdk.log.hm.open.LogSDK;

public abstract class AdLoader<AD_MODEL extends AdModel, CLUB_PARAMS extends IAdClubParams.Base, L extends IAdListener.BaseListener, REQUEST_PARAMS extends RequestParams, R extends ResultHolder<CLUB_PARAMS>> {

    /**
     * Results of the current group keyed by each ad's position in the group; SparseArray keeps
     * keys sorted, so array index 0 holds the lowest position that has answered.
     */
    public SparseArray<R> loadedItems = new SparseArray<>();
    /**
     * Counted from 1 once a config is handled, and set back to 0 by reset or a final failure; it
     * is passed to every ad report.
     */
    public int groupIndex = 0; //当前是第几个广告组
    /**
     * Starts at 1 because the constructor calls retain; release resets the loader only when the
     * count drops back to 0.
     */
    public int refCount = 0;
    /**
     * Overwritten from each group's config before the timeout is posted, so 5000 applies only
     * until the first group is requested.
     */
    public long timeoutMillis = 5000;
    /**
     * The ad chosen for delivery; reset recycles it, and fallbackOnTimeout keeps its id out of
     * timeoutIds.
     */
    public CLUB_PARAMS currentParams;
    public String slotId;
    public L listener;
    /**
     * Set once the current run has an outcome, either a delivered ad or the all-failed error;
     * after that, further results are recycled or ignored.
     */
    public boolean hasLoaded = false;
    /**
     * Pending group timeout on handler; it is removed on reset, when an ad is shown and after a
     * delivery in onLoaded.
     */
    public Runnable timeoutTask;
    /**
     * Copied into timeoutIds when the group timeout fires, except the ad chosen at that moment, so
     * late callbacks from these ids are recycled instead of delivered.
     */
    public final List<String> requestedIds = new ArrayList<>(); // 本轮请求的id
    public final List<String> timeoutIds = new ArrayList<>(); // 每一轮Timeout 的id
    /**
     * A Handler built with the no-arg constructor binds to the looper of the constructing thread,
     * so timeouts run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Start times keyed by event name + platform + ad id; each report method reads one stage's
     * stamp and records the next, forming the chain REQUEST, FILL, READY, SHOW.
     */
    public Map<String, Long> eventTimes = new ConcurrentHashMap<>();
    public final String requestConfigEvent = "REQUEST_CONFIG";
    public final String requestEvent = "REQUEST";
    public final String fillEvent = "FILL";
    public final String readyEvent = "READY";
    public final String showEvent = "SHOW";
    /**
     * Groups still to try for this load; the head is always the group being requested.
     */
    public List<AdConfig> adGroups = new ArrayList<>();

    public AdLoader() {
        retain();
    }

    public abstract int getAdType();

    public void load(Activity activity, String slotId, REQUEST_PARAMS params) {
        this.slotId = slotId;
        // reset runs first so a previous run's timeout, results and chosen ad do not carry into
        // this request.
        reset(activity);
        requestConfig(activity, params);
    }

    public void requestConfig(Activity activity, REQUEST_PARAMS params) {
        LogSDK.i(getAdTypeName() + "-requestConfig");
        AdReporter.getInstance().reportConfigRequest(activity, slotId);
        // Stamped with platform -1 so that reportConfigTime can rebuild the same key.
        recordEvent(requestConfigEvent, -1, slotId, System.currentTimeMillis());
        AdClient.getInstance().getAdConfigApi().requestAdConfig(activity, slotId, new ICallback<AdConfigResponse>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigResponse response) {
                // A finished or destroyed activity ends the load with an error before any
                // reporting or config handling.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    if (null != listener) {
                        listener.onError(Integer.MIN_VALUE, "activity is finish");
                    }
                    return;
                }

                LogSDK.i(getAdTypeName() + "-requestConfig:resultCode=" + resultCode + "-desc=" + desc);

                AdReporter.getInstance().reportConfigResult(activity, slotId, resultCode, desc);
                reportConfigTime(activity, slotId);

                if (resultCode == 0 && response != null) {
                    // The fetched config is serialized to JSON and handed to the subclass before
                    // any group is requested.
                    String json = new Gson().toJson(response);
                    destroyPlatformAd(activity, slotId, json);
                    handleConfig(activity, response, params);
                } else {
                    // On failure the cached per-type config is used instead; when loadInsideConfig
                    // returns null it has already notified the listener.
                    AdConfigResponse configResponse = loadInsideConfig(activity, resultCode, desc);
                    handleConfig(activity, configResponse, params);
                }
            }
        });
    }

    public void reset(Activity activity) {
        if (null != timeoutTask) handler.removeCallbacks(timeoutTask);
        if (adGroups != null) adGroups.clear();
        timeoutIds.clear();
        // The delivered ad is recycled with its platform mapped through PlatformMapper before the
        // field is cleared.
        if (currentParams != null) {
            recycleAd(activity, PlatformMapper.toClubPlatform(currentParams.getPlatform()), currentParams.getAdId(), "reset");
            currentParams = null;
        }
        if(loadedItems != null) loadedItems.clear();
        groupIndex = 0;
        hasLoaded = false;
    }

    public abstract void destroyPlatformAd(Activity activity, String slotId, String insideConfig);

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void onListenerSet(@NonNull L listener) {

    }

    /**
     * Maps the numeric code from getAdType to a log label; any code not listed falls back to
     * "Mediation".
     */
    public String getAdTypeName() {
        if (getAdType() == 0) {
            return "Banner";
        } else if (2 == getAdType()) {
            return "Native";
        } else if (3 == getAdType()) {
            return "FullScreenVideo";
        } else if (1 == getAdType()) {
            return "Interval";
        } else if (8 == getAdType()) {
            return "RewardVideo";
        } else if (7 == getAdType()) {
            return "Draw";
        }
        return "Mediation";
    }


    public void retain() {
        refCount++;
    }

    public void handleConfig(Activity activity, AdConfigResponse response, REQUEST_PARAMS params) {
        if (response == null || response.getGroups() == null || response.getGroups().isEmpty()) {
            AdReporter.getInstance().reportConfigFailure(activity, slotId, "ad config params is null");
            // A null response raises no listener error here because loadInsideConfig has already
            // raised one; only a non-null response with no groups does.
            if (response != null && null != listener) {
                listener.onError(Integer.MIN_VALUE, "ad config params is null");
            }
            return;
        }
        LogSDK.i(getAdTypeName() + "-switch=" + response.getSwitchState());
        // Any switch value other than 1 stops the load.
        if (response.getSwitchState() != 1) {
            AdReporter.getInstance().reportConfigFailure(activity, slotId, "switch is off");
            if (null != listener) {
                listener.onError(Integer.MIN_VALUE, "switch is off");
            }
            return;
        }
        adGroups.addAll(response.getGroups());
        LogSDK.i(getAdTypeName() + "-groupSize=" + adGroups.size());
        if (adGroups.isEmpty()) {
            if (null != listener) {
                AdReporter.getInstance().reportConfigFailure(activity, slotId, "ad config group is empty");
                listener.onError(Integer.MIN_VALUE, "ad config group is empty");
            }
            return;
        }
        AdReporter.getInstance().reportConfigSuccess(activity, slotId);
        // Groups are counted from 1 in reports; tryNextOrFail increments this each time it moves
        // on.
        groupIndex = 1;
        requestNextAd(activity, params);

    }

    /**
     * 请求当前第一个广告组
     */
    public void requestNextAd(Activity activity, REQUEST_PARAMS params) {
        // tryNextOrFail removes the finished group before calling this again, so index 0 is always
        // the group to request.
        AdConfig config = adGroups.get(0);
        LogSDK.i(getAdTypeName() + "-requestAd");
        requestAdGroup(activity, config, params);
    }

    /**
     * 同时请求该组内的所有广告，并设置超时
     */
    private void requestAdGroup(Activity activity, AdConfig config, REQUEST_PARAMS params) {
        // Failures found before any request is sent move straight to the next group without
        // waiting for a timeout, which can recurse through several groups in one call.
        if (params == null) {
            tryNextOrFail(activity, params, Integer.MIN_VALUE, "Params is invalid");
            return;
        }
        List<AdItem> ads = config.getItems();
        timeoutMillis = config.getTimeout();
        if (ads == null || ads.isEmpty()) {
            tryNextOrFail(activity, params, Integer.MIN_VALUE, "ads is empty");
            return;
        }
        //设置超时机制
        timeoutTask = () -> fallbackOnTimeout(activity, params);
        handler.postDelayed(timeoutTask, timeoutMillis);
        // requestedIds is rebuilt for each group, so the all-failed check in selectLoadedAd
        // compares against this group's count only.
        requestedIds.clear();

        for (int i = 0; i < ads.size(); i++) {
            AdItem ad = ads.get(i);
            if (ad != null) {
                AD_MODEL model = null;
                try {
                    // Item params become the subclass model through a JSON round trip; a failed or
                    // null conversion skips the item, but the loop index i still counts it, so
                    // positions follow the group's list.
                    String json = new Gson().toJson(ad.getParams());
                    model = new Gson().fromJson(json, getModelClass());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model == null) continue;
                requestedIds.add(model.getAdId());
                model.setExtra(ad.getExtra());
                // These club params carry the mapped platform and the ad id; later callbacks pass
                // this same object back, and it is stored in the result holder.
                CLUB_PARAMS item = createClubParams();
                item.setPlatform(PlatformMapper.toClubPlatform(model.getPlatform()));
                item.setAdId(model.getAdId());
                requestPlatform(item, params);
                LogSDK.i(getAdTypeName() + "-request:platform =" + model.getPlatform());
                AdReporter.getInstance().reportAdRequest(activity, groupIndex, slotId, model.getPlatform(), getAdType(), model.getAdId());
                R loadedItem = createLoadItem();
                loadedItem.setParams(item);
                // Stamps the REQUEST stage read by reportRequest and reportRequestTime.
                recordEvent(requestEvent, model.getPlatform(), item.getAdId(), System.currentTimeMillis());
                // The subclass connects platform callbacks for this ad back to onReady, onLoaded
                // and onError with position i.
                onPlatformLoad(activity, item, loadedItem, i);
            }
        }
    }

    /**
     * @param index 广告在本组中的位置
     */
    public abstract void onPlatformLoad(Activity activity, CLUB_PARAMS item, R result, int index);

    public abstract void requestPlatform(CLUB_PARAMS item, REQUEST_PARAMS params);

    public abstract Class<AD_MODEL> getModelClass();

    public abstract CLUB_PARAMS createClubParams();

    /**
     * Reporting and fill timing run even after an ad was delivered; only storing the result and
     * selection are skipped then.
     */
    public void onReady(Activity activity, R result, CLUB_PARAMS item, int platform, int currentIndex) {
        LogSDK.i(getAdTypeName() + "-onReady:platform =" + platform);
        AdReporter.getInstance().reportAdReady(activity, groupIndex, slotId, platform, getAdType(), item.getAdId());
        reportFill(activity, item.getPlatform(), item.getAdId());
        if (hasLoaded) return;
        result.setSuccess(true);
        loadedItems.append(currentIndex, result);
        onAdReady(activity);
    }

    public void onClosed(int platform) {
        LogSDK.i(getAdTypeName() + "-onClosed:platform =" + platform);
        if (null != listener) {
            onAdClose(listener);
        }
    }

    public abstract void onAdClose(@NonNull L listener);

    public void onClick(Activity activity, int platform, CLUB_PARAMS item) {
        LogSDK.i(getAdTypeName() + "-onClick:platform =" + platform);
        AdReporter.getInstance().reportAdClick(activity, groupIndex, slotId, platform, getAdType(), item.getAdId());
        if (null != listener) {
            onAdClick(listener);
        }
    }

    public abstract void onAdClick(@NonNull L listener);

    /**
     * Errors from timed-out ids are recycled without reporting; otherwise the failure is stored at
     * its position so that selection can count it toward the all-failed case.
     */
    public void onError(Activity activity, R platformItem, int platform, CLUB_PARAMS item, int currentIndex, int errorCode, String msg) {
        if (isTimeout(item.getAdId())) {
            recycleAd(activity, platform, item.getAdId(), "timeout");
            LogSDK.i(getAdTypeName() + "-超时onError:platform =" + platform + "-msg=" + msg);
            return;
        }
        LogSDK.i(getAdTypeName() + "-onError:platform =" + platform + "-msg=" + msg);
        AdReporter.getInstance().reportAdError(activity, groupIndex, slotId, platform, getAdType(), item.getAdId(), errorCode, msg);
        reportRequestTime(activity, platform, item.getAdId());
        if (hasLoaded) return;
        platformItem.setSuccess(false);
        platformItem.setCode(errorCode);
        platformItem.setMsg(msg);
        loadedItems.append(currentIndex, platformItem);
        onAdReady(activity);
    }

    /**
     * Showing cancels the group timeout so it cannot move on to another group once an ad is on
     * screen.
     */
    public void onAdShow(Activity activity, CLUB_PARAMS item, int platform) {
        if (isTimeout(item.getAdId())) {
            recycleAd(activity, platform, item.getAdId(), "timeout");
            LogSDK.i(getAdTypeName() + "-超时onAdShow:platform =" + platform);
            return;
        }
        if (null != timeoutTask) handler.removeCallbacks(timeoutTask);
        LogSDK.i(getAdTypeName() + "-onAdShow:platform =" + platform);
        AdReporter.getInstance().reportAdShow(activity, groupIndex, slotId, platform, getAdType(), item.getAdId());
        reportShow(activity, platform, item.getAdId());
        if (null != listener) {
            onAdShown(listener);
        }
    }

    public abstract void onAdShown(@NonNull L listener);

    /**
     * Lets onLoaded check the loaded view and hand the result to the subclass before the result is
     * stored.
     */
    public static abstract class ViewLoadCallback<RR> {
        public abstract boolean isViewEmpty();

        public abstract void deliver(RR result);
    }

    public abstract R createLoadItem();

    //load  into cache
    public void onLoaded(Activity activity, R result, int platform, CLUB_PARAMS item, int currentIndex, ViewLoadCallback<R> callback) {
        // An empty view is reported and sent to the listener directly without storing a result, so
        // that position stays unanswered.
        if (isTimeout(item.getAdId())) {
            recycleAd(activity, platform, item.getAdId(), "timeout");
            LogSDK.i(getAdTypeName() + "-超时onLoad:platform =" + platform);
            return;
        }
        if (callback.isViewEmpty()) {
            AdReporter.getInstance().reportAdError(activity, groupIndex, slotId, platform, getAdType(), item.getAdId(), Integer.MIN_VALUE, "View is empty");
            if (null != listener) {
                listener.onError(Integer.MIN_VALUE, "View is empty");
            }
            return;
        }
        LogSDK.i(getAdTypeName() + "-onLoaded:platform =" + platform);
        AdReporter.getInstance().reportAdLoaded(activity, groupIndex, slotId, platform, getAdType(), item.getAdId());
        reportRequest(activity, platform, item.getAdId());
        // An ad that loads after a delivery is recycled with the reason "timeout".
        if (hasLoaded) {
            recycleAd(activity, platform, item.getAdId(), "timeout");
            return;
        }
        result.setSuccess(true);
        // deliver runs before the result is stored and before selection runs.
        callback.deliver(result);
        loadedItems.append(currentIndex, result);
        onAdReady(activity);
        // Once an ad has been delivered, the timeout for the whole group is cancelled.
        if (hasLoaded && null != timeoutTask) handler.removeCallbacks(timeoutTask);
    }

    //every loadedItem appended, need check will invoke ready
    public void onAdReady(Activity activity) {
        //只有等第一个优先级广告回来了，才去回调给用户
        if (loadedItems.keyAt(0) != 0) return;
        // Example: if positions 2 and 1 answer first, the keys are [1, 2] and nothing happens;
        // once 0 answers, the keys are [0, 1, 2] and selection runs. Callers always append before
        // calling, so the array is not empty here.
        selectLoadedAd(activity);
    }

    public abstract void notifyAdReady(@NonNull R result, @NonNull L listener);

    /**
     * Walks stored results in ascending position. The first success is delivered and becomes
     * currentParams, and each item after it is recycled. With no success, an error is raised only
     * at the last stored item and only when at least as many results are stored as ids were
     * requested. Example: 3 requested, positions 0 and 1 failed, 2 not back: 2 < 3, so nothing
     * happens until 2 answers or the timeout fires.
     */
    public void selectLoadedAd(Activity activity) {
        //load 返回完毕, 选择回调 准备 好的
        for (int i = 0; i < loadedItems.size(); i++) {
            R republishManager = loadedItems.valueAt(i);
            CLUB_PARAMS item = republishManager.getParams();
            int platform = PlatformMapper.toClubPlatform(item.getPlatform());
            if (hasLoaded) {
                recycleAd(activity, platform, item.getAdId(), "has load");
            } else {
                if (republishManager.isSuccess()) {
                    hasLoaded = true;
                    reportFill(activity, platform, item.getAdId());
                    if (listener != null) {
                        notifyAdReady(republishManager, listener);
                    }
                    currentParams = item;
                } else if (i == loadedItems.size() - 1 && loadedItems.size() >= requestedIds.size()) { //此处是 兜底 防止某组平台 给出了错误，没有进行回调的处理,-- 某组的loadedItem 所有都状态为false， 没有进行回收
                    // The all-failed case also sets hasLoaded, so the error is raised once and
                    // later results are recycled.
                    hasLoaded = true;
                    if (listener != null) {
                        listener.onError(republishManager.getCode(), republishManager.getMsg());
                    }
                }
            }
        }
    }

    /**
     * Returns true only when this call brings the count to 0, and that call resets state and drops
     * the listener. Example: after one extra retain, the second release does the reset.
     */
    public boolean release(Activity activity) {
        refCount--;
        if (refCount == 0) {
            reset(activity);
            listener = null;
            return true;
        }
        return false;
    }

    /**
     * Reports the recycle with the given reason, then destroys the ad through IAdClubSDK.
     */
    public void recycleAd(Activity activity, int platform, String adId, String errorMsg) {
        LogSDK.i(getAdTypeName() + "-recycle:platform =" + platform);
        AdReporter.getInstance().reportAdRecycle(activity, groupIndex, slotId, platform, getAdType(), adId, errorMsg);
        IAdClubSDK.destroy(activity, platform, adId);
    }

    /**
     * With any stored results, selection runs even if position 0 never answered. If nothing is
     * delivered, the next group is tried.
     */
    private void fallbackOnTimeout(Activity activity, REQUEST_PARAMS params) {
        // If an ad was already delivered there is nothing to do.
        if (hasLoaded) return;
        if (loadedItems.size() > 0) {
            selectLoadedAd(activity);
        }
        timeoutIds.addAll(requestedIds);
        if (currentParams != null) timeoutIds.remove(currentParams.getAdId());
        if (!hasLoaded) {
            // Clearing results gives the next group a fresh position 0 for the onAdReady check.
            loadedItems.clear();
            tryNextOrFail(activity, params, Integer.MIN_VALUE, "ads group is timeout");
        }
    }

    /**
     * With more than one group left, the head is dropped and the next group is requested. On the
     * last group the index returns to 0 and the listener gets the given error, and that group
     * stays in adGroups.
     */
    private void tryNextOrFail(Activity activity, REQUEST_PARAMS params, int errorCode, String msg) {
        if (adGroups.size() > 1) {
            adGroups.remove(0);
            groupIndex++;
            requestNextAd(activity, params); // 递归
        } else {
            groupIndex = 0;
            if (null != listener) {
                listener.onError(errorCode, msg);
            }
        }
    }

    private boolean isTimeout(String targetId) {
        return timeoutIds.contains(targetId);
    }

    /**
     * Reads this slot's cached config string for the ad type from the feed cache; a type not
     * listed leaves it empty. Empty input, or a null parse result, notifies the listener and
     * returns null.
     */
    public AdConfigResponse loadInsideConfig(Context context, int errorCode, String msg) {
        AdConfigPreferences preferences = AdCacheHolder.getInstance(context).getFeedCache();
        String insideAds = "";
        if (getAdType() == 0) {
            insideAds = preferences.getBanner(slotId);
        } else if (2 == getAdType()) {
            insideAds = preferences.getNative(slotId);
        } else if (3 == getAdType()) {
            insideAds = preferences.getFullScreenVideo(slotId);
        } else if (1 == getAdType()) {
            insideAds = preferences.getInterval(slotId);
        } else if (8 == getAdType()) {
            insideAds = preferences.getRewardVideo(slotId);
        } else if (7 == getAdType()) {
            insideAds = preferences.getDraw(slotId);
        }

        if (TextUtils.isEmpty(insideAds)) {
            if (null != listener) {
                listener.onError(errorCode, msg);
            }
            return null;
        }
        AdConfigResponse response = new Gson().fromJson(insideAds, AdConfigResponse.class);
        if (response == null) {
            if (null != listener) {
                listener.onError(Integer.MIN_VALUE, "insideAds is null");
            }
            return null;
        }
        return response;

    }

    /**
     * 记录打点开始时间
     */
    public void recordEvent(@NonNull String name, @NonNull int platform, @NonNull String adId, long currentTime) {
        // Stores the clock time at the moment of the call under name + platform + adId, replacing
        // any earlier stamp for the same key.
        if (eventTimes == null) {
            return;
        }
        eventTimes.put(name + platform + adId, System.currentTimeMillis());
    }

    public void reportConfigTime(Activity activity, String slotId) {
        // Rebuilds the key stamped in requestConfig with platform -1. Durations are whole seconds,
        // truncated, so 2500 ms is reported as 2.
        String key = requestConfigEvent + (-1) + slotId;
        if (eventTimes != null && eventTimes.containsKey(key)) {
            Long startTime = eventTimes.get(key);
            long currentTime = System.currentTimeMillis();
            int duration = (int) ((currentTime - startTime) / 1000);
            AdReporter.getInstance().reportConfigDuration(activity, slotId, getAdType(), duration);
        }
    }

    public void reportRequestTime(Activity activity, int platform, String adId) {
        // Measures from the REQUEST stamp to the error; the stamp stays in the map.
        String key = requestEvent + platform + adId;
        if (eventTimes != null && eventTimes.containsKey(key)) {
            //上报 请求 平台广告时间
            Long startTime = eventTimes.get(key);
            long currentTime = System.currentTimeMillis();
            int duration = (int) ((currentTime - startTime) / 1000);
            AdReporter.getInstance().reportRequestDuration(activity, slotId, platform, getAdType(), adId, duration);
        }
    }

    public void reportShow(Activity activity, int platform, String adId) {
        // Measures from the READY stamp to now, and stamps SHOW.
        String fillKey = readyEvent + platform + adId;
        if (eventTimes != null && eventTimes.containsKey(fillKey)) {
            Long fillTime = eventTimes.get(fillKey);
            long currentTime = System.currentTimeMillis();
            //上报 展示 平台广告时间
            recordEvent(showEvent, platform, adId, currentTime);
            int showTime = (int) ((currentTime - fillTime) / 1000);
            AdReporter.getInstance().reportShowDuration(activity, slotId, platform, getAdType(), adId, showTime);
        }
    }

    public void reportRequest(Activity activity, int platform, String adId) {
        // Measures from the REQUEST stamp to the load, and stamps FILL, which reportFill later
        // reads.
        String requestKey = requestEvent + platform + adId;
        if (eventTimes != null && eventTimes.containsKey(requestKey)) {
            // 上报 请求到加载完成 的时间
            Long requestTime = eventTimes.get(requestKey);
            long currentTime = System.currentTimeMillis();
            recordEvent(fillEvent, platform, adId, currentTime);
            int loadTime = (int) ((currentTime - requestTime) / 1000);
            AdReporter.getInstance().reportLoadDuration(activity, slotId, platform, getAdType(), adId, loadTime);
        }
    }

    public void reportFill(Activity activity, int platform, String adId) {
        // Measures from the FILL stamp, stamps READY for reportShow, and maps the platform with
        // toPlatformCode for the report. With no FILL stamp nothing is reported, so onReady before
        // onLoaded sends no ready duration.
        String readyKey = fillEvent + platform + adId;
        if (eventTimes != null && eventTimes.containsKey(readyKey)) {
            // 上报 填充 平台广告时间
            Long reportRequestTime = eventTimes.get(readyKey);
            long currentTime = System.currentTimeMillis();
            recordEvent(readyEvent, platform, adId, currentTime);
            int fillTime = (int) ((currentTime - reportRequestTime) / 1000);
            int adType = PlatformMapper.toPlatformCode(platform);
            AdReporter.getInstance().reportReadyDuration(activity, slotId, adType, getAdType(), adId, fillTime);
        }
    }
}
