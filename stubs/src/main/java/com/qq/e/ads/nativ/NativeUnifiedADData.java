/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): one self-rendered native ad: placeholder texts, no images; exposed when its container is attached, clicked through the views bound. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import standin.ad.AdPlaceholder;
import standin.ad.GdtFill;

public class NativeUnifiedADData {
    private NativeADEventListener listener;
    private boolean exposed;

    /**
     * These texts are fixed and the image URLs are empty, unlike the SDK, which returns the served
     * ad's fields.
     */
    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "AD placeholder";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getCTAText() {
        return "Open";
    }

    /**
     * 1: two images and two texts.
     */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * The logo parameters are ignored and no ad logo is added.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) listener.onADClicked();
                    });
                }
            }
        }
        if (container == null) return;
        if (container.isAttachedToWindow()) {
            AdPlaceholder.post(this::expose);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        if (mediaView == null) return;
        mediaView.removeAllViews();
        // A blank placeholder stands in for the video, and only init and ready are reported, never
        // start or completion.
        mediaView.addView(AdPlaceholder.view(mediaView.getContext(), GdtFill.COLOR, null));
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoReady();
        }
    }
}
