/*
 * Adapts the ByteDance SDKs to AdPlatformBase under one TT app id: splash ads through GroMore and
 * full-screen video through Pangle. initSdk initialises both SDKs and sets initialized only if
 * neither throws. Each load first passes canLoad, then uses a per-ad-id object kept in a
 * concurrent map. Show and ready calls look it up by the same id and return false for an unknown
 * id. removeAd takes the id out of both maps and releases what it held.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import sdk.base.hm.common.utils.ReflectionUtils;

/**
 * ByteDance (TT), under one app id: splash ads through GroMore (SplashAdManager) and full-screen
 * video through Pangle (FullScreenVideoAdWrapper), one per ad id. Its other formats answer "not
 * supported".
 */
public class TtAdPlatform extends AdPlatformBase {
    /**
     * Keyed by ad id; each splash load for an id puts a fresh manager in its place.
     */
    public ConcurrentMap<String, SplashAdManager> splashAds = new ConcurrentHashMap<>();
    /**
     * Keyed by ad id; one wrapper per id is kept and reused across loads.
     */
    public ConcurrentMap<String, FullScreenVideoAdWrapper> fullScreenAds = new ConcurrentHashMap<>();
    /**
     * True only after both SDK init calls have returned without an exception.
     */
    public boolean initialized;

    @Override
    public boolean isSdkAvailable() {
        try {
            // Both SDK classes must be found; a ClassNotFoundException from either lookup counts
            // as unavailable.
            return ReflectionUtils.getClass("com.bytedance.sdk.openadsdk.TTAdSdk") != null
                    && ReflectionUtils.getClass("com.bytedance.msdk.api.TTMediationAdSdk") != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isSdkInitialized(Context context) {
        return initialized;
    }

    @Override
    public void initSdk(Application application) {
        if (!isSdkAvailable()) {
            return;
        }
        // Pangle and GroMore are given the same app id.
        String appId = SdkConfigManager.getInstance(application).getConfig().getTTAppId();
        try {
            // TTAdSdk is initialised before TTMediationAdSdk; if either throws, initialized stays
            // false, even though the first may already have run.
            TTAdSdk.init(application, new TTAdConfig.Builder().appId(appId).build());
            TTMediationAdSdk.initialize(application,
                    new com.bytedance.msdk.api.TTAdConfig.Builder().appId(appId).build());
            // Reached only when both init calls returned normally.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSplash(Activity activity, IAdClubParams.Splash splash, IAdClubListener.SplashAdListener listener) {
        if (canLoad(activity, listener)) {
            SplashAdManager manager = new SplashAdManager();
            // Stored before the load starts, so a showSplash for this ad id finds this manager
            // once the ad has loaded.
            splashAds.put(splash.getAdId(), manager);
            manager.loadSplashAd(activity, splash.getAdId(), splash.getTimeOut(), splash.getViewGroup(), listener);
        }
    }

    @Override
    public boolean showSplash(Activity activity, IAdClubParams.Splash splash) {
        SplashAdManager manager = splashAds.get(splash.getAdId());
        // The manager gets the container and object carried by the splash params; false when no
        // splash was loaded for this id.
        return manager != null && manager.showAd(splash.getViewGroup(), splash.getObject());
    }

    @Override
    public void loadFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo, IAdClubListener.FullScreenVideoAdListener listener) {
        if (canLoad(activity, listener)) {
            // Reuses the wrapper already held for this ad id, creating and storing one only the
            // first time.
            FullScreenVideoAdWrapper wrapper = fullScreenAds.get(fullScreenVideo.getAdId());
            if (wrapper == null) {
                wrapper = new FullScreenVideoAdWrapper(activity);
                fullScreenAds.put(fullScreenVideo.getAdId(), wrapper);
            }
            wrapper.load(activity, fullScreenVideo.getAdId(), listener);
        }
    }

    @Override
    public boolean showFullScreen(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        FullScreenVideoAdWrapper wrapper = fullScreenAds.get(fullScreenVideo.getAdId());
        return wrapper != null && wrapper.show(activity);
    }

    @Override
    public boolean isFullScreenReady(Activity activity, IAdClubParams.FullScreenVideo fullScreenVideo) {
        FullScreenVideoAdWrapper wrapper = fullScreenAds.get(fullScreenVideo.getAdId());
        return wrapper != null && wrapper.isReady();
    }

    @Override
    public void removeAd(String adId) {
        // An id may hold a splash, a full-screen video, both or neither; each is removed and
        // released on its own.
        SplashAdManager manager = splashAds.remove(adId);
        if (manager != null) {
            manager.release();
        }
        FullScreenVideoAdWrapper wrapper = fullScreenAds.remove(adId);
        if (wrapper != null) {
            wrapper.release();
        }
    }
}
