/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): a reward video shown as a placeholder over the activity; closing it earns the reward. */
package com.win.opensdk;

import android.app.Activity;
import android.content.Context;

import standin.ad.AdPlaceholder;

public class PBReward extends PBAd<PBRewardListener> {
    public PBReward(Context context, String pid) {
        super(context, pid);
    }

    public void setRewardListener(PBRewardListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!ready || listener == null || !(context instanceof Activity)) return;
        ready = false;
        AdPlaceholder.showFullScreen((Activity) context, PBInitialize.COLOR, () -> {
            if (listener != null) listener.onClicked();
        }, () -> {
            if (listener == null) return;
            listener.onUserEarnedReward(true, 1);
            listener.onRewardedAdClosed();
        });
        listener.onRewardedAdOpened();
    }
}
