/*
 * Maps each splash-screen step to a fixed numeric event id and sends it to TrackSDK with the
 * current time. Every public method goes through report(), passing -1 for no retry count and 0 for
 * no slot, which keeps those keys out of the event. The single shared instance holds no state, so
 * calls may come in any order.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

import sdk.track.hm.open.TrackSDK;

/**
 * Reports each step of the splash screens (privacy answer, ad load, show, skip, timeouts, hand-over
 * to the main screen) as a TrackSDK app event. The retry count and, for the double splash, the
 * ad's slot (1 or 2) go with the event.
 */
public class AdSplashReporter {
    /**
     * Ids 20001 to 20005 cover start-up and privacy, 20010 to 20016 the ad itself, 20020 to 20022
     * timeouts and network, and 20030 the move to the main screen.
     */
    private static final int ACTIVITY_CREATE = 20001;
    private static final int PRIVACY_PENDING = 20002;
    private static final int PRIVACY_AGREED_START = 20003;
    private static final int PRIVACY_AGREE = 20004;
    private static final int PRIVACY_REFUSE = 20005;
    private static final int LOAD_START = 20010;
    private static final int AD_LOADED = 20011;
    private static final int AD_ERROR = 20012;
    private static final int AD_TIMEOUT = 20013;
    private static final int AD_SHOW = 20014;
    private static final int AD_SKIP = 20015;
    private static final int AD_TIME_OVER = 20016;
    private static final int LOAD_TIMEOUT = 20020;
    private static final int SHOW_TIMEOUT = 20021;
    private static final int NO_NETWORK = 20022;
    private static final int MAIN_LAUNCH = 20030;

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AdSplashReporter INSTANCE = new AdSplashReporter();

    public static AdSplashReporter getInstance() {
        return INSTANCE;
    }

    private void report(Context context, int eventId, int retryCount, int slot) {
        HashMap<String, String> params = new HashMap<>();
        // -1 marks no retry count; 0 is a real count and is sent as "0".
        if (retryCount >= 0) {
            params.put("retry", String.valueOf(retryCount));
        }
        // Slot 0 leaves the key out, so single-splash events carry no slot; for example,
        // onSplashAdShow(ctx, 0, 2) sends 20014 with retry "0" and slot "2", while
        // onSplashAdShow(ctx) sends 20014 with an empty map.
        if (slot > 0) {
            params.put("slot", String.valueOf(slot));
        }
        // Logs through the application context rather than the caller's context; the timestamp is
        // taken when the event is reported.
        TrackSDK.logEvent(context.getApplicationContext(), eventId, System.currentTimeMillis(), params);
    }

    public void onActivityCreate(Context context) {
        report(context, ACTIVITY_CREATE, -1, 0);
    }

    public void onPrivacyPending(Context context) {
        report(context, PRIVACY_PENDING, -1, 0);
    }

    public void onPrivacyAgreedStart(Context context) {
        report(context, PRIVACY_AGREED_START, -1, 0);
    }

    public void onPrivacyAgree(Context context) {
        report(context, PRIVACY_AGREE, -1, 0);
    }

    public void onPrivacyRefuse(Context context) {
        report(context, PRIVACY_REFUSE, -1, 0);
    }

    public void onSplashLoadStart(Context context, int retryCount) {
        report(context, LOAD_START, retryCount, 0);
    }

    public void onSplashAdLoaded(Context context, int retryCount) {
        report(context, AD_LOADED, retryCount, 0);
    }

    /**
     * Same event id as the two-argument form, so single and double splash loads differ only by the
     * slot key.
     */
    public void onSplashAdLoaded(Context context, int retryCount, int slot) {
        report(context, AD_LOADED, retryCount, slot);
    }

    /**
     * This form carries neither retry nor slot.
     */
    public void onSplashAdError(Context context) {
        report(context, AD_ERROR, -1, 0);
    }

    public void onSplashAdError(Context context, int retryCount, int slot) {
        report(context, AD_ERROR, retryCount, slot);
    }

    public void onSplashAdTimeout(Context context) {
        report(context, AD_TIMEOUT, -1, 0);
    }

    public void onSplashAdTimeout(Context context, int retryCount, int slot) {
        report(context, AD_TIMEOUT, retryCount, slot);
    }

    public void onSplashAdShow(Context context) {
        report(context, AD_SHOW, -1, 0);
    }

    public void onSplashAdShow(Context context, int retryCount, int slot) {
        report(context, AD_SHOW, retryCount, slot);
    }

    public void onSplashAdSkip(Context context) {
        report(context, AD_SKIP, -1, 0);
    }

    public void onSplashAdTimeOver(Context context) {
        report(context, AD_TIME_OVER, -1, 0);
    }

    /**
     * A load timeout carries the retry count but no slot; onShowTimeout carries neither.
     */
    public void onLoadTimeout(Context context, int retryCount) {
        report(context, LOAD_TIMEOUT, retryCount, 0);
    }

    public void onShowTimeout(Context context) {
        report(context, SHOW_TIMEOUT, -1, 0);
    }

    public void onNoNetwork(Context context) {
        report(context, NO_NETWORK, -1, 0);
    }

    public void onMainLaunch(Context context) {
        report(context, MAIN_LAUNCH, -1, 0);
    }
}
