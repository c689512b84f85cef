/* Stand-in for the adsgreat ad SDK (com.adsgreat.base.core, not served): a native ad; takes the click area it is given. */
package com.adsgreat.base.core;

import android.view.View;

public class AdvanceNative {

    public void registeADClickArea(View view) {
    }
}
