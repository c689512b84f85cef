/*
 * Loads native express ads through the club SDK as views. ViewLoader runs the request.
 * requestPlatform copies the caller's size onto the Native params before loadNative runs, and the
 * loaded view reaches the listener through ViewLoader.Events.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

/**
 * Native express ad (IAdSDK.Native) of the asked size in pixels; a height of 0 fits the content.
 */
public class NativeLoader extends ViewLoader<IAdClubParams.Native> {

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        AdCacheHolder.getInstance(activity).getFeedCache().setNative(slotId, insideConfig);
    }

    @Override
    public IAdClubParams.Native createClubParams() {
        return new IAdClubParams.Native();
    }

    @Override
    public void requestPlatform(IAdClubParams.Native item, RequestParams params) {
        // Copied without conversion, so the pixel values the caller set in RequestParams reach the
        // platform as given.
        item.setWidth(params.width);
        item.setHeight(params.height);
    }

    @Override
    public void loadPlatform(Activity activity, IAdClubParams.Native item, Events events) {
        IAdClubSDK.loadNative(activity, item, events);
    }
}
