/*
 * Subclass of ShadowContainer that only adds the three standard View constructors, each passing
 * its arguments straight to the matching super constructor.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShadowCL extends ShadowContainer {
    public ShadowCL(Context context) {
        super(context);
    }

    public ShadowCL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowCL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
