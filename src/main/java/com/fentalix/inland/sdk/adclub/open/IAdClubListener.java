package com.fentalix.inland.sdk.adclub.open;

import android.view.View;

import com.fentalix.inland.sdk.adclub.element.IAdClubElement;
import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;

import java.util.List;

/**
 * Callbacks from a platform request back to the caller, one interface per ad type. Every one has
 * onError(code, msg).
 */
public interface IAdClubListener {

    interface BaseListener {
        void onError(int code, String msg);
    }

    interface SplashAdListener extends BaseListener {
        /**
         * @param ad what the platform needs back in IAdClubParams.Splash.setObject to show it
         */
        void onSplashAdLoad(int platform, Object ad);

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onTimeout();
    }

    interface BannerAdListener extends BaseListener {
        void onLoaded(View view);

        void onAdShow();

        void onClick();

        void onClosed();
    }

    interface NativeAdListener extends BaseListener {
        void onLoaded(View view);

        void onAdShow();

        void onClick();

        void onClosed();
    }

    interface DrawAdListener extends BaseListener {
        void onLoaded(List<View> views);

        void onAdShow();

        void onClick();
    }

    /**
     * onLoaded comes first, onReady once the ad can be shown.
     */
    interface IntervalAdListener extends BaseListener {
        void onLoaded();

        void onReady();

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onAdSkip();
    }

    interface FullScreenVideoAdListener extends IntervalAdListener {
    }

    /**
     * onReward comes before onAdDismiss when the video has earned its reward.
     */
    interface RewardVideoListener extends IntervalAdListener {
        void onReward();
    }

    interface ElementAdListenerLoad extends BaseListener {
        void onLoaded(List<IAdClubElement> ads);
    }

    interface ElementAdListenerShow extends BaseListener {
        void onAdShow();

        void onClick();

        void onClose();
    }

    interface FeedAdListenerLoad extends BaseListener {
        void onLoaded(List<IAdClubFeed> ads);
    }

    interface FeedAdListenerShow extends BaseListener {
        void onAdShow();

        void onClick();
    }
}
