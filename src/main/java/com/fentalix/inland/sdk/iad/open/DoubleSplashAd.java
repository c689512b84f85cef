/*
 * Loads two splash ads for one slot and hands them to the caller to show as first and second.
 * loadAd starts from the cached slot config, or fetches it from the network when the cache is
 * empty. requestAd then requests every item of the head group in adGroups at once through
 * IAdClubSDK.loadSplash, and each item's listener stores a success or failure in splashResults
 * under the item's index. checkResults and dispatchResults walk those results in index order under
 * a group deadline, taking the first two successes as firstSplashParams and secondSplashParams and
 * firing the matching load callbacks. When a group ends with fewer than two ads, the error goes
 * through the listener from createListener, which retries with the next group and keeps the count
 * of ads already loaded. reset clears this shared state and the chosen ads; loadAd itself does
 * not.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fentalix.inland.sdk.adclub.open.IAdClubListener.SplashAdListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams.Splash;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;
import com.fentalix.inland.sdk.iad.open.IAdListener.BaseListener;
import com.fentalix.inland.sdk.iad.open.IAdListener.DoubleSplashAdListener;

import java.util.List;

import sdk.base.hm.common.http.ICallback;
import sdk.log.hm.open.LogSDK;

/**
 * 双开屏
 */
public class DoubleSplashAd extends AdBase {
    /**
     * 第一个开屏参数
     */
    public IAdClubParams.Splash firstSplashParams;
    /**
     * 第二个开屏参数
     */
    public IAdClubParams.Splash secondSplashParams;
    /**
     * 第一个开屏容器
     */
    public ViewGroup firstContainer;
    /**
     * 第二个开屏容器
     */
    public ViewGroup secondContainer;
    /**
     * 请求开始时间
     */
    public long startTime = 0;

    /**
     * 定义超时时长
     */
    public long timeoutMillis = 5 * 1000;
    /**
     * 加载count
     */
    public int loadedCount = 0;
    /**
     * 加载结果
     */
    public SparseArray<SplashResult> splashResults = new SparseArray<SplashResult>();


    /**
     * 开屏广告加载监听
     */
    private DoubleSplashAdListener createListener(final Activity activity,final AdCallback callback) {
        // Bridges group outcomes to the caller's listener. Every forward goes through listenerOf,
        // which yields null when the caller's listener is not a DoubleSplashAdListener, hence the
        // null checks.
        DoubleSplashAdListener splashAdListener = new DoubleSplashAdListener() {

            @Override
            public void onError(int code, String msg) {
                // Falls back only while another group remains and fewer than two ads are in hand:
                // the head group is dropped, groupIndex advances and requestAd starts over on the
                // new head. loadedCount is kept, so an ad already taken as first stays first.
                // Example: three groups, one ad loaded, group fails; two groups remain and the
                // second ad is sought there.
                if (adGroups.size()>1 && loadedCount<2){
                    adGroups.remove(0);
                    groupIndex++;
                    requestAd(activity,callback);
                }else{
                    // When no group is left, or two ads are already loaded, loading ends and the
                    // error reaches the caller.
                    loading = false;
                    if (listenerOf(DoubleSplashAd.this)!=null)
                    listenerOf(DoubleSplashAd.this).onError(code,msg);
                }
            }

            @Override
            public void onFirstSplashAdClicked() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashAdClicked();
            }

            @Override
            public void onFirstSplashAdLoad() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashAdLoad();
            }

