/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): the callbacks every ad type has. */
package com.win.opensdk;

public interface PBListener {
    void onLoaded();

    void onFail(PBError error);

    void onClicked();
}
