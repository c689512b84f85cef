/*
 * A Callback whose onCreateView supplies the R.layout.J2 layout resource.
 */
package com.dx.wmx.tool.load.impl;

import com.dx.wmx.R;
import com.dx.wmx.tool.load.callback.Callback;

public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.J2;
    }
}
