/*
 * Base class for ads delivered as views. onPlatformLoad wraps each platform request in an Events
 * object, which the subclass hands to its club SDK load, and Events turns banner and native
 * callbacks into AdLoader steps. When a view loads, a ViewLoadCallback tells AdLoader whether the
 * view is missing and stores it on the result. notifyAdReady then takes it from there for the
 * listener.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.fentalix.inland.sdk.adclub.open.IAdClubParams;

/**
 * The ads that come as a view to add to the screen (banner, native express): the listener gets
 * the chosen ad's view.
 */
public abstract class ViewLoader<P extends IAdClubParams.Base>
        extends AdLoader<AdModel, P, IAdListener.ViewAdListener, RequestParams, ResultHolder<P>> {

    public abstract void loadPlatform(Activity activity, P item, Events events);

    @Override
    public void onPlatformLoad(Activity activity, P item, ResultHolder<P> result, int index) {
        // A new Events for each request keeps that request's activity, params, result and index
        // apart.
        loadPlatform(activity, item, new Events(activity, item, result, index));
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
    public void notifyAdReady(@NonNull ResultHolder<P> result, @NonNull IAdListener.ViewAdListener listener) {
        // In this class the ad is set only by deliver, which stores the View that onLoaded
        // reported.
        listener.onAdLoaded((View) result.getAd());
    }

    @Override
    public void onAdClose(@NonNull IAdListener.ViewAdListener listener) {
        listener.onAdClose();
    }

    @Override
    public void onAdClick(@NonNull IAdListener.ViewAdListener listener) {
        listener.onAdClicked();
    }

    @Override
    public void onAdShown(@NonNull IAdListener.ViewAdListener listener) {
        listener.onAdShow();
    }

    /**
     * One platform request's events, passed into the AdLoader steps.
     */
    public class Events implements IAdClubListener.BannerAdListener, IAdClubListener.NativeAdListener {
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
        public void onLoaded(final View view) {
            ViewLoader.this.onLoaded(activity, result, item.getPlatform(), item, index, new ViewLoadCallback<ResultHolder<P>>() {
                @Override
                public boolean isViewEmpty() {
                    // A null view is reported to AdLoader as empty.
                    return view == null;
                }

                @Override
                public void deliver(ResultHolder<P> loaded) {
                    // Stores the view on the result that AdLoader passes in; notifyAdReady later
                    // reads it from there.
                    loaded.setAd(view);
                }
            });
        }

        @Override
        public void onAdShow() {
            ViewLoader.this.onAdShow(activity, item, item.getPlatform());
        }

        @Override
        public void onClick() {
            ViewLoader.this.onClick(activity, item.getPlatform(), item);
        }

        @Override
        public void onClosed() {
            ViewLoader.this.onClosed(item.getPlatform());
        }

        @Override
        public void onError(int code, String msg) {
            // Passes the request's result and index along with the platform's code and message.
            ViewLoader.this.onError(activity, result, item.getPlatform(), item, index, code, msg);
        }
    }
}
