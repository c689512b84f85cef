package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

/**
 * Win full-screen video: Win shows it as a full-screen interstitial.
 */
public class FullScreenVideoAdLoader extends IntervalAdLoader {

    public FullScreenVideoAdLoader(Activity activity) {
        super(activity);
    }
}
