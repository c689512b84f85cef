/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): loads splash and interstitial ads (a position id above 0 fills) and the horizontal feed content page. */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.ad.AdPlaceholder;

/**
 * Results here come from the position id alone, unlike the real SDK, where what loads depends on
 * its ad server's reply.
 */
public class KsLoadManager {

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(scene.getPosId() > 0 ? 1 : 0);
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(scene.getPosId() > 0 ? 1 : 0);
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public KsHorizontalFeedPage loadHorizontalNewsFeedPage(KsScene scene) {
        return new KsHorizontalFeedPage(scene.getPosId());
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }
}
