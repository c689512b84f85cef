/*
 * Base class for full-screen ads that load first and are shown later. onPlatformLoad wraps each
 * platform request in an Events object, which the subclass passes to its club SDK load. Events
 * turns the club callbacks into AdLoader steps. show and isReady work on currentParams from
 * AdLoader. A subclass supplies the load, show and readiness calls and may override onRewarded.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;

/**
 * The ads that load first and are shown on request (interstitial, full-screen video, reward
 * video): the listener hears onAdLoaded once the chosen ad is ready, then show() plays it.
 */
public abstract class VideoLoader<P extends IAdClubParams.Base, L extends IAdListener.InterstitialAdListener>
        extends AdLoader<AdModel, P, L, RequestParams, ResultHolder<P>> {

    public abstract void loadPlatform(Activity activity, P item, Events events);

    public abstract boolean showPlatform(Activity activity, P item);

    public abstract boolean isPlatformReady(Activity activity, P item);

    /**
     * False while no ad is ready.
     */
    public boolean show(Activity activity) {
        // isReady runs first, so showPlatform is never called with null currentParams.
        return isReady(activity) && showPlatform(activity, currentParams);
    }

    public boolean isReady(Activity activity) {
        // With no currentParams the platform is not asked at all.
        return currentParams != null && isPlatformReady(activity, currentParams);
    }

    @Override
    public void onPlatformLoad(Activity activity, P item, ResultHolder<P> result, int index) {
        loadPlatform(activity, item, new Events(activity, item, result, index));
    }

    /**
     * Does nothing here; RewardVideoLoader overrides it to copy the orientation.
     */
    @Override
    public void requestPlatform(P item, RequestParams params) {
    }

    @Override
    public Class<AdModel> getModelClass() {
        return AdModel.class;
    }

    @Override
    public ResultHolder<P> createLoadItem() {
        return new ResultHolder<>();
    }

    @Override
    public void notifyAdReady(@NonNull ResultHolder<P> result, @NonNull L listener) {
        // No ad is handed over here; the caller plays it later through show.
        listener.onAdLoaded();
    }

    @Override
    public void onAdClose(@NonNull L listener) {
        listener.onAdClose();
    }

    @Override
    public void onAdClick(@NonNull L listener) {
        listener.onAdClicked();
    }

    @Override
    public void onAdShown(@NonNull L listener) {
        listener.onAdShow();
    }

    /**
     * Empty for ads without a reward; RewardVideoLoader forwards it to its listener.
     */
    public void onRewarded() {
    }

    /**
     * One platform request's events, passed into the AdLoader steps. The load itself stops the
     * group timeout; the ad counts once it is ready.
     */
    public class Events implements IAdClubListener.FullScreenVideoAdListener, IAdClubListener.RewardVideoListener {
        private final Activity activity;
        private final P item;
        private final ResultHolder<P> result;
        private final int index;

        Events(Activity activity, P item, ResultHolder<P> result, int index) {
            this.activity = activity;
            this.item = item;
            this.result = result;
            this.index = index;
        }

        @Override
        public void onLoaded() {
            // The first platform to report a load stops the group timeout; the null check covers
            // the case where no timeout task exists.
            if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
            reportRequest(activity, item.getPlatform(), item.getAdId());
        }

        @Override
        public void onReady() {
            // Of the load callbacks, only onReady passes the result to AdLoader; onLoaded only
            // stops the timeout and reports the request.
            VideoLoader.this.onReady(activity, result, item, item.getPlatform(), index);
        }

        @Override
        public void onAdShow() {
            VideoLoader.this.onAdShow(activity, item, item.getPlatform());
        }

        @Override
        public void onAdClicked() {
            onClick(activity, item.getPlatform(), item);
        }

        @Override
        public void onReward() {
            onRewarded();
        }

        @Override
        public void onAdDismiss() {
            // Dismiss and skip both end as a close for this platform.
            onClosed(item.getPlatform());
        }

        @Override
        public void onAdSkip() {
            onClosed(item.getPlatform());
        }

        @Override
        public void onError(int code, String msg) {
            VideoLoader.this.onError(activity, result, item.getPlatform(), item, index, code, msg);
        }
    }
}
