/*
 * Keeps one lazily created floating beauty panel for the process. The first show builds it with
 * the VirtualCore context and the given processor. Later calls only show it again and ignore a new
 * handler until dismiss hides the view and drops it.
 */
package com.dx.wmx.view;

import com.dao.beauty.handler.BeautyProcessor;
import com.lody.virtual.client.core.VirtualCore;

public class BeautyFloatManager {

    private static BeautyFloatManager instance;
    private final static Object lock = new Object();
    private BeautyFloatView floatView;

    public static BeautyFloatManager getInstance() {
        synchronized (lock) {
            if (instance == null) instance = new BeautyFloatManager();
            return instance;
        }
    }

    public void dismiss() {
        if (floatView != null) {
            floatView.hide();
            floatView = null;
        }
    }

    public void show(BeautyProcessor handler) {
        if (floatView == null) {
            floatView = new BeautyFloatView(VirtualCore.get().getContext());
            floatView.setHandler(handler);
        }
        floatView.show();
    }
}
