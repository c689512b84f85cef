/*
 * Runs a splash screen that, once privacy is agreed, loads two splash ads into two containers,
 * shows the first, then the second if it loaded, and finally calls showMainActivity. A main-looper
 * SplashHandler drives every timer: a 13 s load timeout, 15 s show timeouts per ad, 5 s after a
 * click, a no-network exit and 100 ms retries bounded by maxTryCount. Flags record loading,
 * loaded, clicks and leaving the screen, so returning from a clicked ad advances to the next step.
 * launchMainActivity clears the pending timers before handing off.
 */
package com.fentalix.sdk.join;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fentalix.inland.sdk.iad.open.IAdListener;
import com.fentalix.inland.sdk.iad.open.IAdSDK;

import java.lang.ref.WeakReference;

import sdk.base.hm.common.utils.NetworkUtils;
import sdk.base.hm.open.BaseSDK;

import app.core.PrivacyStore;
import app.core.AdSplashReporter;

public abstract class BaseDoubleSplashActivity extends AppCompatActivity {
    /**
     * Default number of TRY_LOAD reloads after the first attempt; see the TRY_LOAD case for how
     * the count runs.
     */
    private static final int DEFAULT_MAX_TRY_COUNT = 3;
    private static final String TAG = "BaseDoubleSplash";
    /**
     * Built in the field initializer, so it exists before onCreate; it holds this activity only
     * through a weak reference.
     */
    private final SplashHandler handler = new SplashHandler(this);
    /**
     * Raised by each TRY_LOAD reload and passed to the reporter with each event, so reports tell
     * which attempt they belong to.
     */
    private int mRetryCount = 0;
    /**
     * isLoadedAd makes a late TIME_OUT do nothing once ad 1 is shown; isLoadingAd stops loadAd
     * from starting a second load while one is pending.
     */
    private boolean isLoadedAd;
    private boolean isLoadingAd;
    /**
     * Click flags suppress the TimeOver callbacks so onResume decides the next step after the user
     * returns from the ad; mIsAdLeave records that onPause happened.
     */
    private boolean mIsFirstClickAd = false;
    private boolean mIsSecondClickAd = false;
    private boolean mIsAdLeave = false;
    private ViewGroup splashViewGroup = null;
    private ViewGroup splashViewGroup2 = null;
    /**
     * Handed to the subclass through onHandlePrivacy; the subclass calls onAgree or onRefuse from
     * its own privacy UI.
     */
    private final OnAgreePrivacy onAgreePrivacy = new OnAgreePrivacy() {
        @Override
        public void onAgree() {
            BaseSDK.setAgreePrivacyPolicy(getApplicationContext(), true);
            PrivacyStore.getInstance(getApplicationContext()).getConfig().setAgreePrivacy(true);
            AdSplashReporter.getInstance().onPrivacyAgree(getApplicationContext());
            // With bootMode 1 the application skipped the gated SDKs at startup, so they start
            // here, but only while the activity is still alive; the ad load below runs either way.
            if (!isFinishing() && !isDestroyed() && BaseApplication.getInstance().bootMode() == 1) {
                BaseApplication.getInstance().initWhenAgreePrivacy();
                BaseApplication.getInstance().initOtherSDKWhenAgreePrivacy();
                BaseApplication.getInstance().initNewProcessSDKWhenAgreePrivacy();
            }
            loadAd();
        }

        @Override
        public void onRefuse() {
            // Refusal stores the false flag and reports it but loads nothing and does not open the
            // main screen; what follows is left to the subclass.
            BaseSDK.setAgreePrivacyPolicy(getApplicationContext(), false);
            PrivacyStore.getInstance(getApplicationContext()).getConfig().setAgreePrivacy(false);
            AdSplashReporter.getInstance().onPrivacyRefuse(getApplicationContext());
        }
    };

    protected abstract int layoutId();

    protected abstract int adContainerId();

    protected abstract int adContainerId2();

    protected abstract String splashId();

    protected int maxTryCount() {
        return DEFAULT_MAX_TRY_COUNT;
    }

    /**
     * Returning false turns every TRY_LOAD into an immediate launch of the main screen.
     */
    protected boolean isNeedReloadAd() {
        return true;
    }

