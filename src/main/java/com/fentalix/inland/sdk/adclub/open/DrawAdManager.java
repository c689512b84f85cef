/*
 * One GDT express request for count full-width, auto-height ads; each returned view is rendered,
 * and per-request counters in the listener decide when to answer. The listener gets an error when
 * nothing is returned or nothing renders, and otherwise one list of the rendered views once every
 * render has succeeded or failed.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT draw ads: full-size express views, the rendered ones handed over once every one of them has finished rendering.
 */
public class DrawAdManager {
    /**
     * Holds the request of the latest loadDrawAd call; a new call replaces it.
     */
    public NativeExpressAD nativeExpressAD;

    public void loadDrawAd(Activity activity, String adId, int count, final IAdClubListener.DrawAdListener adListener) {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            // Each loadDrawAd builds a fresh listener, so these counters never mix two requests.
            final List<View> rendered = new ArrayList<>();
            int expected;
            int failed;

            @Override
            public void onNoAD(AdError adError) {
                if (adListener != null) {
                    adListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is reported as no fill with code Integer.MIN_VALUE, apart
                // from the platform's own onNoAD codes.
                if (list == null || list.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "no fill");
                    }
                    return;
                }
                // Set before any render is started, so the completion check compares against the
                // full count.
                expected = list.size();
                for (NativeExpressADView view : list) {
                    view.render();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                rendered.add(view);
                // Example: 3 views with one render failing and two succeeding answer onLoaded with
                // 2 views when the third result arrives.
                if (rendered.size() + failed == expected && adListener != null) {
                    // A copy is handed over, so the list the caller gets is separate from the
                    // listener's own.
                    adListener.onLoaded(new ArrayList<>(rendered));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                failed++;
                if (rendered.size() + failed == expected && adListener != null) {
                    if (rendered.isEmpty()) {
                        // Every view failed to render, so there is nothing to hand over.
                        adListener.onError(Integer.MAX_VALUE, "render fail");
                    } else {
                        adListener.onLoaded(new ArrayList<>(rendered));
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }
        };
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adId, listener);
        nativeExpressAD.loadAD(count);
    }
}