            @Override
            public void onFirstSplashAdShow() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashAdShow();
            }

            @Override
            public void onFirstSplashAdSkip() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashAdSkip();
            }

            @Override
            public void onFirstSplashAdTimeOver() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashAdTimeOver();
            }

            @Override
            public void onFirstSplashTimeout() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onFirstSplashTimeout();
            }

            @Override
            public void onSecondSplashAdClicked() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashAdClicked();
            }

            @Override
            public void onSecondSplashAdLoad() {
                // Only the second load ends the loading phase; after the first load a second ad is
                // still being sought, so loading stays set.
                loading = false;
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashAdLoad();
            }

            @Override
            public void onSecondSplashAdShow() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashAdShow();
            }

            @Override
            public void onSecondSplashAdSkip() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashAdSkip();
            }

            @Override
            public void onSecondSplashAdTimeOver() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashAdTimeOver();
            }

            @Override
            public void onSecondSplashTimeout() {
                if (listenerOf(DoubleSplashAd.this)!=null)
                listenerOf(DoubleSplashAd.this).onSecondSplashTimeout();
            }
        };
        return splashAdListener;
    }

    /**
     * 请求配置
     *
     * @param activity 上下文
     */
    private void requestConfig(final Activity activity, final AdCallback callback) {
        LogSDK.i(getLogTag()+"requestConfig");
        AdReporter.getInstance().reportConfigRequest(activity, slotId);
        recordEvent("REQUEST_CONFIG",-1,slotId,System.currentTimeMillis());
        AdClient.getInstance().getAdConfigApi().requestAdConfig(activity, slotId, new ICallback<AdConfigResponse>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigResponse adConfigResponse) {
                // The Activity may have closed while the network call ran. In that case the
                // attempt is abandoned and reported as an error, and no ads are loaded into it.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    if (loading)
                        loading = false;
                    if (listenerOf(DoubleSplashAd.this)!=null)
                    listenerOf(DoubleSplashAd.this).onError(Integer.MIN_VALUE, "activity is finish");
                    return;
                }
                AdReporter.getInstance().reportConfigResult(activity, slotId, resultCode, desc);
                LogSDK.i(getLogTag()+"requestConfig:" + "resultCode=" + resultCode + "-desc=" + desc);
                reportRequestTime(activity, slotId);
                // A good answer is cached as JSON under the slot id before it is applied, so the
                // next loadAd can start from the cache.
                if (resultCode == 0 && adConfigResponse != null) {
                    String json =  new Gson().toJson(adConfigResponse);
                    AdCacheHolder.getInstance(activity).getFeedCache().setSplash(slotId,json);
                    applyConfig(activity,adConfigResponse, callback);
                } else {
                    loading = false;
                    if (listenerOf(DoubleSplashAd.this)!=null)
                    listenerOf(DoubleSplashAd.this).onError(resultCode, desc);
                }
            }
        });
    }

    private DoubleSplashAdListener findDoubleSplashListener(){
        // The stored listener is typed as BaseListener; anything other than a
        // DoubleSplashAdListener counts as no listener.
        BaseListener baseListener = listener;
        if (baseListener!=null && baseListener instanceof DoubleSplashAdListener){
            return (DoubleSplashAdListener) baseListener;
        }
        return null;
    }


    @Override
    public void saveConfig(Activity context, String slotId, String config) {
        // Writes the same cache entry that loadAd reads and that both config requests refresh.
        AdCacheHolder.getInstance(context).getFeedCache().setSplash(slotId,config);
    }

    @Override
    public void loadAd(Activity activity, AdCallback callback) {
        // loading stays true until the second ad loads or an error ends the attempt.
        loading = true;
        String config = AdCacheHolder.getInstance(activity).getFeedCache().getSplash(slotId);
        // On the cached path the stored config is used at once. A fresh copy is fetched only to
        // update the cache, so config changes take effect on the next load, not this one.
        if (TextUtils.isEmpty(config)) {
            requestConfig(activity, callback);
        } else {
            AdConfigResponse response = new Gson().fromJson(config, AdConfigResponse.class);
            Context context = activity.getApplicationContext();
            applyConfig(activity,response, callback);
            // Takes the application Context rather than the Activity, since this fetch only
            // updates the cache.
            requestConfigOnly(context, callback);
        }
    }


    /**
     * 请求广告配置
     *
     * @param context 上下文
     */
    private void requestConfigOnly(final Context context, AdCallback callback) {
        // Refreshes the cached config without loading ads. The callback argument is not used, and
        // a failed answer leaves the old cache entry in place.
        if (context==null)
            return;
        LogSDK.i(getLogTag()+"requestConfigOnly");
        AdReporter.getInstance().reportConfigRequest(context, slotId);
        recordEvent("REQUEST_CONFIG",-1,slotId,System.currentTimeMillis());
        AdClient.getInstance().getAdConfigApi().requestAdConfig(context, slotId, new ICallback<AdConfigResponse>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigResponse adConfigResponse) {
                AdReporter.getInstance().reportConfigResult(context, slotId, resultCode, desc);
                LogSDK.i(getLogTag()+"requestConfigOnly:" + "resultCode=" + resultCode + "-desc=" + desc);
                reportRequestTime(context, slotId);
                if (resultCode == 0 && adConfigResponse != null) {
                    String json =  new Gson().toJson(adConfigResponse);
                    AdCacheHolder.getInstance(context).getFeedCache().setSplash(slotId,json);
                }
            }
        });
    }
    /**
     * 初始化
     *
     * @param activity 上下文
     * @param slotId 广告位ID
     */
    public void init(Activity activity,String slotId){
        // Sets the slot and warms the cache, so a later loadAd for this slot can start from a
        // stored config without waiting on the network.
        this.slotId = slotId;
        requestConfigOnly(activity,null);
    }


    @Override
    public void requestAd(Activity activity,AdCallback callback) {
        // Each group attempt starts with requested cleared; while it is set, the per-item
        // listeners ignore incoming results.
        requested = false;
        // Always works on the head of adGroups; createListener removes the head before calling
        // this again to fall back.
        AdConfig config_= adGroups.get(0);
        LogSDK.i(getLogTag()+"requestAd");
        requestGroups(activity,config_,callback,createListener(activity, callback));
    }

    @Override
    public void reset(Activity activity) {
        if (adGroups != null) {
            adGroups.clear();
        }

        // An ad already chosen but now discarded is reported with reason reset, the same report
        // used for ads that arrive too late.
        if (firstSplashParams != null) {
            reportTimeout(activity,PlatformMapper.toPlatformCode(firstSplashParams.getPlatform()),firstSplashParams.getAdId(),"reset");
        }
        if (secondSplashParams != null) {
            reportTimeout(activity,PlatformMapper.toPlatformCode(secondSplashParams.getPlatform()),secondSplashParams.getAdId(),"reset");
        }

        firstSplashParams = null;
        secondSplashParams = null;
        firstContainer = null;
        secondContainer = null;
        this.splashResults.clear();
        // groupIndex restarts at 1, and createListener raises it once per fallback group.
        this.groupIndex = 1;
        this.requested = false;
        loadedCount = 0;
        startTime = 0;
        groupCount = 0;
        stopTimeout();

    }

    /**
     * 遍历请求组
     *
     * @param activity 上下文
     * @param config 配置
     * @param callback 回调
     */
    private void requestGroups(final Activity activity, AdConfig config,AdCallback callback,final DoubleSplashAdListener listener) {
        // The callback is expected to be a ContainerHolder. Its two containers are attached later
        // to whichever ads become first and second.
        ContainerHolder containerHolder = asContainer(callback);
        firstContainer=containerHolder.getFirstContainer();
        secondContainer= containerHolder.getSecondContainer();
        List<AdItem> ads = config.getItems();
        // The group's own timeout replaces the 5000 ms default and bounds the whole group, not
        // each item.
        timeoutMillis = config.getTimeout();
        // An empty group is reported through the given listener, which is createListener's
        // onError, so the next group can still be tried; no timer is started.
        if (ads == null || ads.isEmpty()) {
            if (listener != null) {
                listener.onError(Integer.MIN_VALUE, "ads is empty");
            }
            return;
        }
        // startTime and groupCount define the deadline and the number of indexes checkResults
        // waits for. groupCount includes items skipped below. Skipped items never answer, so their
        // indexes are filled only when the deadline passes.
        startTime = System.currentTimeMillis();
        groupCount = ads.size();
        startTimeout(activity,listener,timeoutMillis);
        //下载二次确认
        boolean isDisable = AdCacheHolder.getInstance(activity).getElementCache().isDownloadConfirmDisabled();
        // All items are requested together; position in the list, not speed of response, decides
        // which success becomes first.
        for (int i = 0; i < ads.size(); i++) {
            AdItem group = ads.get(i);
            if (group == null) {
                continue;
            }
            AdPlatformInfo platformInfo = null;
            try {
                // Item params are converted to AdPlatformInfo by a JSON round trip; an item whose
                // params fail to convert is skipped.
                String json =  new Gson().toJson(group.getParams());
                platformInfo = new Gson().fromJson(json, AdPlatformInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (platformInfo == null) {
                continue;
            }
            platformInfo.setGroup(group.getRemote());
            // The Splash object built here is what dispatchResults later compares by identity with
            // firstSplashParams.
            final Splash splashParams = IAdClubParams.Splash.getInstance();
            splashParams.setPlatform(PlatformMapper.toClubPlatform(platformInfo.getPlatform()));
            splashParams.setTimeOut(platformInfo.getTimeOut());
            splashParams.setDisableDownloadConfirmDialog(isDisable);
            splashParams.setAdId(platformInfo.getAdId());
            recordEvent("request",platformInfo.getPlatform(),platformInfo.getAdId(),"");
            AdReporter.getInstance().reportAdRequest(activity, groupIndex, slotId, platformInfo.getPlatform(),5,platformInfo.getAdId());
            SplashResult result = new SplashResult();
            result.setSplash(splashParams);
            // The loop index becomes the result's key in splashResults, which is how
            // dispatchResults keeps list order.
            final int index = i;
            recordEvent("REQUEST",platformInfo.getPlatform(),splashParams.getAdId(),System.currentTimeMillis());
            IAdClubSDK.loadSplash(activity, splashParams, createSplashListener(activity,index,result,listener));
        }

    }


    /**
     * Per-item listener. Load, error and timeout feed splashResults. Click, show, skip and
     * time-over are routed to the first or second callback by matching ad ids.
     */
    private SplashAdListener createSplashListener(final Activity activity, final int index, final SplashResult result, final DoubleSplashAdListener listener){
        final Splash local = result.getSplash();
        final int platformCode = PlatformMapper.toPlatformCode(local.getPlatform());
        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                recordEvent("onError",platformCode,local.getAdId(),"msg="+msg);
                AdReporter.getInstance().reportAdError(activity, groupIndex, slotId,  platformCode, 5, local.getAdId(),code, msg);
                reportRequest(activity,platformCode,local.getAdId());
                // A failure is recorded only while fewer than two ads are loaded and requested is
                // clear; otherwise it is reported but does not affect the outcome.
                if (loadedCountOf(DoubleSplashAd.this)<2 && !requested){
                    result.setSuccess(false);
                    result.setCode(code);
                    result.setMsg(msg);
                    resultsOf(DoubleSplashAd.this).append(index, result);
                    checkResults(activity,listener);
                }
            }

            @Override
            public void onAdClicked() {
                recordEvent("onAdClicked",platformCode,local.getAdId(),"");
                AdReporter.getInstance().reportAdClick(activity, groupIndex, slotId, platformCode,5, local.getAdId());
                if (listener==null){
                    return;
                }
                // Routes by ad id; an id matching both chosen ads resolves to the first. Events
                // from ads never chosen match neither and are only reported.
                if (firstParamsOf(DoubleSplashAd.this)!=null && firstParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onFirstSplashAdClicked();
                }else if (secondParamsOf(DoubleSplashAd.this)!=null && secondParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onSecondSplashAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                recordEvent("onAdShow",platformCode,local.getAdId(),"");
                AdReporter.getInstance().reportAdShow(activity, groupIndex, slotId,  platformCode, 5, local.getAdId());
                reportShow(activity,platformCode,local.getAdId());
                if (listener==null){
                    return;
                }
                if (firstParamsOf(DoubleSplashAd.this)!=null && firstParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onFirstSplashAdShow();
                }else if (secondParamsOf(DoubleSplashAd.this)!=null && secondParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onSecondSplashAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                recordEvent("onAdSkip",platformCode,local.getAdId(),"");
                if (listener==null){
                    return;
                }
                if (firstParamsOf(DoubleSplashAd.this)!=null && firstParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onFirstSplashAdSkip();
                }else if (secondParamsOf(DoubleSplashAd.this)!=null && secondParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onSecondSplashAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                recordEvent("onAdTimeOver",platformCode,local.getAdId(),"");
                if (listener==null){
                    return;
                }
                if (firstParamsOf(DoubleSplashAd.this)!=null && firstParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onFirstSplashAdTimeOver();
                }else if (secondParamsOf(DoubleSplashAd.this)!=null && secondParamsOf(DoubleSplashAd.this).getAdId().equals(local.getAdId())){
                    listener.onSecondSplashAdTimeOver();
                }
            }

            @Override
            public void onSplashAdLoad(int platformInt, Object object) {
                // A load into a finished or destroyed Activity is dropped without reporting or
                // recording.
                if (activity==null || activity.isFinishing() || activity.isDestroyed()){
                    return;
                }
                recordEvent("onSplashAdLoad",platformCode,local.getAdId(),"");
                AdReporter.getInstance().reportAdLoaded(activity, groupIndex, slotId,  platformCode, 5, local.getAdId());
                reportFill(activity,platformCode,local.getAdId());
                reportLoad(activity,platformCode,local.getAdId());
                // The platform's loaded object rides on this item's Splash params, which become
                // firstSplashParams or secondSplashParams if chosen.
                if (loadedCountOf(DoubleSplashAd.this)<2 && !requested){
                    result.setSuccess(true);
                    result.getSplash().setObject(object);
                    resultsOf(DoubleSplashAd.this).append(index, result);
                    checkResults(activity,listener);
                }else{
                    // A load that arrives once two ads are in hand, or while requested is set, is
                    // reported with reason has load and otherwise discarded.
                    reportTimeout(activity,platformCode,local.getAdId(),"has load");
                }

            }

            @Override
            public void onTimeout() {
                recordEvent("onTimeout",platformCode,local.getAdId(),"");
                AdReporter.getInstance().reportAdError(activity, groupIndex, slotId, platformCode,5, local.getAdId(), Integer.MIN_VALUE, "TIME_OUT");
                reportRequest(activity,platformCode,local.getAdId());
                // A platform timeout counts as a failure with code Integer.MIN_VALUE, like any
                // other error.
                if (loadedCountOf(DoubleSplashAd.this)<2 && !requested){
                    result.setSuccess(false);
                    result.setCode(Integer.MIN_VALUE);
                    result.setMsg("TIME_OUT");
                    resultsOf(DoubleSplashAd.this).append(index, result);
                    checkResults(activity,listener);
                }
            }
        };
        return splashAdListener;
    }

    @Override
    public void checkResults(Activity activity, BaseListener listener) {
        DoubleSplashAdListener dsListener = (DoubleSplashAdListener) listener;
        // Any result cancels the pending timeout timer; it is started again for the remaining time
        // while results are still awaited.
        stopTimeout();
        // Past the deadline nothing more is awaited: every missing index gets a timeout failure,
        // so dispatchResults can walk the full range.
        if (System.currentTimeMillis() - startTime > timeoutMillis) {
            LogSDK.i(getLogTag()+"-callback:timeout");
            for (int i = 0; i < groupCount; i++) {
                // indexOfKey(i) equals i only when keys 0..i are all present. Earlier gaps were
                // already filled in earlier passes, so this tests whether index i itself is
                // missing. Example: groupCount 3 with keys {0, 2}: i=1 gets a negative index and
                // is filled; then key 2 sits at position 2 and is kept.
                if (splashResults.indexOfKey(i) != i) {
                    ResultHolder<Splash> result = new SplashResult();
                    result.setSuccess(false);
                    result.setCode(Integer.MIN_VALUE);
                    result.setMsg("timeout");
                    ((SparseArray) this.splashResults).append(i, result);
                }
            }
            dispatchResults(activity,dsListener);
        }else {
            // Within the deadline, a group of two or more items waits for at least two results
            // before dispatching.
            if (groupCount > 1 && splashResults.size() <= 1) {
                restartTimeout(activity, dsListener);
                return;
            }
            // Dispatch starts only once index 0 has answered. Because keys are sorted and
            // distinct, key 1 at position 1 implies key 0 at position 0, so both tests come down
            // to that. Later results wait because index 0 takes priority.
            int firstGroup = splashResults.keyAt(0);
            if (groupCount > 1) {
                int secondGroup = splashResults.keyAt(1);
                if (firstGroup == 0 || secondGroup == 1) {
                    LogSDK.i(getLogTag()+"-callback:normal");
                    dispatchResults(activity, dsListener);
                }
            } else {
                if (firstGroup == 0) {
                    LogSDK.i(getLogTag()+"-callback:normal");
                    dispatchResults(activity, dsListener);
                }
            }
            // Re-armed even after a dispatch; restartTimeout does nothing once two ads are loaded
            // or groupCount has been reset to 0.
            restartTimeout(activity, dsListener);
        }

    }


    private void restartTimeout(Activity activity, DoubleSplashAdListener listener) {
        // Keeps the group deadline while results are still awaited.
        if (groupCount > 0 && loadedCount < 2) {
            stopTimeout();
            // Arms the timer for what is left of the group deadline. Example: timeoutMillis 5000
            // with 1200 ms elapsed gives 3800 ms.
            startTimeout(activity, listener, timeoutMillis - (System.currentTimeMillis() - startTime));
        }
    }

    private void dispatchResults(Activity activity, DoubleSplashAdListener listener) {
        LogSDK.i(getLogTag()+"-callback:" + splashResults.toString());
        // The walk stops at the first gap in the keys, so results after an unanswered index are
        // not used yet. Example: with keys {0, 2}, index 0 is handled, position 1 holds key 2, and
        // the walk returns.
        for (int i = 0; i < splashResults.size(); i++) {
            if (splashResults.keyAt(i) != i) {
                return;
            }
            SplashResult result = splashResults.valueAt(i);
            Splash splashParams = result.getSplash();
            // A result without Splash params was filled in by the deadline pass. It only matters
            // at the last index, where it ends the group with its timeout error.
            if (splashParams == null) {
                if (i == groupCount-1){
                    splashResults.clear();
                    groupCount=0;
                    if (listener != null) {
                        listener.onError(result.getCode(), result.getMsg());
                    }
                    return;
                }

            }else {
                int platformCode = PlatformMapper.toPlatformCode(splashParams.getPlatform());
                // Two ads are already in hand, so a further result is reported as arriving after
                // loading finished.
                if (loadedCount >= 2){
                    reportTimeout(activity,platformCode,splashParams.getAdId(), "has load");
                }else{

                    if (!result.isSuccess()) {
                        // A failure at the last index ends the group with that item's error;
                        // failures at earlier indexes are passed over.
                        if (i == groupCount-1){
                            splashResults.clear();
                            groupCount=0;
                            if (listener != null) {
                                listener.onError(result.getCode(), result.getMsg());
                            }
                            return;
                        }
                    } else if (splashParams != firstSplashParams) {
                        // The identity check keeps one success from being counted twice: results
                        // stay in splashResults, and each dispatch walks again from index 0.
                        // Example: index 0 loads and becomes first; when index 1 loads later,
                        // index 0 is skipped and index 1 becomes second.
                        loadedCount++;
                        if (listener != null) {
                            // loadedCount carries across groups, so after a fallback the new
                            // group's first success becomes the second ad.
                            if (loadedCount == 1) {
                                firstSplashParams = splashParams;
                                firstSplashParams.setViewGroup(firstContainer);
                                AdReporter.getInstance().reportAdFilled(activity, slotId,  platformCode,5, firstSplashParams.getAdId());
                                listener.onFirstSplashAdLoad();
                            } else if (loadedCount == 2) {
                                secondSplashParams = splashParams;
                                secondSplashParams.setViewGroup(secondContainer);
                                AdReporter.getInstance().reportAdFilled(activity, slotId, platformCode, 5, secondSplashParams.getAdId());
                                listener.onSecondSplashAdLoad();
                                // With both ads chosen the group is finished. Clearing the results
                                // also ends this loop, and resetting groupCount keeps
                                // restartTimeout from re-arming.
                                splashResults.clear();
                                groupCount=0;
                            }
                        }
                    }
                }

            }
        }

        // Reached when the walk ends without a second ad. While some index has not answered yet,
        // its result is awaited. Once all have answered, the error goes to createListener, which
        // may try the next group with loadedCount kept.
        if (loadedCount < 2 && splashResults.size() >= groupCount) {
            // Example: a one-item group whose item loads gives loadedCount 1 with one result of
            // one, so this error is sent and createListener can seek the second ad in the next
            // group.
            splashResults.clear();
            groupCount=0;
            if (listener != null) {
                listener.onError(Integer.MIN_VALUE, "No more advertising platforms");
            }
        }

    }

    @Override
    public String getConfig(Context activity) {
        // Reads the same cache entry that saveConfig and the config requests write.
        return AdCacheHolder.getInstance(activity).getFeedCache().getSplash(slotId);
    }

    @Override
    public int getAdType() {
        // Ad type 5, the same value passed to every AdReporter call in this class.
        return 5;
    }

    @Override
    public String getLogTag() {
        return "DoubleSplash-";
    }

    /**
     * Static accessors let the anonymous listeners read this instance's state.
     */
    public static IAdListener.DoubleSplashAdListener listenerOf(DoubleSplashAd to){
        return to.findDoubleSplashListener();
    }

    private ContainerHolder asContainer(AdCallback callback){
        // Any other callback type yields null.
        if (callback != null && callback instanceof  ContainerHolder) {
            return (ContainerHolder) callback;
        }
        return null;
    }

    public static int loadedCountOf(DoubleSplashAd to){
        return to.loadedCount;
    }

    public static SparseArray resultsOf(DoubleSplashAd to){
        return to.splashResults;
    }

    public static Splash firstParamsOf(DoubleSplashAd to){
        return to.firstSplashParams;
    }

    public static Splash secondParamsOf(DoubleSplashAd to){
        return to.secondSplashParams;
    }

    /**
     * Position 1 or 2 names the first or second ad; any other position gives false.
     */
    public boolean isLoaded(int position){
        if (position==1){
            return firstSplashParams!=null;
        }else if (position==2){
            return secondSplashParams!=null;
        }
        return false;
    }

    /**
     * Shows the chosen ad through IAdClubSDK in the container attached at dispatch. Returns false
     * when the position is unknown or that ad was not loaded.
     */
    public boolean showSplash(Activity activity,int position){
        if (position==1){
            if (firstSplashParams==null){
                LogSDK.i(getLogTag()+"-isShownError : firstSplashParams is null");
                return false;
            }
            boolean isShow = IAdClubSDK.showSplash(activity,firstSplashParams);
            LogSDK.i(getLogTag()+"-isFirstShown ="+isShow);
            return isShow;
        }else if (position==2){
            if (secondSplashParams==null){
                LogSDK.i(getLogTag()+"-isShownError : secondSplashParams is null");
                return false;
            }
            boolean isShow = IAdClubSDK.showSplash(activity,secondSplashParams);
            LogSDK.i(getLogTag()+"-isSecondShown ="+isShow);
            return isShow;
        }
        return false;
    }
}
