package com.fentalix.inland.sdk.iad.open;

import android.view.View;

import com.fentalix.inland.sdk.adclub.element.IAdClubElement;
import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;

import java.util.List;

/**
 * Callbacks of the IAdSDK calls, one interface per ad type. Every one has onError(code, msg).
 */
public interface IAdListener {

    interface BaseListener {
        void onError(int code, String msg);
    }

    interface SplashAdListener extends BaseListener {
        /**
         * The splash is loaded and is being shown in the container given to load.
         */
        void onSplashAdLoad();

        void onTimeout();

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    interface DoubleSplashAdListener extends BaseListener {
        void onFirstSplashAdLoad();

        void onFirstSplashAdShow();

        void onFirstSplashAdClicked();

        void onFirstSplashAdSkip();

        void onFirstSplashAdTimeOver();

        void onFirstSplashTimeout();

        void onSecondSplashAdLoad();

        void onSecondSplashAdShow();

        void onSecondSplashAdClicked();

        void onSecondSplashAdSkip();

        void onSecondSplashAdTimeOver();

        void onSecondSplashTimeout();
    }

    interface ElementAdLoadListener extends BaseListener {
        void onLoaded(List<IAdClubElement> ads);
    }

    interface FeedAdLoadListener extends BaseListener {
        void onLoaded(List<IAdClubFeed> ads);
    }

    /**
     * What every other ad type reports once it is loaded.
     */
    interface AdListener extends BaseListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    /**
     * onAdLoaded: the ad is ready for the show call of its IAdSDK part (Interstitial,
     * FullScreenVideo).
     */
    interface InterstitialAdListener extends AdListener {
        void onAdLoaded();
    }

    /**
     * onAdLoaded: ready for IAdSDK.RewardVideo.show. onReward comes before onAdClose when the
     * video has earned its reward.
     */
    interface RewardVideoAdListener extends InterstitialAdListener {
        void onReward();
    }

    /**
     * Banner and native express: the view to add to the screen.
     */
    interface ViewAdListener extends AdListener {
        void onAdLoaded(View view);
    }

    interface DrawAdListener extends AdListener {
        void onAdLoaded(List<View> views);
    }
}
