/*
 * A Callback whose onCreateView returns 0 instead of a layout resource.
 */
package com.dx.wmx.tool.load.impl;

import com.dx.wmx.tool.load.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
