/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): the view a native ad shows its media in. */
package com.win.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PBMediaView extends FrameLayout {
    public PBMediaView(Context context) {
        super(context);
    }

    public PBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
