/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): splash callbacks. */
package com.win.opensdk;

public interface PBSplashListener extends PBListener {
    void onDisplayed();

    void onSkip();

    void onTimeOver();
}
