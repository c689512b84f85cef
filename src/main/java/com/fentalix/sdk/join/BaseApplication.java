/*
 * Sets up the app's SDKs at startup from subclass-supplied configuration, storing itself as a
 * static instance in onCreate and, when isAutoInitSDK allows, running initSDK. The log, base and
 * track SDKs are started without any privacy check; the ad, content and club SDKs plus the
 * subclass's privacy-gated hooks start only when bootMode is 0 or the stored privacy flag is set.
 * When the AkSDK class is present it receives the secret in attachBaseContext, and if that secret
 * is non-empty it drives the same steps through InitHelper callbacks; otherwise they run inline.
 * Config getters are fetched lazily and cached in fields.
 */
package com.fentalix.sdk.join;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.fentalix.inland.sdk.adcontent.open.IAdContentConfig;
import com.fentalix.inland.sdk.adcontent.open.IAdContentSDK;
import com.fentalix.inland.sdk.iad.open.IAdConfig;
import com.fentalix.inland.sdk.iad.open.IAdSDK;
import com.fentalix.sdk.join.i.IAdContentSDKConfig;
import com.fentalix.sdk.join.i.IAdSDKConfig;
import com.fentalix.sdk.join.i.IInitConfig;
import com.fentalix.sdk.join.i.ILogConfig;
import com.fentalix.sdk.join.i.ITrackConfig;
import com.fentalix.sdk.middle.open.HopeSDKClub;

import sdk.ak.hm.open.AkSDK;
import sdk.ak.hm.open.InitHelper;
import sdk.base.hm.common.utils.ReflectionUtils;
import sdk.base.hm.open.BaseSDK;
import sdk.base.hm.open.BaseSDKParams;
import sdk.log.hm.open.HMLogConfig;
import sdk.log.hm.open.LogSDK;
import sdk.track.hm.open.TrackSDK;

import app.core.PrivacyStore;

public abstract class BaseApplication extends MultiDexApplication {
    private static final String TAG = "BaseApplication";
    /**
     * Set in onCreate, so it is still null during attachBaseContext; initBaseSDK, initAdSDK,
     * initContentSDK and the InitHelper callbacks all reach this object through getInstance().
     */
    private static BaseApplication instance;
    /**
     * Cached configs: each is filled by its abstract getter on first use through the matching i*
     * accessor and reused afterwards, so a subclass getter runs only once as long as it returns
     * non-null.
     */
    private IInitConfig initConfig;
    private IAdSDKConfig adConfig;
    private IAdContentSDKConfig contentConfig;
    private ILogConfig logConfig;
    private ITrackConfig trackConfig;

    private void handleOldUserAgreePrivacy() {
        if (oldUserAgreePrivacy()) {
            // Promotes an earlier acceptance reported by the subclass into the PrivacyStore flag,
            // so the consent check in initSDKNormal and initSDKNotAk treats this user as agreed on
            // this launch.
            PrivacyStore.getInstance(getApplicationContext()).getConfig().setAgreePrivacy(true);
        }
    }

    private IInitConfig iInitConfig() {
        if (initConfig == null){
            initConfig = getInitConfig();
        }
        return initConfig;
    }

    private IAdSDKConfig iAdSDKConfig() {
        if (adConfig == null){
            adConfig = getAdConfig();
        }
        return adConfig;
    }

    private IAdContentSDKConfig iAdContentSDKConfig() {
        if (contentConfig == null){
            contentConfig = getContentConfig();
        }
        return contentConfig;
    }

    private ILogConfig iLogConfig() {
        if (logConfig == null){
            logConfig = getLogConfig();
        }
        return logConfig;
    }

    private ITrackConfig iTrackConfig() {
        if (trackConfig == null){
            trackConfig = getTrackConfig();
        }
        return trackConfig;
    }

    /**
     * Compared with 0 in the init paths: 0 starts the privacy-gated SDKs without checking consent,
     * while the splash activity treats 1 as deferring them until the user agrees.
     */
    @NonNull
    protected abstract int bootMode();

    @NonNull
    protected abstract IInitConfig getInitConfig();

    @NonNull
    protected abstract IAdSDKConfig getAdConfig();

    @NonNull
    protected abstract IAdContentSDKConfig getContentConfig();

