/*
 * Runs reward videos through the club SDK. VideoLoader handles load, readiness and show. The
 * RewardedVideo params carry the caller's orientation. The platform's reward comes back through
 * VideoLoader.Events.onReward to onRewarded here, which tells the listener.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * Reward video (IAdSDK.RewardVideo): the listener hears onReward before onAdClose when the video
 * has earned it.
 */
public class RewardVideoLoader extends VideoLoader<IAdClubParams.RewardedVideo, IAdListener.RewardVideoAdListener> {

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        AdCacheHolder.getInstance(activity).getFeedCache().setRewardVideo(slotId, insideConfig);
    }

    @Override
    public IAdClubParams.RewardedVideo createClubParams() {
        return new IAdClubParams.RewardedVideo();
    }

    @Override
    public void requestPlatform(IAdClubParams.RewardedVideo item, RequestParams params) {
        // Orientation is the only request setting this loader copies; width, height, refresh and
        // count are not used.
        item.setOrientation(params.orientation);
    }

    @Override
    public void loadPlatform(Activity activity, IAdClubParams.RewardedVideo item, Events events) {
        IAdClubSDK.loadRewardVideo(activity, item, events);
    }

    @Override
    public boolean showPlatform(Activity activity, IAdClubParams.RewardedVideo item) {
        // No result from showRewardVideo is used, so the true below is returned whenever the
        // isReady check in VideoLoader.show has passed.
        IAdClubSDK.showRewardVideo(activity, item);
        return true;
    }

    @Override
    public boolean isPlatformReady(Activity activity, IAdClubParams.RewardedVideo item) {
        return IAdClubSDK.isRewardVideoReady(activity, item);
    }

    @Override
    public void onRewarded() {
        // With no listener, the reward is dropped without an error.
        if (listener != null) {
            listener.onReward();
        }
    }
}
