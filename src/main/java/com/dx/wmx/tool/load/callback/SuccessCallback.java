package com.dx.wmx.tool.load.callback;

import android.content.Context;
import android.view.View;

/**
 * The page's own content, the view LoadSir was registered on.
 */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
