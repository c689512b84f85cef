/*
 * Requests one template native ad of a given size, renders it and hands the rendered
 * NativeExpressADView to the caller's NativeAdListener. The flow is: loadAD(1), then onADLoaded
 * stores the first view in adView and calls render(), then onRenderSuccess passes the view to
 * onLoaded, or onRenderFail reports an error. nativeExpressAd holds the loader and adView the
 * loaded view; destroy tears down the view and drops the loader. Exposure, click and close are
 * forwarded when a listener is present.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAdManager {
    public NativeExpressADView adView;
    public NativeExpressAD nativeExpressAd;

    public NativeExpressAdManager(Activity activity) {
    }

    /**
     * 加载广点通模板广告
     */
    public void loadNativeExpressAd(Activity activity, String appId, String posId, final float width, final float height, final IAdClubListener.NativeAdListener adListener) {
        // Only the loader reference is dropped; any earlier adView stays until onADLoaded
        // overwrites it or destroy is called.
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
        }
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A null AdError is reported as Integer.MAX_VALUE with "onNoAD"; nothing is
                // computed when there is no listener.
                if (null != adListener) {
                    int code = 0x7FFFFFFF;
                    String message = "onNoAD";
                    if (null != adError) {
                        code = adError.getErrorCode();
                        message = adError.getErrorMsg();
                    }
                    adListener.onError(code, message);
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList == null || adList.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }
                // Only the first view is used, matching the single ad requested by loadAD(1).
                NativeExpressADView tmpAdView = adList.get(0);
                if (tmpAdView == null) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }
                // Kept in the field so destroy can reach the view later.
                adView = tmpAdView;
                if(getAdView() == null){
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }
                // Rendering is asynchronous, so onLoaded is not called here but from
                // onRenderSuccess.
                getAdView().render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // This parameter shadows the field; the check is on the view the SDK passes, not
                // the stored one.
                if (adView == null) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }
                if (null != adListener) {
                    adListener.onLoaded(adView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                if (adListener != null) {
                    // A render failure uses Integer.MAX_VALUE with an empty message, while empty
                    // or null results use Integer.MIN_VALUE.
                    adListener.onError(Integer.MAX_VALUE, "");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                if (null != adListener) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                if (null != adListener) {
                    adListener.onClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                if (null != adListener) {
                    adListener.onClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }
        };
        int tmpHeight;
        // Example: width 360 with height 0 gives ADSize(360, -2); height 250.7 is cut to 250.
        if (height == 0) {
            // 高度传0时使用自适应高度
            tmpHeight = -2;
        } else {
            tmpHeight = (int) height;
        }
        nativeExpressAd = new NativeExpressAD(activity, new ADSize((int) width, tmpHeight), posId, nativeExpressADListener);
        // The video options are set before loadAD so they apply to this request; autoplay starts
        // muted.
        nativeExpressAd.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true)
                        .build());

        nativeExpressAd.setVideoPlayPolicy(1);
        nativeExpressAd.loadAD(1);  // 加载广告数量
    }

    /**
     * Destroys the rendered view if one exists and clears the loader; the adView field keeps its
     * reference.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        nativeExpressAd = null;
    }


    private NativeExpressADView getAdView() {
        return adView;
    }
}
