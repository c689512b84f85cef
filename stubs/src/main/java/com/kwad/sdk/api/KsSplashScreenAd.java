/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): a splash handed over as a fragment: a placeholder with a skip button and a countdown. */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import standin.ad.AdPlaceholder;

/**
 * Hands out a fragment that fills a blank FrameLayout with AdPlaceholder's splash and passes its
 * click and dismissal, skipped or ended, to the listener; onAdShowError is never called.
 */
public class KsSplashScreenAd {

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (listener == null) return;
            AdPlaceholder.showSplash((ViewGroup) view, Color.rgb(240, 200, 30), new AdPlaceholder.SplashEvents() {
                @Override
                public void onTick(long millisLeft) {
                }

                @Override
                public void onClick() {
                    listener.onAdClicked();
                }

                @Override
                public void onDismiss(boolean skipped) {
                    if (skipped) {
                        listener.onSkippedAd();
                    } else {
                        listener.onAdShowEnd();
                    }
                }
            });
            listener.onAdShowStart();
        }
    }
}
