/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): a banner view filled with a placeholder ad; exposed when attached, clicked with it. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.ad.GdtFill;

import standin.ad.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean filled;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is ignored and this stub never reloads, unlike the SDK, which refreshes the
     * banner on that interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (!GdtFill.fills(posId)) {
                listener.onNoAD(GdtFill.noAd());
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), GdtFill.COLOR, () -> {
                if (listener != null) listener.onADClicked();
            }));
            filled = true;
            listener.onADReceive();
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (filled && !exposed && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
