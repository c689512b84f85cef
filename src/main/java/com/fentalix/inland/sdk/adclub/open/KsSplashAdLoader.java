/*
 * Loads a splash ad through KsAdSDK's load manager and returns it to the caller as a Fragment,
 * then places that fragment into a container on request. loadSplashScreen() requires a
 * FragmentActivity and parses the ad id as a numeric scene id. When the load succeeds, it wires
 * the ad's interaction events into the SplashAdListener and delivers the fragment through
 * onSplashAdLoad. attachFragment() takes such a fragment as its object argument and replaces the
 * container's contents with it.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAdLoader {

    public void loadSplashScreen(final Activity activity, final String adId, int timeout,
                                 final ViewGroup viewGroup,
                                 final IAdClubListener.SplashAdListener adListener) {
        // Fragment-based splash ads need a FragmentActivity. Any other activity gets an
        // Integer.MIN_VALUE error, and no request is made.
        if (!(activity instanceof FragmentActivity)) {
            if (adListener != null) {
                adListener.onError(Integer.MIN_VALUE, "activity 暂不支持该类型广告,请使用FragmentActivity");
            }
            return;
        }
        // The id is trimmed and parsed with Long.valueOf, so " 123 " becomes 123. A non-numeric id
        // throws NumberFormatException before any request is made.
        KsScene scene = new KsScene.Builder(Long.valueOf(adId.trim()))
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int i, String s) {
                if (adListener != null) {
                    adListener.onError(i, s);
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd == null) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "no fill");
                    }
                    return;
                }
                // The interaction listener is bound when the fragment is created. Show start maps
                // to onAdShow, show end to onAdTimeOver, skip to onAdSkip and show error to
                // onError.
                Fragment fragment = ksSplashScreenAd.getFragment(
                        new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        if (adListener != null) {
                            adListener.onError(i, s);
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        if (adListener != null) {
                            adListener.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        if (adListener != null) {
                            adListener.onAdSkip();
                        }
                    }

                });
                // A null fragment is reported as "no fill", the same way as a null ad.
                if (fragment == null) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE, "no fill");
                    }
                    return;
                }
                if (adListener != null) {
                    adListener.onSplashAdLoad(2, fragment);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }

        });

    }

    public boolean attachFragment(Activity activity, ViewGroup parent, Object object) {
        // Attaches nothing and returns false unless parent and object are non-null, the activity
        // is a FragmentActivity, and the object is a Fragment.
        if (parent == null || object == null) {
            return false;
        }
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        if (!(object instanceof Fragment)) {
            return false;
        }
        FragmentActivity fragmentActivity = (FragmentActivity)activity;
        Fragment fragment = (Fragment)object;
        // replace() targets the container's view id, so parent must have an id inside this
        // activity's layout. commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved.
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(parent.getId(), fragment).commitAllowingStateLoss();
        return true;
    }

    public void release() {

    }

}
