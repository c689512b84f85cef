/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): interstitial callbacks. */
package com.win.opensdk;

public interface PBInterstitialListener extends PBListener {
    void onInterstitialDisplayed();

    void onInterstitialDismissed();
}
