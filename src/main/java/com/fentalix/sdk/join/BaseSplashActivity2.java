/*
 * Shows a splash screen that waits for the privacy choice and then, if the subclass gives a
 * non-empty ad id, loads a splash ad into a container view; with an empty id it goes straight to
 * the main screen. A main-looper handler turns load and show deadlines, no-network and retries
 * into delayed messages that end in launchMainActivity. The ad listener callbacks and the
 * lifecycle methods post, remove and react to these messages through flags they share. Subclasses
 * supply the ad id, layout, container, privacy prompt and the actual start of the main screen.
 */
package com.fentalix.sdk.join;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fentalix.inland.sdk.iad.open.IAdListener;
import com.fentalix.inland.sdk.iad.open.IAdSDK;

import java.lang.ref.WeakReference;

import sdk.base.hm.common.utils.NetworkUtils;
import sdk.base.hm.open.BaseSDK;

import app.core.PrivacyStore;
import app.core.AdSplashReporter;

public abstract class BaseSplashActivity2 extends AppCompatActivity {
    private static final String TAG = "BaseSplashActivity";
    /**
     * Caps retries: with 3, the first load plus up to three reloads can run.
     */
    private static final int DEFAULT_MAX_TRY_COUNT = 3;//默认最大3次
    /**
     * Posts and removes every deadline and retry in this class.
     */
    private final SplashHandler handler = new SplashHandler(BaseSplashActivity2.this);

    /**
     * Blocks an overlapping load; cleared on success and by TRY_LOAD before a reload.
     */
    private boolean isLoadingAd; //当前是否正在加载广告
    /**
     * Once true, a TIME_OUT that is still queued is ignored.
     */
    private boolean isLoadedAd;//是否已经加载好开屏广告

    private int mRetryCount = 0; //当前已重试的次数
    /**
     * Once set, onAdTimeOver stops handing off and the return to this screen decides instead.
     */
    private boolean mIsClickAd = false;//是否点击了开屏广告
    /**
     * True only between an onPause and the end of the next onResume.
     */
    private boolean mIsAdLeave = false;//是否进入广告

    //无网络 超时处理业务 && 避免开屏与主页面 并存
    private static class SplashHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the activity reachable.
         */
        final WeakReference<BaseSplashActivity2> wr;
        //超时
        private static final int TIME_OUT = 100;
        //超过广告可展示的最大时长
        private static final int SHOW_TIME_OUT = 101;
        //无网络
        private static final int NOT_NET = 102;
        //尝试开屏广告加载
        private static final int TRY_LOAD = 103;

