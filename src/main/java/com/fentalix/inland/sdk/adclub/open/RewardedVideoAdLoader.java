/*
 * Loads one PBReward and forwards its events to an IAdClubListener.RewardVideoListener. The SDK's
 * single loaded event is reported as onLoaded and then onReady, and only a reward the SDK marks as
 * earned reaches onReward. show plays the ad only when the SDK says it is ready, and both load and
 * release destroy the previous ad.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.win.opensdk.PBError;
import com.win.opensdk.PBReward;
import com.win.opensdk.PBRewardListener;

/**
 * Win reward video, ready from load until shown. The reward is reported before the close.
 */
public class RewardedVideoAdLoader {
    public PBReward reward;

    public RewardedVideoAdLoader(Activity activity) {
    }

    public void load(Activity activity, String adId, int orientation, String extra,
                     final IAdClubListener.RewardVideoListener adListener) {
        // Destroys any earlier reward ad, so each loader has at most one PBReward alive.
        release();
        reward = new PBReward(activity, adId);
        reward.setRewardListener(new PBRewardListener() {
            @Override
            public void onLoaded() {
                if (adListener != null) {
                    adListener.onLoaded();
                    adListener.onReady();
                }
            }

            @Override
            public void onFail(PBError error) {
                if (adListener != null) adListener.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onRewardedAdOpened() {
                if (adListener != null) adListener.onAdShow();
            }

            @Override
            public void onUserEarnedReward(boolean earned, long amount) {
                // A reward event with earned false is dropped, and the amount is not passed on in
                // either case.
                if (earned && adListener != null) adListener.onReward();
            }

            @Override
            public void onRewardedAdClosed() {
                if (adListener != null) adListener.onAdDismiss();
            }
        });
        reward.load();
    }

    public boolean isReady() {
        // False before any load, after release, and while the SDK has not got the ad ready.
        return reward != null && reward.isReady();
    }

    public void show(Activity activity) {
        // When the ad is not ready nothing happens and no callback is sent.
        if (isReady()) {
            reward.show();
        }
    }

    public void release() {
        if (reward != null) {
            reward.destroy();
            reward = null;
        }
    }
}
