/* Stand-in for the GDT / Tencent Ads SDK (com.qq.e, not served): a reward video shown as a placeholder over the activity; closing it completes the video and grants the reward. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import standin.ad.AdPlaceholder;
import standin.ad.GdtFill;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (!GdtFill.fills(posId)) {
                listener.onError(GdtFill.noAd());
                return;
            }
            shown = false;
            // The validity is fixed at 30 minutes here, while the SDK takes the expiry from the
            // served ad.
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        if (shown || expireTimestamp == 0) return;
        shown = true;
        // Closing always counts as a full play and grants the reward, whereas the SDK requires the
        // video to play through.
        AdPlaceholder.showFullScreen(activity, GdtFill.COLOR, listener::onADClick, () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + expireTimestamp);
            listener.onReward(reward);
            listener.onADClose();
        });
        listener.onADShow();
        listener.onADExpose();
    }
}