    protected abstract void onHandlePrivacy(OnAgreePrivacy onAgreePrivacy);

    protected abstract void showMainActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        splashViewGroup = findViewById(adContainerId());
        splashViewGroup2 = findViewById(adContainerId2());
        AdSplashReporter.getInstance().onActivityCreate(this);
        // Stored consent loads at once; otherwise nothing loads until onAgree is called.
        if (PrivacyStore.getInstance(this).getConfig().isAgreePrivacy()) {
            AdSplashReporter.getInstance().onPrivacyAgreedStart(this);
            loadAd();
        } else {
            AdSplashReporter.getInstance().onPrivacyPending(this);
            onHandlePrivacy(onAgreePrivacy);
        }
    }

    private void loadAd() {
        // Without a connection, loading is skipped and the NOT_NET message opens the main screen.
        if (!NetworkUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessage(SplashHandler.NOT_NET);
            return;
        }
        // A TRY_LOAD retry clears this flag before calling back in; any other caller returns here
        // while a load is in flight.
        if (isLoadingAd) {
            return;
        }
        AdSplashReporter.getInstance().onSplashLoadStart(this, mRetryCount);
        isLoadingAd = true;
        // Each attempt posts its own 13 s TIME_OUT; it is removed only when ad 1 loads or the main
        // screen launches.
        handler.sendEmptyMessageDelayed(SplashHandler.TIME_OUT, 13 * 1000);
        IAdSDK.Splash.loadDoubleSplash(BaseDoubleSplashActivity.this,splashId(), splashViewGroup,splashViewGroup2, new IAdListener.DoubleSplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "DoubleSplashAd-onError ="+code+"-"+msg);
                // Retry only while ad 1 is not loaded; if ad 1 is loaded and ad 2 is not, the
                // error is reported for ad 2 and ad 1 is left to show.
                if(!IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),1)){
                    handler.sendEmptyMessageDelayed(SplashHandler.TRY_LOAD, 100);
                    AdSplashReporter.getInstance().onSplashAdError(getBaseContext(),mRetryCount,1);
                }else {
                    if(IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),1) && !IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),2)){
                        AdSplashReporter.getInstance().onSplashAdError(getBaseContext(),mRetryCount,2);
                    }
                }
            }

            @Override
            public void onFirstSplashAdClicked() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdClicked");
                mIsFirstClickAd = true;
                //广告点击后，重置展示超时
                handler.removeMessages(SplashHandler.FIRST_SHOW_TIME_OUT);
                // If the user stays on this screen after clicking, the switch to ad 2 follows 5 s
                // later; if they leave, onPause cancels this timer.
                handler.sendEmptyMessageDelayed(SplashHandler.FIRST_SHOW_TIME_OUT, 5*1000);
            }

            @Override
            public void onFirstSplashAdLoad() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdLoad");
                // The load callback can arrive while the SDK still reports ad 1 as not loaded;
                // that case is treated as a failure and retried after 100 ms.
                if(!IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),1)){
                    Log.i(TAG, "DoubleSplashAd-onFirstSplashAd is no ready");
                    handler.sendEmptyMessageDelayed(SplashHandler.TRY_LOAD, 100);
                } else {
                    // Ready: show container 1, mark loaded, cancel the load timeout and give ad 1
                    // at most 15 s before FIRST_SHOW_TIME_OUT moves on to ad 2.
                    splashViewGroup.setVisibility(View.VISIBLE);
                    splashViewGroup2.setVisibility(View.GONE);
                    isLoadingAd = false;
                    isLoadedAd = true;
                    handler.removeMessages(SplashHandler.TIME_OUT);
                    handler.sendEmptyMessageDelayed(SplashHandler.FIRST_SHOW_TIME_OUT, 15*1000);
                    AdSplashReporter.getInstance().onSplashAdLoaded(getBaseContext(),mRetryCount,1);
                    Log.i(TAG, "DoubleSplashAd-onFirstSplashAdStartShow");
                    IAdSDK.Splash.showDoubleSplash(BaseDoubleSplashActivity.this, splashId(),1);
                }
            }

            @Override
            public void onFirstSplashAdShow() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdShow");
                AdSplashReporter.getInstance().onSplashAdShow(getBaseContext(),mRetryCount,1);
            }

            @Override
            public void onFirstSplashAdSkip() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdSkip");
                showSecondSplash();
            }

            @Override
            public void onFirstSplashAdTimeOver() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdTimeOver");
                // After a click, the switch to ad 2 comes from onResume or the 5 s timer instead
                // of here.
                if(mIsFirstClickAd){
                    return;
                }
                showSecondSplash();
            }

            @Override
            public void onFirstSplashTimeout() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashTimeout");
                // Only a timeout before ad 1 is ready triggers a retry; a timeout after it loaded
                // is ignored.
                if(!IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),1)){
                    handler.sendEmptyMessageDelayed(SplashHandler.TRY_LOAD, 100);
                    AdSplashReporter.getInstance().onSplashAdTimeout(getBaseContext(),mRetryCount,1);
                }
            }

            @Override
            public void onSecondSplashAdClicked() {
                Log.i(TAG, "DoubleSplashAd-onFirstSplashAdClicked");
                mIsSecondClickAd = true;
                //广告点击后，重置展示超时
                handler.removeMessages(SplashHandler.SECOND_SHOW_TIME_OUT);
                // Same click handling as ad 1, except that the 5 s timer or onResume leads to the
                // main screen.
                handler.sendEmptyMessageDelayed(SplashHandler.SECOND_SHOW_TIME_OUT, 5*1000);
            }

            @Override
            public void onSecondSplashAdLoad() {
                Log.i(TAG, "DoubleSplashAd-onSecondSplashAdLoad");
                // Only reported; ad 2 is shown later by showSecondSplash when ad 1 ends.
                AdSplashReporter.getInstance().onSplashAdLoaded(getBaseContext(),mRetryCount,2);
            }

            @Override
            public void onSecondSplashAdShow() {
                Log.i(TAG, "DoubleSplashAd-onSecondSplashAdShow");
                AdSplashReporter.getInstance().onSplashAdShow(getBaseContext(),mRetryCount,2);
            }

            @Override
            public void onSecondSplashAdSkip() {
                Log.i(TAG, "DoubleSplashAd-onSecondSplashAdSkip");
                launchMainActivity();
            }

            @Override
            public void onSecondSplashAdTimeOver() {
                // Skipped after a click so that onResume or SECOND_SHOW_TIME_OUT opens the main
                // screen.
                if(!mIsSecondClickAd){
                    launchMainActivity();
                }
            }

            @Override
            public void onSecondSplashTimeout() {
                Log.i(TAG, "DoubleSplashAd-onSecondSplashTimeout");
                // Reported only, with no retry or navigation; ad 1 still ends in showSecondSplash,
                // which goes to the main screen when ad 2 never loaded.
                AdSplashReporter.getInstance().onSplashAdTimeout(getBaseContext(),mRetryCount,2);
            }
        });
    }

    private void showSecondSplash() {
        // Cleared first so a later onResume does not call this again for ad 1.
        mIsFirstClickAd = false;
        // Reached from a skip, time-over, FIRST_SHOW_TIME_OUT or a return from a clicked ad 1;
        // without a loaded ad 2 it goes straight to the main screen.
        if(IAdSDK.Splash.isDoubleSplashLoaded(BaseDoubleSplashActivity.this, splashId(),2)){
            splashViewGroup.setVisibility(View.GONE);
            splashViewGroup2.setVisibility(View.VISIBLE);
            handler.removeMessages(SplashHandler.FIRST_SHOW_TIME_OUT);
            // Swap the containers, drop ad 1's show timer and give ad 2 up to 15 s.
            handler.sendEmptyMessageDelayed(SplashHandler.SECOND_SHOW_TIME_OUT, 15*1000);
            Log.i(TAG, "DoubleSplashAd-onSecondSplashAdStartShow");
            IAdSDK.Splash.showDoubleSplash(BaseDoubleSplashActivity.this, splashId(),2);
        }else {
            launchMainActivity();
        }
    }

    public void launchMainActivity() {
        AdSplashReporter.getInstance().onMainLaunch(this);
        Log.i(TAG, "launchMainActivity");
        // Cancel all four timers so none of them fires after the hand-off to the main screen.
        handler.removeMessages(SplashHandler.TIME_OUT);
        handler.removeMessages(SplashHandler.FIRST_SHOW_TIME_OUT);
        handler.removeMessages(SplashHandler.SECOND_SHOW_TIME_OUT);
        handler.removeMessages(SplashHandler.TRY_LOAD);
        showMainActivity();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so no timer reaches a destroyed activity;
        // the splash ads for splashId are then released.
        handler.removeCallbacksAndMessages(null);
        IAdSDK.Splash.destroy(this,splashId());
    }

    @Override
    protected void onPause() {
        // Set before any check so onResume knows the user left, for example to an ad's landing
        // page.
        mIsAdLeave = true;
        super.onPause();
        // While away after a click, the show timers are cancelled and onResume advances instead.
        if(mIsFirstClickAd || mIsSecondClickAd){
            handler.removeMessages(SplashHandler.FIRST_SHOW_TIME_OUT);
            handler.removeMessages(SplashHandler.SECOND_SHOW_TIME_OUT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after a pause; an ad-1 click takes precedence over an ad-2 click.
        if(mIsAdLeave){
            if(mIsFirstClickAd){
                Log.i(TAG, "DoubleSplashAd-FirstAdBack");
                showSecondSplash();
            }else if(mIsSecondClickAd){
                Log.i(TAG, "DoubleSplashAd-SecondAdBack");
                launchMainActivity();
            }
        }
        mIsAdLeave = false;
    }

    /**
     * Runs on the main looper and holds the activity through a WeakReference, so delayed messages
     * neither keep a finished activity alive nor touch one that was collected.
     */
    private static class SplashHandler extends Handler {
        static final int TIME_OUT = 100;
        static final int FIRST_SHOW_TIME_OUT = 101;
        static final int SECOND_SHOW_TIME_OUT = 102;
        static final int NOT_NET = 103;
        static final int TRY_LOAD = 104;
        final WeakReference<BaseDoubleSplashActivity> activityRef;

        SplashHandler(BaseDoubleSplashActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseDoubleSplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case TIME_OUT:
                    Log.i(TAG, "DoubleSplashAd-TIME_OUT");
                    if (activity.isLoadedAd) return;//加载超时，已经展示过了广告，就不再跳转直接Main界面了
                    AdSplashReporter.getInstance().onLoadTimeout(activity,activity.mRetryCount);
                    activity.launchMainActivity();
                    break;
                case FIRST_SHOW_TIME_OUT:
                    Log.i(TAG, "DoubleSplashAd-FIRST_SHOW_TIME_OUT");
                    activity.showSecondSplash();
                    break;
                case SECOND_SHOW_TIME_OUT:
                    Log.i(TAG, "DoubleSplashAd-SECOND_SHOW_TIME_OUT");
                    AdSplashReporter.getInstance().onShowTimeout(activity);
                    activity.launchMainActivity();
                    break;
                case NOT_NET:
                    Log.i(TAG, "DoubleSplashAd-NOT_NET");
                    AdSplashReporter.getInstance().onNoNetwork(activity);
                    activity.launchMainActivity();
                    break;
                case TRY_LOAD:
                    Log.i(TAG, "DoubleSplashAd-TRY_LOAD");
                    // Example with maxTryCount 3: retries run at counts 0, 1 and 2, raising it to
                    // 3, so the fourth TRY_LOAD, after four load attempts, opens the main screen.
                    if (activity.isNeedReloadAd() && activity.mRetryCount < activity.maxTryCount()) {
                        // Cleared so the in-flight guard in loadAd lets the reload start.
                        activity.isLoadingAd = false;
                        activity.mRetryCount++;
                        activity.loadAd();
                    } else {//超出重试次数，直接跳转Main界面
                        Log.i(TAG, "DoubleSplashAd-TRY_LOAD FAIL");
                        activity.launchMainActivity();
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks for the subclass's privacy prompt; onAgree stores consent, may start the deferred
     * SDKs and loads the ads.
     */
    public interface OnAgreePrivacy {

        void onAgree();

        void onRefuse();

    }
}
