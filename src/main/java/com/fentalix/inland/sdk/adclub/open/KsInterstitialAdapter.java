/*
 * Wraps one interstitial ad from the KsAdSDK load manager and forwards its SDK callbacks to an
 * IntervalAdListener. load drops any previous ad and requests a new one. The load callback stores
 * the first returned ad, attaches an interaction listener and records the load time. isReady and
 * show depend on that state, and a show, dismiss, skip or playback error resets it, so isReady
 * stays false until the next load.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import sdk.log.hm.open.LogSDK;

public class KsInterstitialAdapter {
    /**
     * One hour in milliseconds (60 × 60 × 1000); isReady compares against the same value written
     * as a literal.
     */
    public static final long VALID_DURATION_MS = 3600000L;
    /**
     * Set from the first ad in a load result and cleared only by release; reset leaves it in
     * place, so isReady relies on loaded rather than on this being null.
     */
    public KsInterstitialAd ad;
    public boolean loaded;
    public long loadTime;

    public KsInterstitialAdapter(Activity activity) {
        this.loaded = false;
        this.loadTime = 0L;
    }

    private void reset() {
        this.loaded = false;
        this.loadTime = 0L;
    }

    public boolean isReady() {
        // An ad loaded at time t counts as ready up to and including t + 3600000 ms, but only
        // until a show, skip, dismiss or error resets loaded.
        return this.ad != null && this.loaded && System.currentTimeMillis() - this.loadTime <= 3600000L;
    }

    public void load(Activity activity, String codeId, final IAdClubListener.IntervalAdListener adListener) {
        // Dropping the previous ad first keeps isReady false while this request is in flight.
        this.release();
        // The code id must be a decimal number once trimmed; " 123 " becomes 123L, and anything
        // else makes Long.valueOf throw NumberFormatException before any request is sent.
        KsScene scene = new KsScene.Builder(Long.valueOf(codeId.trim())).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, this.createLoadListener(activity, adListener));
    }

    private KsLoadManager.InterstitialAdListener createLoadListener(final Activity activity, final IAdClubListener.IntervalAdListener adListener) {
        return new KsLoadManager.InterstitialAdListener() {
            public void onRequestResult(int resultCode) {
            }

            public void onError(int code, String msg) {
                KsInterstitialAdapter.this.notifyError(code, msg, adListener);
            }

            // Only the first ad is used; a null or empty list, or a null first element, is
            // reported as a no-fill error with code Integer.MIN_VALUE.
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    KsInterstitialAdapter.this.ad = adList.get(0);
                    if (KsInterstitialAdapter.this.ad == null) {
                        KsInterstitialAdapter.this.notifyError(Integer.MIN_VALUE, "no fill", adListener);
                        return;
                    }

                    KsInterstitialAdapter.this.ad.setAdInteractionListener(KsInterstitialAdapter.this.createInteractionListener(adListener));
                    // onLoaded fires before loaded and loadTime are set, so isReady called inside
                    // onLoaded returns false; onReady comes after and sees the ad as ready.
                    if (adListener != null) {
                        adListener.onLoaded();
                    }

                    KsInterstitialAdapter.this.loaded = true;
                    KsInterstitialAdapter.this.loadTime = System.currentTimeMillis();
                    if (adListener != null) {
                        adListener.onReady();
                    }
                } else {
                    KsInterstitialAdapter.this.notifyError(Integer.MIN_VALUE, "no fill", adListener);
                }
            }
        };
    }

    private KsInterstitialAd.AdInteractionListener createInteractionListener(final IAdClubListener.IntervalAdListener adListener) {
        return new KsInterstitialAd.AdInteractionListener() {
            public void onAdClicked() {
                LogSDK.i("KS_Interstitial", "onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            public void onAdClosed() {
                LogSDK.i("KS_Interstitial", "onAdClosed");
            }

            public void onAdShow() {
                LogSDK.i("KS_Interstitial", "onAdShow");
                // Clearing the ready state as soon as the ad appears stops a second show call from
                // replaying the same ad.
                KsInterstitialAdapter.this.reset();
                if (adListener != null) {
                    adListener.onAdShow();
                }

            }

            public void onPageDismiss() {
                LogSDK.i("KS_Interstitial", "onPageDismiss");
                KsInterstitialAdapter.this.reset();
                if (adListener != null) {
                    adListener.onAdDismiss();
                }

            }

            public void onSkippedAd() {
                LogSDK.i("KS_Interstitial", "onSkippedAd");
                KsInterstitialAdapter.this.reset();
                if (adListener != null) {
                    adListener.onAdSkip();
                }

            }

            public void onVideoPlayEnd() {
                LogSDK.i("KS_Interstitial", "onVideoPlayEnd");
            }

            public void onVideoPlayError(int what, int extra) {
                LogSDK.i("KS_Interstitial", "onVideoPlayError");
                KsInterstitialAdapter.this.reset();
                KsInterstitialAdapter.this.notifyError(what, "onVideoPlayError", adListener);
            }

            public void onVideoPlayStart() {
                LogSDK.i("KS_Interstitial", "onVideoPlayStart");
            }
        };
    }

    public boolean show(Activity activity) {
        if (!this.isReady()) {
            return false;
        } else {
            // Plays with sound on; true means showInterstitialAd was called, not that the ad
            // appeared, which arrives later through onAdShow.
            KsVideoPlayConfig config = (new KsVideoPlayConfig.Builder()).videoSoundEnable(true).build();
            this.ad.showInterstitialAd(activity, config);
            return true;
        }
    }

    /**
     * Every failure path comes through here, so loaded is already false when the listener's
     * onError runs.
     */
    private void notifyError(int code, String msg, IAdClubListener.IntervalAdListener listener) {
        this.reset();
        if (listener != null) {
            listener.onError(code, msg);
        }

    }

    public void release() {
        this.reset();
        this.ad = null;
    }
}
