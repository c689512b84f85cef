package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;
import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.base.hm.common.http.ICallback;
import sdk.log.hm.open.LogSDK;

/**
 * Loads feed ads and hands them out one list per queued listener, in FIFO order. Groups are walked
 * through groupCursor. Page 1 fetches a new config, and later pages reuse the stored groups. The
 * loader is reference counted like the element loader.
 */
public class FeedAdLoader {

    public List<IAdListener.FeedAdLoadListener> listeners;
    public List<List<IAdClubFeed>> pendingFeeds;
    public List<AdConfig> adGroups;
    public int groupCursor = 0;
    public String placementId;
    public int refCount = 0;
    public boolean loading = false;

    public FeedAdLoader() {
        // Both lists are synchronized because load callbacks add to and remove from them.
        // flushPending and notifyError also hold the loader's lock while they drain them.
        listeners = Collections.synchronizedList(new ArrayList<>());
        pendingFeeds = Collections.synchronizedList(new ArrayList<>());
        adGroups = new ArrayList<>();
        retain();
    }

    public void retain() {
        refCount++;
    }

    /**
     * 重置广告加载器的状态，恢复到初始状态。
     */
    private void reset() {
        groupCursor = 0;
        loading = false;
        if (adGroups != null) {
            adGroups.clear();
        }
    }

    /**
     * 请求 Feed 广告
     */
    public void loadFeed(Activity activity, String placementId, int page, FeedParams params) {
        this.placementId = placementId;
        // placementId is stored even when the call returns early because a load is already
        // running.
        if (loading) {
            LogSDK.i("Feed-isLoading");
            return;
        }
        this.loading = true;
        // A page of 1 or below fetches the config again. Higher pages continue from the stored
        // groups.
        if (page <= 1) {
            LogSDK.i("Feed-requestConfig-page=" + page);
            requestConfig(activity, params);
        } else {
            loadGroup(activity, params);
        }
    }

    /**
     * 读取内嵌的广告配置，做兜底使用
     *
     * @param context     上下文
     * @param resultCode  resultCode
     * @param desc        描述
     * @return 广告配置对象
     */
    private AdConfigResponse readCachedConfig(Context context, int resultCode, String desc) {
        AdConfigPreferences preferences = AdCacheHolder.getInstance(context).getFeedCache();
        String elementConfig = preferences.getFeed(placementId);
        if (TextUtils.isEmpty(elementConfig)) {
            notifyError(resultCode, desc);
            return null;
        }
        AdConfigResponse adConfig = new Gson().fromJson(elementConfig, AdConfigResponse.class);
        if (adConfig == null) {
            notifyError(Integer.MIN_VALUE, "insideAds is null");
            return null;
        }
        return adConfig;
    }

