/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): native ad callbacks. */
package com.win.opensdk;

public interface PBNativeListener extends PBListener {
    void onDisplayed();
}
