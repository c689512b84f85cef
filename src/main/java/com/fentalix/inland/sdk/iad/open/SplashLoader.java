/*
 * Loads one splash through the club SDK and shows it in the caller's container as soon as AdLoader
 * picks it. requestPlatform puts the container and the group timeout onto the Splash params.
 * onPlatformLoad turns the club's splash events into AdLoader steps, and notifyAdReady shows the
 * ad using the activity that load stored. Set container before load; a successful release clears
 * both references.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * A single splash (IAdSDK.Splash.load): the chosen ad is shown in the container as soon as it is
 * chosen. Skip and time-over go straight to the listener.
 */
public class SplashLoader extends AdLoader<AdModel, IAdClubParams.Splash, IAdListener.SplashAdListener, RequestParams, SplashResult> {
    /**
     * Read by requestPlatform for every splash request, so it must be set before load.
     */
    public ViewGroup container;
    public Activity activity;

    @Override
    public void load(Activity activity, String slotId, RequestParams params) {
        // Stored before the super call, so it is already set when any step of this load reaches
        // notifyAdReady.
        this.activity = activity;
        super.load(activity, slotId, params);
    }

    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        AdCacheHolder.getInstance(activity).getFeedCache().setSplash(slotId, insideConfig);
    }

    @Override
    public void requestPlatform(IAdClubParams.Splash item, RequestParams params) {
        item.setViewGroup(container);
        // Narrowed to int for the club SDK, so the platform gets the same time limit as the group.
        item.setTimeOut((int) timeoutMillis);
    }

    @Override
    public void onPlatformLoad(final Activity activity, final IAdClubParams.Splash item, final SplashResult result, final int index) {
        final int platform = item.getPlatform();
        IAdClubSDK.loadSplash(activity, item, new IAdClubListener.SplashAdListener() {
            @Override
            public void onSplashAdLoad(int platformId, Object ad) {
                // The loaded ad travels on the Splash params, which SplashResult returns from
                // getSplash for showSplash.
                item.setObject(ad);
                SplashLoader.this.onLoaded(activity, result, platform, item, index, new ViewLoadCallback<SplashResult>() {
                    @Override
                    public boolean isViewEmpty() {
                        // A splash is never reported as empty, and deliver copies nothing, because
                        // the ad already sits on item.
                        return false;
                    }

                    @Override
                    public void deliver(SplashResult loaded) {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                SplashLoader.this.onError(activity, result, platform, item, index, code, msg);
            }

            @Override
            public void onTimeout() {
                // A timeout is passed to onError with code Integer.MIN_VALUE and message TIME_OUT,
                // the same path as a platform error.
                SplashLoader.this.onError(activity, result, platform, item, index, Integer.MIN_VALUE, "TIME_OUT");
            }

            @Override
            public void onAdShow() {
                SplashLoader.this.onAdShow(activity, item, platform);
            }

            @Override
            public void onAdClicked() {
                SplashLoader.this.onClick(activity, platform, item);
            }

            @Override
            public void onAdSkip() {
                // Skip and time-over go straight to the listener; with no listener they are
                // dropped.
                if (listener != null) listener.onAdSkip();
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) listener.onAdTimeOver();
            }
        });
    }

    @Override
    public Class<AdModel> getModelClass() {
        return AdModel.class;
    }

    @Override
    public IAdClubParams.Splash createClubParams() {
        // Takes the params from IAdClubParams.Splash.getInstance(), where the other loaders
        // construct a new params object.
        return IAdClubParams.Splash.getInstance();
    }

    @Override
    public SplashResult createLoadItem() {
        return new SplashResult();
    }

    /**
     * Tells the listener, then shows the splash; a splash that cannot be shown is an error.
     */
    @Override
    public void notifyAdReady(@NonNull SplashResult result, @NonNull IAdListener.SplashAdListener listener) {
        listener.onSplashAdLoad();
        // Without an activity, for example after release, nothing is shown and the listener hears
        // onError right after onSplashAdLoad.
        if (activity == null || !IAdClubSDK.showSplash(activity, result.getSplash())) {
            listener.onError(Integer.MIN_VALUE, "splash can not show");
        }
    }

    @Override
    public void onAdClose(@NonNull IAdListener.SplashAdListener listener) {
        // A close reaches the listener as onAdSkip, the same call that a skip makes.
        listener.onAdSkip();
    }

    @Override
    public void onAdClick(@NonNull IAdListener.SplashAdListener listener) {
        listener.onAdClicked();
    }

    @Override
    public void onAdShown(@NonNull IAdListener.SplashAdListener listener) {
        listener.onAdShow();
    }

    @Override
    public boolean release(Activity activity) {
        boolean released = super.release(activity);
        // The references are cleared only when AdLoader reports that the release took place.
        if (released) {
            this.activity = null;
            container = null;
        }
        return released;
    }
}
