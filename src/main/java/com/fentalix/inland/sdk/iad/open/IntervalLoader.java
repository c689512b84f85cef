/*
 * Connects the interstitial to the club SDK. VideoLoader runs the load, readiness check and show,
 * and each step here forwards to the matching IAdClubSDK interval call with the chosen request's
 * Interval params.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * Interstitial (IAdSDK.Interstitial).
 */
public class IntervalLoader extends VideoLoader<IAdClubParams.Interval, IAdListener.InterstitialAdListener> {

    @Override
    public int getAdType() {
        // Each loader returns its own value: native 2, splash 5 and reward video 8.
        return 1;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        // Passes the slot id and its inside config to the feed cache's interval entry.
        AdCacheHolder.getInstance(activity).getFeedCache().setInterval(slotId, insideConfig);
    }

    @Override
    public IAdClubParams.Interval createClubParams() {
        return new IAdClubParams.Interval();
    }

    @Override
    public void loadPlatform(Activity activity, IAdClubParams.Interval item, Events events) {
        IAdClubSDK.loadInterval(activity, item, events);
    }

    @Override
    public boolean showPlatform(Activity activity, IAdClubParams.Interval item) {
        // The club SDK's answer is passed through as it is, so VideoLoader.show returns false when
        // the interval cannot be shown.
        return IAdClubSDK.showInterval(activity, item);
    }

    @Override
    public boolean isPlatformReady(Activity activity, IAdClubParams.Interval item) {
        return IAdClubSDK.isIntervalReady(activity, item);
    }
}