    /**
     * 1.拉取广告配置信息
     *
     * @param activity 由开发者传入的 Activity
     */
    private void requestConfig(Activity activity, FeedParams params) {
        // Clears the groups and moves the cursor back to the first group before the new config
        // arrives.
        reset();
        LogSDK.i("Feed-requestConfig-" + this.placementId);
        AdReporter.getInstance().reportConfigRequest(activity, placementId);
        AdClient.getInstance().getAdConfigApi().requestAdConfig(activity, placementId, new ICallback<AdConfigResponse>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigResponse data) {
                // When the activity is gone, every queued listener gets the request's original
                // code and description.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    loading = false;
                    notifyError(resultCode, desc);
                    return;
                }
                LogSDK.i("Feed-requestConfig:resultCode=" + resultCode + "-desc=" + desc);
                AdReporter.getInstance().reportConfigResult(activity, placementId, resultCode, desc);
                AdConfigResponse adData = null;
                if (resultCode == 0 && data != null) {
                    //缓存数据
                    String adStr = new Gson().toJson(data);
                    AdCacheHolder.getInstance(activity).getFeedCache().setFeed(placementId, adStr);
                    adData = data;
                } else {//读取缓存的数据
                    adData = readCachedConfig(activity, resultCode, desc);
                }
                applyConfig(activity, adData, params);
            }
        });
    }


    /**
     * 解析正式配置信息
     *
     * @param activity 由开发者传入的 Activity
     * @param adData   广告配置信息
     */
    public void applyConfig(Activity activity, AdConfigResponse adData, FeedParams params) {
        if (adData == null || adData.getGroups() == null || adData.getGroups().isEmpty()) {
            this.loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, placementId, "ad config params is null");
            notifyError(Integer.MIN_VALUE, "ad config params is null");
            return;
        }
        //调用平台 SDK 开始获取广告信息
        LogSDK.i("Feed-switch=" + adData.getSwitchState());
        if (adData.getSwitchState() != 1) {
            this.loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, placementId, "switch is off");
            notifyError(Integer.MIN_VALUE, "switch is off");
            return;
        }
        List<AdConfig> groups = adData.getGroups();
        if (groups != null && !groups.isEmpty()) {
            adGroups.addAll(groups);
        }
        LogSDK.i("Feed-groupSize=" + adGroups.size());
        if (adGroups.isEmpty()) {
            this.loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, placementId, "ad config group is empty");
            notifyError(Integer.MIN_VALUE, "ad config group is empty");
            return;
        }
        //上报：有可请求的广告组
        AdReporter.getInstance().reportGroupsReady(activity, placementId);
        // A new config always starts from the first group.
        this.groupCursor = 0;
        loadGroup(activity, params);
    }

    /**
     * Requests every item of the group at once, one ad each. Each success or failure is forwarded
     * separately to listener, which counts them. Reports use groupCursor + 1 as a 1-based group
     * index.
     */
    private void loadChildren(Activity act, List<AdItem> configs, FeedParams params, IAdListener.FeedAdLoadListener listener) {
        if (params == null) {
            if (listener != null) {
                for (int j = 0; j < configs.size(); j++) {
                    listener.onError(Integer.MIN_VALUE, "FeedParams is invalid");
                }
            }
            return;
        }
        LogSDK.i("Feed-childrenSize=" + configs.size());
        for (int j = 0; j < configs.size(); j++) {
            AdItem cfg = configs.get(j);
            // Null items are skipped and counted as errors.
            if (cfg == null) {
                if (listener != null) {
                    listener.onError(Integer.MIN_VALUE, "ad item is null");
                }
                continue;
            }
            AdSource feedData = null;
            try {
                String adSrc = new Gson().toJson(cfg.getParams());
                feedData = new Gson().fromJson(adSrc, FeedAdSource.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (feedData == null) {
                if (listener != null) {
                    listener.onError(Integer.MIN_VALUE, "ad params is invalid");
                }
                continue;
            }
            feedData.setAdId(cfg.getAdId());
            final IAdClubParams.Feed feed = IAdClubParams.Feed.getInstance();
            feed.setPlatform(PlatformMapper.toClubPlatform(feedData.getPlatform()));
            feed.setAdId(feedData.getAdId());
            feed.setWidth(params.getWidth());
            feed.setHeight(params.getHeight());
            feed.setCount(1);
            //执行广告加载
            final int platform = feedData.getPlatform();
            IAdClubListener.FeedAdListenerLoad adListener = new IAdClubListener.FeedAdListenerLoad() {
                @Override
                public void onError(int code, String msg) {
                    LogSDK.i("Feed-onError:platform=" + platform + "-adId=" + feed.getAdId() + "-msg=" + msg);
                    AdReporter.getInstance().reportAdError(act, groupCursor + 1, placementId, platform, 6, feed.getAdId(), code, msg);
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }

                @Override
                public void onLoaded(List<IAdClubFeed> ads) {
                    LogSDK.i("Feed-onLoaded:platform=" + platform + "-adId=" + feed.getAdId());
                    AdReporter.getInstance().reportAdLoaded(act, groupCursor + 1, placementId, platform, 6, feed.getAdId());
                    if (listener != null) {
                        listener.onLoaded(ads);
                    }
                }
            };
            LogSDK.i("Feed-request:platform =%s-adId =%s", feedData.getPlatform(), feedData.getAdId());
            AdReporter.getInstance().reportAdRequest(act, groupCursor + 1, placementId, feedData.getPlatform(), 6, feedData.getAdId());
            IAdClubSDK.loadFeed(act, feed, adListener);
        }
    }

    /**
     * 加载某一组广告，执行并发竞价逻辑。
     */
    private void loadGroup(Activity activity, FeedParams params) {
        if (adGroups == null || adGroups.isEmpty()) {
            loading = false;
            return;
        }
        // The cursor wraps to the first group after the last one, so later pages cycle through the
        // groups. Example: with 3 groups and a cursor of 3, group 0 is loaded.
        if (groupCursor >= adGroups.size()) {
            this.groupCursor = 0;
        }
        AdConfig adGroup = adGroups.get(groupCursor);
        LogSDK.i("Feed-requestAd");
        final List<AdItem> configs = adGroup.getItems();
        if (configs == null || configs.isEmpty()) {
            loading = false;
            notifyError(Integer.MIN_VALUE, "ads is empty");
            return;
        }
        // One-element array so the callbacks can decrement it. It starts at the number of items in
        // the group.
        int[] count = {configs.size()};// 同一组广告可以请求的个数
        IAdListener.FeedAdLoadListener feedListener = new IAdListener.FeedAdLoadListener() {
            @Override
            public void onLoaded(List<IAdClubFeed> ads) {
                // Every successful list is queued and then handed to waiting listeners. Lists with
                // no listener waiting stay queued until a later flush.
                pendingFeeds.add(ads);
                flushPending(activity);
                count[0]--;
                if (count[0] <= 0) {
                    // All items of this group have answered. If nothing is queued and listeners
                    // still wait, the next group is tried, wrapping at the end; otherwise loading
                    // stops.
                    groupCursor++;
                    // 本组都已请求完毕，但是没有广告回来
                    if (pendingFeeds.isEmpty() && !listeners.isEmpty()) {
                        loadGroup(activity, params);
                    } else {
                        loading = false;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                count[0]--;
                if (count[0] <= 0) {
                    // The error path tries the next group only while one remains without wrapping.
                    // After the last group, waiting listeners get "no fill all".
                    groupCursor++;
                    // 本组都已请求完毕，但是没有广告回来
                    if (pendingFeeds.isEmpty() && !listeners.isEmpty()) {
                        if (groupCursor < adGroups.size()) {
                            loadGroup(activity, params);
                            return;
                        }
                    }
                    notifyError(Integer.MIN_VALUE, "no fill all");
                    loading = false;
                }
            }
        };
        loadChildren(activity, configs, params, feedListener);
    }

    /**
     * 添加广告回调
     */
    public void addListener(IAdListener.FeedAdLoadListener listener) {
        // Listeners cannot be added while a load is running, so callers must add them before
        // loadFeed.
        if (loading) {
            return;
        }
        if (listener == null || listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 将缓存池中的广告分发给回调。
     */
    private void flushPending(Context context) {
        synchronized (this) {
            LogSDK.i("Feed-callback-bef:listenerSize =" + listeners.size() + "-adSize=" + pendingFeeds.size());
            // Pairs one list with one listener, oldest first. Example: with 2 lists and 3
            // listeners, two are served and one keeps waiting.
            while (!pendingFeeds.isEmpty() && !listeners.isEmpty()) {
                List<IAdClubFeed> ad = pendingFeeds.remove(0);
                IAdListener.FeedAdLoadListener listener = listeners.remove(0);
                AdReporter.getInstance().reportAdDelivered(context, placementId);
                if (listener != null) {
                    listener.onLoaded(ad);
                }
            }
            LogSDK.i("Feed-callback-aft:listenerSize =" + listeners.size() + "-adSize=" + pendingFeeds.size());
        }
    }

    /**
     * 通知广告加载错误。
     */
    private void notifyError(int code, String msg) {
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            // Every queued listener gets the same error once; the queue is emptied before they are called.
            if (!listeners.isEmpty()) {
                List<IAdListener.FeedAdLoadListener> current = new ArrayList<>(listeners);
                listeners.clear();
                for (IAdListener.FeedAdLoadListener listener : current) {
                    listener.onError(code, msg);
                }
            }
        }
    }

    /**
     * Only the last holder resets the cursor, loading flag and groups. A return value of true
     * means the loader is finished.
     */
    public boolean release(Activity activity) {
        --refCount;
        if (refCount == 0) {
            reset();
            return true;
        }
        return false;
    }

}
