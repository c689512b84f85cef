/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): a banner view filled with a placeholder ad; displayed when attached. */
package com.win.opensdk;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ad.AdPlaceholder;

/**
 * Load fills with a placeholder view, after init and for an all-digit id only, where the real SDK
 * fetches ads from its servers.
 */
public class PBBanner extends FrameLayout {
    private final String pid;
    private PBBannerListener listener;
    private boolean displayed;

    public PBBanner(Context context, String pid) {
        super(context);
        this.pid = pid;
    }

    public void setBannerListener(PBBannerListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (!PBInitialize.fills(pid)) {
                listener.onFail(PBError.NO_FILL);
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), PBInitialize.COLOR, () -> {
                if (listener != null) listener.onClicked();
            }));
            listener.onLoaded();
            if (isAttachedToWindow()) display();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) display();
    }

    private void display() {
        if (!displayed && listener != null) {
            displayed = true;
            listener.onDisplayed();
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
