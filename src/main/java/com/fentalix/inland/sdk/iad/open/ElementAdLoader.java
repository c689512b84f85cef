package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentalix.inland.sdk.adclub.element.IAdClubElement;
import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import java.util.ArrayList;
import java.util.List;

import sdk.base.hm.common.http.ICallback;
import sdk.log.hm.open.LogSDK;

/**
 * Loads one element ad per call. It fetches the config, or falls back to the last cached config,
 * then tries the groups in order. All items of a group are requested at once and the first fill is
 * kept. The loader is reference counted, and only the last release frees the kept ad.
 */
public class ElementAdLoader {

    public final String tag = ElementAdLoader.class.getSimpleName();

    public IAdListener.ElementAdLoadListener adListener;
    //缓存成功的广告
    public IAdClubParams.Element element;
    // 是否已有广告返回
    public boolean loaded = false;
    // 当前请求的广告组序号，用于上报
    public int groupIndex = 1;
    // 是否在加载中
    public boolean loading = false;
    // 引用计数
    public int refCount = 0;
    public List<AdConfig> adGroups = new ArrayList<>();


    /**
     * The creator counts as the first holder, so refCount starts at 1 and one release frees the
     * loader unless retain was called again.
     */
    public ElementAdLoader() {
        retain();
    }

    public void retain() {
        refCount++;
    }

    public void loadElement(Activity activity, String placementId, float width, float height) {
        // reset runs after the in-progress check, so a call that returns early leaves the
        // kept element, the loaded flag and the group list of the running load untouched.
        if (loading) {
            LogSDK.i("Element-isLoading");
            return;
        }
        reset();
        requestConfig(activity, placementId, width, height);
    }

    private void reset() {
        if (adGroups != null) {
            adGroups.clear();
        }
        element = null;
        loaded = false;
    }

    public void setAdListener(IAdListener.ElementAdLoadListener listener) {
        this.adListener = listener;
    }

    // 读取缓存的广告配置，做兜底使用
    private AdConfigResponse readCachedConfig(Context context, String placementId, int resultCode, String desc) {
        AdConfigPreferences preferences = AdCacheHolder.getInstance(context).getFeedCache();
        String elementConfig = preferences.getElement(placementId);
        if (TextUtils.isEmpty(elementConfig)) {
            if (adListener != null) {
                adListener.onError(resultCode, desc);
            }
            return null;
        }
        AdConfigResponse adConfig = new Gson().fromJson(elementConfig, AdConfigResponse.class);
        if (adConfig == null) {
            if (adListener != null) {
                adListener.onError(Integer.MIN_VALUE, "insideAds is null");
            }
            return null;
        }
        return adConfig;
    }

