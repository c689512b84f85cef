package com.fentalix.inland.sdk.iad.open;

import android.view.ViewGroup;

/**
 * The two containers a double splash shows its ads in.
 */
public interface ContainerHolder {
    ViewGroup getFirstContainer();

    ViewGroup getSecondContainer();
}
