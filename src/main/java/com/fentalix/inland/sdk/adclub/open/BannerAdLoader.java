/*
 * Holds at most one Win banner: each load first destroys the one held, then builds a PBBanner,
 * sizes it, wires its callbacks to the caller's listener and starts loading; release tears down
 * the held banner.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.ViewGroup;

import com.win.opensdk.PBBanner;
import com.win.opensdk.PBBannerListener;
import com.win.opensdk.PBError;

/**
 * Win banner of the asked size in pixels; a height of 0 wraps the content.
 */
public class BannerAdLoader {
    /**
     * The banner of the latest load, or null before any load and after release.
     */
    public PBBanner banner;

    public BannerAdLoader(Activity activity) {
    }

    public void load(Activity activity, String adId, float width, float height, int refresh,
                     final IAdClubListener.BannerAdListener adListener) {
        release();
        final PBBanner current = new PBBanner(activity, adId);
        // The float sizes are truncated, so 320.9 by 50.7 becomes 320 by 50.
        current.setLayoutParams(new ViewGroup.LayoutParams((int) width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) height));
        banner = current;
        // Callbacks capture current rather than the field, so a banner replaced by a later load
        // still reports itself; onLoaded hands over the PBBanner itself as the view to add.
        current.setBannerListener(new PBBannerListener() {
            @Override
            public void onLoaded() {
                if (adListener != null) adListener.onLoaded(current);
            }

            @Override
            public void onFail(PBError error) {
                if (adListener != null) adListener.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onClicked() {
                if (adListener != null) adListener.onClick();
            }

            @Override
            public void onDisplayed() {
                if (adListener != null) adListener.onAdShow();
            }
        });
        current.load();
    }

    public void release() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }
}