        SplashHandler(BaseSplashActivity2 activity) {
            // Main looper: messages are handled on the UI thread with the lifecycle methods.
            super(Looper.getMainLooper());
            wr = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseSplashActivity2 activity = wr.get();
            // Messages are also dropped once the activity is destroyed, not only once it has been
            // collected.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case TIME_OUT: {
                    if (activity.isLoadedAd) {
                        return;
                    }
                    AdSplashReporter.getInstance().onLoadTimeout(activity,activity.mRetryCount);
                    activity.launchMainActivity();
                }
                break;
                case SHOW_TIME_OUT: {
                    AdSplashReporter.getInstance().onShowTimeout(activity);
                    activity.launchMainActivity();
                }
                break;
                case NOT_NET: {
                    AdSplashReporter.getInstance().onNoNetwork(activity);
                    activity.launchMainActivity();
                }
                break;
                case TRY_LOAD: {
                    // Example with the defaults: failures at counts 0 to 2 each reload, and a
                    // failure at count 3 hands off.
                    if (!activity.isNeedReloadAd() || activity.mRetryCount >= activity.maxTryCount()) {
                        activity.launchMainActivity();
                        return;
                    }
                    // Without this reset, loadAd would return early because the failed attempt
                    // left the flag set.
                    activity.isLoadingAd = false;
                    activity.mRetryCount++;
                    activity.loadAd();
                }
                break;
                default:
                    break;
            }
        }
    }

    private final OnAgreePrivacy onAgreePrivacy = new OnAgreePrivacy() {
        @Override
        public void onAgree() {
            // Consent is stored before SDK init and loading, so both see it.
            BaseSDK.setAgreePrivacyPolicy(getApplicationContext(), true);
            PrivacyStore.getInstance(getApplicationContext()).getSettings().setAgreed(true);
            // App-wide SDK init runs only while this screen is live and bootMode() returns 1.
            if (!isFinishing() && !isDestroyed()) {
                if (1 == BaseApplication.getInstance().bootMode()) {
                    //统一初始化广告SDK
                    BaseApplication.getInstance().initWhenAgreePrivacy();
                    //其他一些需要适配隐私的SDK，延迟初始化
                    BaseApplication.getInstance().initOtherSDKWhenAgreePrivacy();
                    //分进程初始化，需要处理隐私合规
                    BaseApplication.getInstance().initNewProcessSDKWhenAgreePrivacy();
                }
            }
            //加载开屏
            if (!isFinishing() && !isDestroyed()) {
                // TextUtils.isEmpty is true for null or "", and either skips the ad entirely.
                if (!TextUtils.isEmpty(splashId())) {
                    loadAd();
                } else {
                    showMainActivity();
                }
            }
        }

        @Override
        public void onRefuse() {
            // Only records the refusal; the subclass decides what happens next.
            BaseSDK.setAgreePrivacyPolicy(getApplicationContext(), false);
            PrivacyStore.getInstance(getApplicationContext()).getSettings().setAgreed(false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadAd, which finds the ad container in this layout.
        setContentView(layoutId());
        // The create event is reported only when consent is already stored.
        if (PrivacyStore.getInstance(getApplicationContext()).getSettings().isAgreed()) {
            //已同意了隐私政策，走正常逻辑
            AdSplashReporter.getInstance().onActivityCreate(this);
            // An empty ad id skips loading, so no deadline or retry is ever queued.
            if (!TextUtils.isEmpty(splashId())) {
                loadAd();
            } else {
                showMainActivity();
            }
        } else {
            //未同意隐私政策，客户自行处理，如弹窗询问并记录用户选择
            onHandlePrivacy(onAgreePrivacy);
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    private void loadAd() {
        // Also checked on each retry; with no network, the hand-off goes through the handler at
        // once.
        if (!NetworkUtils.isNetworkConnected(BaseSplashActivity2.this)) {
            handler.sendEmptyMessage(SplashHandler.NOT_NET);
            return;
        }

        if (isLoadingAd) {
            return;
        }

        AdSplashReporter.getInstance().onSplashLoadStart(this, mRetryCount);

        isLoadingAd = true;
        // Gives the load 5 seconds before TIME_OUT hands off, unless the load succeeds first.
        handler.sendEmptyMessageDelayed(SplashHandler.TIME_OUT, 5_000);

        // Uses the layout set in onCreate, so the container id must exist there.
        IAdSDK.Splash.load(BaseSplashActivity2.this, splashId(), findViewById(adContainerId()), new IAdListener.SplashAdListener() {
            @Override
            public void onSplashAdLoad() {
                Log.i(TAG, "SplashAd-onSplashAdLoad");
                AdSplashReporter.getInstance().onSplashAdLoaded(getBaseContext(),mRetryCount);
                isLoadingAd = false;
                isLoadedAd = true;
                // Replaces the load deadline with a 15 second show deadline in case the SDK never
                // reports the end.
                handler.removeMessages(SplashHandler.TIME_OUT);
                //不能完全依赖广告sdk去通知，客户自己有兜底
                handler.sendEmptyMessageDelayed(SplashHandler.SHOW_TIME_OUT, 15_000);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i(TAG, "SplashAd-onError =" + errorCode + "-" + msg);
                // Retries 100 ms later; TRY_LOAD applies the retry limit.
                handler.sendEmptyMessageDelayed(SplashHandler.TRY_LOAD, 100);
                AdSplashReporter.getInstance().onSplashAdError(getBaseContext());
            }

            @Override
            public void onTimeout() {
                Log.i(TAG, "SplashAd-onTimeout");
                AdSplashReporter.getInstance().onSplashAdTimeout(getBaseContext());
                handler.sendEmptyMessageDelayed(SplashHandler.TRY_LOAD, 100);
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "SplashAd-onAdShow");
                AdSplashReporter.getInstance().onSplashAdShow(getBaseContext());
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "SplashAd-onAdClicked");
                mIsClickAd = true;
                handler.removeMessages(SplashHandler.SHOW_TIME_OUT);
                // A click restarts the show deadline at 5 seconds; onPause removes it if the user
                // leaves for the ad.
                handler.sendEmptyMessageDelayed(SplashHandler.SHOW_TIME_OUT, 5_000);
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "SplashAd-onAdSkip");
                AdSplashReporter.getInstance().onSplashAdSkip(getBaseContext());
                launchMainActivity();
            }

            @Override
            public void onAdTimeOver() {
                Log.i(TAG, "SplashAd-onAdTimeOver");
                AdSplashReporter.getInstance().onSplashAdTimeOver(getBaseContext());
                // After a click, the hand-off waits for the user to come back.
                if (!mIsClickAd) {
                    launchMainActivity();
                }
            }
        });
    }

    public void launchMainActivity() {
        // Each call reports, removes the three pending message types and calls showMainActivity;
        // no flag records an earlier call.
        AdSplashReporter.getInstance().onMainLaunch(this);
        Log.i(TAG, "launchMainActivity");
        //启动MainActivity的时候，取消弱网超时处理
        handler.removeMessages(SplashHandler.TIME_OUT);
        handler.removeMessages(SplashHandler.SHOW_TIME_OUT);
        handler.removeMessages(SplashHandler.TRY_LOAD);
        showMainActivity();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are cleared before super.onDestroy, so none can run during or after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        IAdSDK.Splash.destroy(this, splashId());
    }

    @Override
    protected void onPause() {
        mIsAdLeave = true;
        super.onPause();
        // After a click, the show deadline is cancelled while the user is away, leaving the
        // hand-off to onResume.
        if (mIsClickAd) {
            handler.removeMessages(SplashHandler.SHOW_TIME_OUT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pause after a click marks the return from the ad, so this hands off.
        if (mIsClickAd && mIsAdLeave) {
            Log.i(TAG, "SplashAd-AdBack");
            launchMainActivity();
        }
        // Reset so an ordinary resume does not count as a return from the ad.
        mIsAdLeave = false;
    }


    /**
     * ************************* 需要子类实现的抽象方法 *********************************
     */
    /**
     * 启动页广告id，为空时直接显示MainActivity
     *
     * @return 广告id
     */
    protected abstract String splashId();

    /**
     * SplashActivity布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int layoutId();

    /**
     * SplashActivity开屏广告View容器id
     *
     * @return View容器id
     */
    @IdRes
    protected abstract int adContainerId();

    /**
     * 未同意隐私政策时，由子类自行处理隐私合规弹窗
     *
     * @param onAgreePrivacy 同意隐私回调
     */
    protected abstract void onHandlePrivacy(OnAgreePrivacy onAgreePrivacy);

    /**
     * 开屏广告展示结束后，显示MainActivity
     */
    protected abstract void showMainActivity();

    /**
     * *************************  抽象方法 结束  *********************************
     */


    /**
     * ************************* 可供子类选择的  可覆写的方法 *********************************
     */
    /**
     * 开屏拉取失败、超时等情况需要重试时，最大重试次数，默认3次，可覆写定制
     */
    protected int maxTryCount() {
        // Compared with mRetryCount before each increment in TRY_LOAD.
        return DEFAULT_MAX_TRY_COUNT;
    }

    /**
     * 开屏拉取失败、超时等情况需要重试时，是否要重试，默认true，可覆写定制
     */
    protected boolean isNeedReloadAd() {
        // Returning false hands off on the first load error or SDK timeout.
        return true;
    }
    /**
     * ************************* 可供子类选择的  可覆写的方法 结束 *********************************
     */


    /**
     * 隐私合规选择结果回调
     */
    public interface OnAgreePrivacy {
        /**
         * Stores consent, may run app-wide SDK init, then loads the ad or, with an empty id, shows
         * the main screen.
         */
        void onAgree();

        /**
         * Only stores the refusal.
         */
        void onRefuse();
    }
}