    /**
     * 1.拉取广告配置信息
     */
    private void requestConfig(Activity activity, String placementId, float width, float height) {
        this.loading = true;
        LogSDK.i("Element-requestConfig");
        AdReporter.getInstance().reportConfigRequest(activity, placementId);
        AdClient.getInstance().getAdConfigApi().requestAdConfig(activity, placementId, new ICallback<AdConfigResponse>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigResponse data) {
                // The callback can arrive after the activity is gone. In that case nothing is
                // cached, reported or requested.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    loading = false;
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "activity is finish");
                    }
                    return;
                }
                LogSDK.i("Element-requestConfig:resultCode=" + resultCode + "-desc=" + desc);
                AdReporter.getInstance().reportConfigResult(activity, placementId, resultCode, desc);
                AdConfigResponse adData = null;
                // Only a successful, non-null response overwrites the cache. Any other result
                // falls back to the last good config stored for this placement.
                if (resultCode == 0 && data != null) {
                    //缓存数据
                    String adStr = new Gson().toJson(data);
                    AdCacheHolder.getInstance(activity).getFeedCache().setElement(placementId, adStr);
                    adData = data;
                } else {//读取缓存的数据
                    adData = readCachedConfig(activity, placementId, resultCode, desc);
                    if (adData == null) {
                        loading = false;
                        AdReporter.getInstance().reportConfigFailure(activity, placementId, "ad config params is null");
                        return;
                    }
                }
                applyConfig(activity, placementId, adData, width, height);
            }
        });
    }

    private void applyConfig(Activity activity, String placementId, AdConfigResponse adData, float width, float height) {
        if (adData == null || adData.getGroups() == null || adData.getGroups().isEmpty()) {
            this.loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, placementId, "ad config params is null");
            if (adListener != null) {
                adListener.onError(Integer.MIN_VALUE, "ad config params is null");
            }
            return;
        }
        //调用平台 SDK 开始获取广告信息
        LogSDK.i("Element-switch=" + adData.getSwitchState());
        // The switch must be exactly 1. Any other value, including 0, counts as off.
        if (adData.getSwitchState() != 1) {
            this.loading = false;
            AdReporter.getInstance().reportConfigFailure(activity, placementId, "switch is off");
            if (adListener != null) {
                adListener.onError(Integer.MIN_VALUE, "switch is off");
            }
            return;
        }
        List<AdConfig> groups = adData.getGroups();
        if (groups != null && !groups.isEmpty()) {
            adGroups.addAll(groups);
        }
        if (adGroups.isEmpty()) {
            this.loading = false;
            if (adListener != null) {
                AdReporter.getInstance().reportConfigFailure(activity, placementId, "ad config group is empty");
                adListener.onError(Integer.MIN_VALUE, "ad config group is empty");
            }
            return;
        }
        LogSDK.i("Element-groupSize=" + adGroups.size());
        //上报：有可请求的广告组
        AdReporter.getInstance().reportGroupsReady(activity, placementId);
        // groupIndex is 1-based and is sent with every report for the current group. It restarts
        // at 1 for each new config.
        this.groupIndex = 1;
        loadGroups(activity, placementId, width, height);
    }

    private void loadGroups(Activity activity, String placementId, float width, float height) {
        if (adGroups.isEmpty()) {
            this.loading = false;
            if (adListener != null) {
                adListener.onError(Integer.MIN_VALUE, "adGroupList is empty");
            }
            return;
        }
        // 取出第一组广告，去请求
        AdConfig adGroup = adGroups.get(0);
        IAdListener.ElementAdLoadListener groupListener = new IAdListener.ElementAdLoadListener() {
            @Override
            public void onLoaded(List<IAdClubElement> ads) {
                loading = false;
                if (ElementAdLoader.this.adListener != null) {
                    ElementAdLoader.this.adListener.onLoaded(ads);
                }
            }

            @Override
            public void onError(int resultCode, String desc) {
                // Moves on only while another group remains. The last group's error reaches the
                // caller with that group's own code and description.
                if (adGroups.size() > 1) {
                    //移除当前广告组，继续请求下一组
                    adGroups.remove(0);
                    groupIndex++;
                    loadGroups(activity, placementId, width, height);
                } else {
                    loading = false;
                    if (ElementAdLoader.this.adListener != null) {
                        ElementAdLoader.this.adListener.onError(resultCode, desc);
                    }
                }
            }
        };
        LogSDK.i("Element-requestAd");
        loadGroup(activity, placementId, adGroup, width, height, groupListener);
    }

    /**
     * 加载某一组广告，执行并发竞价逻辑。
     *
     * @param adGroup  广告组
     * @param listener 广告组加载结果回调
     */
    private void loadGroup(Activity act, String placementId, AdConfig adGroup, float width, float height, IAdListener.ElementAdLoadListener listener) {
        final List<AdItem> configs = adGroup.getItems();
        if (configs == null || configs.isEmpty()) {
            if (listener != null) {
                listener.onError(Integer.MIN_VALUE, "ads is empty");
            }
            return;
        }
        //同一组广告可以请求的个数
        final int[] count = {configs.size()};
        //并发竞价，循环请求广告组中的所有数据
        for (AdItem cfg : configs) {
            AdSource adSource = null;
            try {
                String adSrc = new Gson().toJson(cfg.getParams());
                adSource = new Gson().fromJson(adSrc, ElementAdSource.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adSource == null) {
                count[0]--;
                if (count[0] <= 0 && !loaded && listener != null) {
                    listener.onError(Integer.MIN_VALUE, "ad source is null");
                }
                continue;
            }
            adSource.setAdId(cfg.getAdId());
            final IAdClubParams.Element adElement = IAdClubParams.Element.getInstance();
            adElement.setPlatform(PlatformMapper.toClubPlatform(adSource.getPlatform()));
            adElement.setAdId(adSource.getAdId());
            adElement.setWidth(width);
            adElement.setHeight(height);
            // Each platform request asks for a single ad.
            adElement.setCount(1);
            final int platform = PlatformMapper.toPlatformCode(adElement.getPlatform());
            LogSDK.i("Element-request:platform =" + adSource.getPlatform());
            AdReporter.getInstance().reportAdRequest(act, groupIndex, placementId, adSource.getPlatform(), 10, adSource.getAdId());
            //执行竞价逻辑
            IAdClubSDK.loadElement(act, adElement, new IAdClubListener.ElementAdListenerLoad() {
                @Override
                public void onLoaded(List<IAdClubElement> ads) {
                    if (adElement == null) return;
                    // An empty result is treated as a failure and counted like any other failed
                    // request.
                    if (ads == null || ads.isEmpty()) {
                        AdReporter.getInstance().reportAdError(act, groupIndex, placementId, platform, 10, adElement.getAdId(), Integer.MIN_VALUE, "ads is empty");
                        count[0]--;
                        if (count[0] <= 0 && !loaded && listener != null) {
                            listener.onError(Integer.MIN_VALUE, "ads is empty");
                        }

                        return;
                    }
                    LogSDK.i("Element-onLoaded:platform =" + PlatformMapper.toPlatformCode(adElement.getPlatform()));
                    AdReporter.getInstance().reportAdLoaded(act, groupIndex, placementId, platform, 10, adElement.getAdId());
                    // Decremented before the loaded check, so late fills are counted as finished
                    // requests too.
                    count[0]--;
                    // First fill wins. Later fills from the same group are destroyed at once so
                    // they hold no platform resources.
                    if (loaded || refCount <= 0) {//有广告返回，放弃后来的的广告
                        destroyPlatform(act, adElement.getPlatform(), adElement.getAdId());
                        return;
                    }
                    loaded = true;
                    ElementAdLoader.this.element = adElement;
                    AdReporter.getInstance().reportAdFilled(act, placementId, platform, 10, element.getAdId());
                    if (listener != null) {
                        listener.onLoaded(ads);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (adElement == null) return;
                    LogSDK.i("Element-onError:platform =" + PlatformMapper.toPlatformCode(adElement.getPlatform()) + "-msg=" + msg);
                    AdReporter.getInstance().reportAdError(act, groupIndex, placementId, platform, 10, adElement.getAdId(), code, msg);
                    // A failed request is destroyed as well, so the platform can free what it
                    // allocated.
                    destroyPlatform(act, adElement.getPlatform(), adElement.getAdId());
                    count[0]--;
                    // The group reports an error only when every request has ended and none
                    // filled. Example: with 3 items, 2 errors and 1 fill bring count to 0, but
                    // loaded is true, so no error is sent.
                    if (count[0] <= 0 && !loaded) {//都请求失败了
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                }
            });
        }
    }

    private void destroyPlatform(Activity activity, int platformId, String adid) {
        LogSDK.i("Element-recycle:platform =" + PlatformMapper.toPlatformCode(platformId));
        IAdClubSDK.destroy(activity, platformId, adid);
    }

    /**
     * 释放广告资源
     */
    public boolean release(Activity activity) {
        // Only the last holder destroys the kept ad, drops the listener and clears state.
        // Returning true tells the caller the loader is finished.
        --refCount;
        if (refCount == 0) {
            if (element != null) {
                destroyPlatform(activity, element.getPlatform(), element.getAdId());
            }
            adListener = null;
            reset();
            return true;
        }
        return false;
    }
}
