package com.dx.wmx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shadow container under the name the layouts and bindings use; all of its work is done by
 * ShadowContainerCL, which reads the same ShadowContainer styleable.
 */
public class ShadowContainer extends ShadowContainerCL {
    public ShadowContainer(Context context) {
        super(context);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
