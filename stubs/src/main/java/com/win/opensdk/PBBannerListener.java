/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): banner callbacks. */
package com.win.opensdk;

public interface PBBannerListener extends PBListener {
    void onDisplayed();
}