    @NonNull
    protected abstract ITrackConfig getTrackConfig();

    @NonNull
    protected abstract ILogConfig getLogConfig();

    /**
     * Called by both init paths without any consent check, unlike the WhenAgreePrivacy hooks
     * below, which run only after the bootMode or consent check passes.
     */
    protected abstract void initOtherSDK();

    protected abstract void initNewProcessSDK();

    protected abstract void initOtherSDKWhenAgreePrivacy();

    protected abstract void initNewProcessSDKWhenAgreePrivacy();

    @NonNull
    protected abstract boolean oldUserAgreePrivacy();

    public static BaseApplication getInstance() {
        return instance;
    }

    private void initLogSDK() {
        // A null count or size falls back in the builder below to 5 files and 1024*1024 =
        // 1,048,576 bytes.
        Integer limitLogFileCount = iLogConfig().limitLogFileCount();
        Long maxLogFileSize = iLogConfig().maxLogFileSize();
        // Only the debug toggle is guarded here; a failure in LogSDK.init below is not caught in
        // this method and propagates to initSDK.
        try {
            TrackSDK.setDebug(iLogConfig().enableStrategyPrint());
        } catch (Exception e){
            e.printStackTrace();
        }
        LogSDK.init(HMLogConfig.builder(this)
                .crashExceptionCapture(iLogConfig().crashExceptionCapture())
                .crashAutoRestart(iLogConfig().crashAutoRestart())
                .diskPath(iLogConfig().changeLogDiskPath())
                .strategyDisk(iLogConfig().enableStrategyDisk(),iLogConfig().strategyDiskPriorities())
                .strategyPrint(iLogConfig().enableStrategyPrint())
                .limitLogFileCount(limitLogFileCount == null ? 5 : limitLogFileCount)
                .maxLogFileSize(maxLogFileSize == null ? 1024*1024 : maxLogFileSize)
                .build());
    }

