/*
 * Wraps a banner from the com.qq.e ad SDK in a FrameLayout and hands that layout to the caller's
 * BannerAdListener. loadBanner first calls release, then creates a UnifiedBannerView with a
 * listener bound to this load and starts loading. On receipt, the listener builds the container if
 * needed, moves the banner view into it and reports it through onLoaded. The bannerView and
 * container fields are the state shared by loadBanner, the callbacks and release. Errors,
 * exposure, close and click are forwarded only when the listener is non-null.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdManager {

    public UnifiedBannerView bannerView;
    public FrameLayout container;

    /**
     * Nothing is kept here; the Activity used for the view and the container is the one passed to
     * loadBanner.
     */
    public BannerAdManager(Activity activity) {
    }

    /**
     * 加载banner广告
     * @param height 传0表示计算广点通banner的高度 否则传实际的高度
     */
    public void loadBanner(Activity activity, String appId, String posId, final float width, final float height, int refreshTime, final IAdClubListener.BannerAdListener adListener) {
        // 清除资源
        release();

        // The listener captures activity, width, height and adListener for this load, and must
        // exist before the view because the UnifiedBannerView constructor takes it.
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A null AdError is still reported, as code Integer.MAX_VALUE with message
                // "onNoAD".
                int code = 0x7FFFFFFF;
                String message = "onNoAD";
                if (null != adError) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                if (null != adListener) {
                    adListener.onError(code, message);
                }
            }

            @Override
            public void onADReceive() {
                // If release has cleared bannerView before the ad arrives, nothing is attached and
                // the listener gets Integer.MIN_VALUE with "destroy".
                if (getBannerView() == null || activity == null) {
                    if (null != adListener) {
                        adListener.onError(Integer.MIN_VALUE,"destroy");
                    }
                    return;
                }
                // release nulls the container, so it is created once per load; later onADReceive
                // calls on the same load reuse it at its first size.
                if (getContainer() == null) {
                    setContainer(new FrameLayout(activity));
                    int tmpHeight;
                    // When height is 0, the height is (int) width / 6.4, rounded. Width 640 gives
                    // 100; width 360.9 is cut to 360, giving 56.25 and then 56.
                    if (height == 0) {
                        tmpHeight = Math.round((int) width / 6.4f);
                    } else {
                        tmpHeight = (int) height;
                    }
                    getContainer().setLayoutParams(new FrameLayout.LayoutParams((int) width, tmpHeight));
                }
                getContainer().removeAllViews();
                // A view can have only one parent, so the banner is detached before being added.
                // removeAllViews also drops any other children of that parent.
                ViewGroup parent = (ViewGroup) getBannerView().getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                getContainer().addView(getBannerView());
                if (null != adListener) {
                    adListener.onLoaded(getContainer());
                }
            }

            @Override
            public void onADExposure() {
                if (null != adListener) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                if (null != adListener) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (null != adListener) {
                    adListener.onClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        };
        bannerView = new UnifiedBannerView(activity, posId, bannerADListener);
        bannerView.setRefresh(refreshTime);
        // The outcome arrives asynchronously through bannerADListener above.
        bannerView.loadAD();
    }

    /**
     * Both fields are nulled after cleanup, so a second call does nothing, and a late onADReceive
     * reports "destroy" rather than touching a dead view.
     */
    public void release() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    private UnifiedBannerView getBannerView() {
        return bannerView;
    }

    private FrameLayout getContainer() {
        return container;
    }

    /**
     * Returns the stored container so the call can be chained, as in the onADReceive branch.
     */
    private FrameLayout setContainer(FrameLayout container) {
        this.container = container;
        return this.container;
    }
}
