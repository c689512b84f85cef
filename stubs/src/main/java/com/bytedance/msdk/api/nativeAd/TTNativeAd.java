/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): a native ad: shown when the registered container is attached, clicked through the views registered. */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * This stub reports clicks and showing only; setTTVideoListener drops its listener, so no video
 * event ever arrives.
 */
public class TTNativeAd {
    private TTNativeAdListener listener;

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener videoListener) {
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
        View.OnClickListener click = v -> {
            if (listener != null) listener.onAdClick();
        };
        for (View view : clickViews) {
            if (view != null) view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            if (view != null) view.setOnClickListener(click);
        }
        if (container == null) return;
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (container.isAttachedToWindow() && listener != null) listener.onAdShow();
    }
}
