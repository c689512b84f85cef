package com.dx.wmx.tool.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentalix.inland.sdk.iad.open.IAdListener;
import com.fentalix.inland.sdk.iad.open.IAdSDK;

/**
 * One reward-video placement of an activity, through IAdSDK's reward video: showOrLoadAd shows a
 * loaded ad at once, or loads one and shows it when it arrives. The listener hears onClosed when
 * the ad is closed and onFailed when it cannot be had.
 */
public class RewardAdHelper {

    public interface RewardAdListener {
        void onClosed();

        void onFailed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String placement;
    private final String tag;
    private final RewardAdListener listener;
    private boolean showWhenLoaded;

    public RewardAdHelper(Activity activity, String placement, String tag, RewardAdListener listener) {
        this.activity = activity;
        this.placement = placement;
        this.tag = tag;
        this.listener = listener;
    }

    public void showOrLoadAd() {
        if (IAdSDK.RewardVideo.isReady(activity, placement)) {
            showWhenLoaded = false;
            IAdSDK.RewardVideo.show(activity, placement);
            return;
        }
        showWhenLoaded = true;
        IAdSDK.RewardVideo.load(activity, placement, new IAdListener.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // The loader takes the loaded ad as its current one after this call returns, so
                // the show runs next on the main thread.
                MAIN.post(() -> {
                    if (showWhenLoaded && !activity.isFinishing()) {
                        showWhenLoaded = false;
                        IAdSDK.RewardVideo.show(activity, placement);
                    }
                });
            }

            @Override
            public void onReward() {
                Log.d(tag, "reward " + placement);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.w(tag, "reward ad " + placement + " failed: " + code + " " + msg);
                showWhenLoaded = false;
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    public void destroy() {
        showWhenLoaded = false;
        IAdSDK.RewardVideo.destroy(activity, placement);
    }
}
