/*
 * Fills the ViewLoader steps for banners: it creates IAdClubParams.Banner, copies the size and
 * refresh from RequestParams into it, and loads it through IAdClubSDK.loadBanner.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * Banner (IAdSDK.Banner) of the asked width and height in pixels, refreshed every refresh seconds.
 */
public class BannerLoader extends ViewLoader<IAdClubParams.Banner> {

    @Override
    public int getAdType() {
        // 0 is the ad type this loader reports as ad_type.
        return 0;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        // Writes insideConfig for the slot into the banner entry of the feed cache.
        AdCacheHolder.getInstance(activity).getFeedCache().setBanner(slotId, insideConfig);
    }

    @Override
    public IAdClubParams.Banner createClubParams() {
        return new IAdClubParams.Banner();
    }

    @Override
    public void requestPlatform(IAdClubParams.Banner item, RequestParams params) {
        // These values come from IAdSDK.Banner.load, which sets width, height and refresh on the
        // RequestParams.
        item.setWidth(params.width);
        item.setHeight(params.height);
        item.setRefresh(params.refresh);
    }

    @Override
    public void loadPlatform(Activity activity, IAdClubParams.Banner item, Events events) {
        IAdClubSDK.loadBanner(activity, item, events);
    }
}