    private void initBaseSDK() {
        try {
            // iInitConfig() on the first setter fills the initConfig field, which the next two
            // setters read directly; moving those reads before it could read null on the first
            // call.
            BaseSDKParams params = new BaseSDKParams.Builder()
                    .setAppId(iInitConfig().getAppId())
                    .setAppKey(initConfig.getAppKey())
                    .setChannel(initConfig.getChannel())
                    .build();
            // Any Throwable from building the params or initializing is printed and swallowed, so
            // the track SDK and later steps still run.
            BaseSDK.initInHopeSDK(getInstance(), params);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void initTrackSDK() {
        try {
            TrackSDK.init(getApplicationContext(), iTrackConfig().getAppConnectionURL(), iTrackConfig().getSdkConnectionURL());
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Subclasses return false to skip initSDK in onCreate and call it themselves later.
     */
    protected boolean isAutoInitSDK() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so getInitConfig must already work here; the secret is passed even
        // when empty, while initSDK needs it non-empty to take the AkSDK path.
        if (checkAk()) {
            AkSDK.initApplicationAttachBaseContext(base, iInitConfig().getSecret());
        }
    }

    public boolean checkAk() {
        try {
            // Presence test by class name: a null result or a ClassNotFoundException both count as
            // the AkSDK library being absent.
            Class aClass = ReflectionUtils.getClass("sdk.ak.hm.open.AkSDK");
            return aClass != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void initSDK() {
        // AkSDK present and a non-empty secret route initialization through AkSDK callbacks; any
        // other case runs every step inline.
        if (checkAk() && !TextUtils.isEmpty(iInitConfig().getSecret())) {
            initSDKNormal();
        } else {
            initSDKNotAk();
        }
    }

    private void initSDKNormal() {
        // AkSDK decides when each InitHelper method is called, so the order between the three
        // callbacks is not fixed by this class.
        AkSDK.initApplicationOnCreate(this, new InitHelper() {
            // Same order as initSDKNotAk: log, base, track, then the old-user privacy promotion,
            // which has to come before the consent check below.
            public void initHopeSDK() {
                BaseApplication.this.initLogSDK();
                BaseApplication.this.initBaseSDK();
                BaseApplication.this.initTrackSDK();
                BaseApplication.this.handleOldUserAgreePrivacy();
                if (BaseApplication.this.bootMode() == 0 || PrivacyStore.getInstance(BaseApplication.this.getApplicationContext()).getConfig().isAgreePrivacy()) {
                    BaseApplication.this.initWhenAgreePrivacy();
                }
            }

            public void initOtherSDK() {
                // Here the gated hook runs before the ungated initOtherSDK, the reverse of the
                // inline path.
                if (BaseApplication.this.bootMode() == 0 || PrivacyStore.getInstance(BaseApplication.this.getApplicationContext()).getConfig().isAgreePrivacy()) {
                    BaseApplication.this.initOtherSDKWhenAgreePrivacy();
                }
                BaseApplication.getInstance().initOtherSDK();
            }

            public void initNewProcessSDK() {
                if (BaseApplication.this.bootMode() == 0 || PrivacyStore.getInstance(BaseApplication.this.getApplicationContext()).getConfig().isAgreePrivacy()) {
                    BaseApplication.this.initNewProcessSDKWhenAgreePrivacy();
                }
                BaseApplication.getInstance().initNewProcessSDK();
            }
        });
    }

    /**
     * Fixed inline order: log, base and track, then the old-user promotion, then both ungated
     * subclass hooks, and last the gated group. Example: bootMode 1 with no stored consent runs
     * everything except initWhenAgreePrivacy and the two WhenAgreePrivacy hooks, which the splash
     * activity starts after onAgree.
     */
    private void initSDKNotAk() {
        initLogSDK();
        initBaseSDK();
        initTrackSDK();
        handleOldUserAgreePrivacy();
        getInstance().initOtherSDK();
        getInstance().initNewProcessSDK();
        if (BaseApplication.this.bootMode() == 0 || PrivacyStore.getInstance(BaseApplication.this.getApplicationContext()).getConfig().isAgreePrivacy()) {
            initWhenAgreePrivacy();
            initOtherSDKWhenAgreePrivacy();
            initNewProcessSDKWhenAgreePrivacy();
        }
    }

    private void initAdSDK() {
        try {
            // The connection URL comes from the init config and every app id or key from the ad
            // config; any Throwable is printed and ignored.
            IAdConfig iAdConfig = new IAdConfig.Builder()
                    .setSdkConnectionURL(iInitConfig().getSdkConnectionURL())
                    .setTTAppId(iAdSDKConfig().getTTAppId())
                    .setQQAppId(iAdSDKConfig().getQQAppId())
                    .setDuAppId(iAdSDKConfig().getDuAppId())
                    .setFoxAppKey(iAdSDKConfig().getFoxAppKey())
                    .setFoxAppSecret(iAdSDKConfig().getFoxAppSecret())
                    .setKsAppId(iAdSDKConfig().getKSAppId())
                    .setJyAppId(iAdSDKConfig().getJYAppId())
                    .setAdsgreatAppId(iAdSDKConfig().getAdsgreatAppId())
                    .setMTTAppId(iAdSDKConfig().getMTTAppId())
                    .build();
            IAdSDK.initialize(BaseApplication.getInstance(), iAdConfig);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void initContentSDK() {
        try {
            IAdContentConfig adContentConfig = new IAdContentConfig.Builder()
                    .setSdkConnectionURL(iInitConfig().getSdkConnectionURL())
                    .setDuAppId(iAdSDKConfig().getDuAppId())
                    .setTTDPAppId(iAdContentSDKConfig().getTTDPAppId())
                    .setTTDPPartner(iAdContentSDKConfig().getTTDPAppPartner())
                    .setTTDPSecureKey(iAdContentSDKConfig().getTTDPSecureKey())
                    .build();
            IAdContentSDK.initialize(BaseApplication.getInstance(), adContentConfig);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void initHopeSDKClub() {
        try {
            HopeSDKClub.init(getApplicationContext(), iInitConfig().getSdkConnectionURL());
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Public so the splash activity can start these after consent when bootMode is 1; each of the
     * three swallows its own failure, so one failing does not block the next.
     */
    public void initWhenAgreePrivacy() {
        initAdSDK();
        initContentSDK();
        initHopeSDKClub();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initSDK because the init steps reach this object through getInstance().
        instance = this;
        if (isAutoInitSDK()) {
            initSDK();
        }
    }
}
