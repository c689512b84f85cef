/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): what its ads loaded first and shown later share: the load, which fills for ids of digits, readiness and destroy. */
package com.win.opensdk;

import android.content.Context;

import standin.ad.AdPlaceholder;

public abstract class PBAd<L extends PBListener> {
    final Context context;
    final String pid;
    L listener;
    boolean ready;

    PBAd(Context context, String pid) {
        this.context = context;
        this.pid = pid;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (!PBInitialize.fills(pid)) {
                listener.onFail(PBError.NO_FILL);
                return;
            }
            ready = true;
            listener.onLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
