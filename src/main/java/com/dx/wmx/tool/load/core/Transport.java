package com.dx.wmx.tool.load.core;

import android.content.Context;
import android.view.View;

/**
 * Lets a caller adjust a callback's view. It is applied through LoadController.setCallback.
 */
public interface Transport {
    /**
     * The callback view show action.如何显示出View
     * @param context the context.
     * @param latestView the view to transform.
     */
    void transform(Context context, View latestView);
}
