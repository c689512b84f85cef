/*
 * Fills the AdLoader steps for draw ads. requestPlatform copies the count, and onPlatformLoad
 * calls IAdClubSDK.loadDraw. Each platform callback is routed back into the base class with the
 * item, its platform and its waterfall index. On success, the returned views are placed in the
 * load's ResultHolder through ViewLoadCallback.deliver. notifyAdReady then takes them out again
 * and passes them to the app's DrawAdListener.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import java.util.List;

/**
 * Draw ads (IAdSDK.Draw): count full-size views, handed over together. Draw ads have no close.
 */
public class DrawLoader extends AdLoader<AdModel, IAdClubParams.Draw, IAdListener.DrawAdListener, RequestParams, ResultHolder<IAdClubParams.Draw>> {

    @Override
    public int getAdType() {
        // 7 is the ad type this loader reports as ad_type.
        return 7;
    }

    @Override
    public void destroyPlatformAd(Activity activity, String slotId, String insideConfig) {
        // Writes insideConfig for the slot into the draw entry of the feed cache.
        AdCacheHolder.getInstance(activity).getFeedCache().setDraw(slotId, insideConfig);
    }

    @Override
    public void requestPlatform(IAdClubParams.Draw item, RequestParams params) {
        // The count comes from IAdSDK.Draw.load.
        item.setCount(params.count);
    }

    @Override
    public void onPlatformLoad(final Activity activity, final IAdClubParams.Draw item, final ResultHolder<IAdClubParams.Draw> result, final int index) {
        // Read once, so every callback of this request reports the platform the item had when the
        // load started.
        final int platform = item.getPlatform();
        IAdClubSDK.loadDraw(activity, item, new IAdClubListener.DrawAdListener() {
            @Override
            public void onLoaded(final List<View> views) {
                // index is the item's place in the waterfall, and the base onLoaded receives it
                // together with the result holder.
                DrawLoader.this.onLoaded(activity, result, platform, item, index, new ViewLoadCallback<ResultHolder<IAdClubParams.Draw>>() {
                    @Override
                    public boolean isViewEmpty() {
                        // A null list and an empty list both count as empty, so a load that
                        // returns no views is not treated as a view list.
                        return views == null || views.isEmpty();
                    }

                    @Override
                    public void deliver(ResultHolder<IAdClubParams.Draw> loaded) {
                        // The list is stored untyped in the holder; notifyAdReady casts it back to
                        // List<View>.
                        loaded.setAd(views);
                    }
                });
            }

            @Override
            public void onAdShow() {
                DrawLoader.this.onAdShow(activity, item, platform);
            }

            @Override
            public void onClick() {
                DrawLoader.this.onClick(activity, platform, item);
            }

            @Override
            public void onError(int code, String msg) {
                // The base class gets the same index and result, so it can decide what to do after
                // this item fails.
                DrawLoader.this.onError(activity, result, platform, item, index, code, msg);
            }
        });
    }

    @Override
    public Class<AdModel> getModelClass() {
        // Tells the base loader which AdSource subclass to read each group item into.
        return AdModel.class;
    }

    @Override
    public IAdClubParams.Draw createClubParams() {
        return new IAdClubParams.Draw();
    }

    @Override
    public ResultHolder<IAdClubParams.Draw> createLoadItem() {
        // A fresh holder is created for each load.
        return new ResultHolder<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyAdReady(@NonNull ResultHolder<IAdClubParams.Draw> result, @NonNull IAdListener.DrawAdListener listener) {
        // The cast holds only because deliver above stores a List<View>.
        listener.onAdLoaded((List<View>) result.getAd());
    }

    @Override
    public void onAdClose(@NonNull IAdListener.DrawAdListener listener) {
        // The platform listener in onPlatformLoad has no close callback, so only the base class
        // can reach this.
        listener.onAdClose();
    }

    @Override
    public void onAdClick(@NonNull IAdListener.DrawAdListener listener) {
        listener.onAdClicked();
    }

    @Override
    public void onAdShown(@NonNull IAdListener.DrawAdListener listener) {
        listener.onAdShow();
    }
}
