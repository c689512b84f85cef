/*
 * Fills the VideoLoader steps for full-screen video. It creates the IAdClubParams.FullScreenVideo
 * item and forwards load, show and readiness checks to the matching IAdClubSDK full-screen calls.
 * The app's InterstitialAdListener hears the result.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * Full-screen video (IAdSDK.FullScreenVideo).
 */
public class FullScreenVideoLoader extends VideoLoader<IAdClubParams.FullScreenVideo, IAdListener.InterstitialAdListener> {

    @Override
    public int getAdType() {
        // 3 is the ad type this loader reports as ad_type.
        return 3;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        // Writes insideConfig for the slot into the full-screen video entry of the feed cache.
        AdCacheHolder.getInstance(activity).getFeedCache().setFullScreenVideo(slotId, insideConfig);
    }

    @Override
    public IAdClubParams.FullScreenVideo createClubParams() {
        return new IAdClubParams.FullScreenVideo();
    }

    @Override
    public void loadPlatform(Activity activity, IAdClubParams.FullScreenVideo item, Events events) {
        IAdClubSDK.loadFullScreen(activity, item, events);
    }

    @Override
    public boolean showPlatform(Activity activity, IAdClubParams.FullScreenVideo item) {
        // The boolean from the platform is passed up to IAdSDK.FullScreenVideo.show.
        return IAdClubSDK.showFullScreen(activity, item);
    }

    @Override
    public boolean isPlatformReady(Activity activity, IAdClubParams.FullScreenVideo item) {
        // Readiness is decided by the platform SDK, not by this loader.
        return IAdClubSDK.isFullScreenReady(activity, item);
    }
}
