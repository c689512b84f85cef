package com.dx.wmx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shadow container that holds a gradient button (the praise dialog's confirm); its child
 * draws the gradient, and the shadow is ShadowContainer's.
 */
public class ShadowContainerGradient extends ShadowContainer {
    public ShadowContainerGradient(Context context) {
        super(context);
    }

    public ShadowContainerGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowContainerGradient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
