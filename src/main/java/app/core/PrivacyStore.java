package app.core;

import android.content.Context;

import sdk.base.hm.internal.OpenApi;

/**
 * The SDK's stored privacy consent, one flag (IS_AGREE_PRIVACY_POLICY in the base SDK's
 * preferences) however the caller names it: getConfig().isAgreePrivacy() and
 * getSettings().isAgreed() read the same value. Also hands out the lock-screen preferences.
 */
public class PrivacyStore {
    private static volatile PrivacyStore instance;
    private final Context context;
    private final Consent consent = new Consent();
    private LockPreferences lockPreferences;

    private PrivacyStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PrivacyStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrivacyStore.class) {
                if (instance == null) {
                    instance = new PrivacyStore(context);
                }
            }
        }
        return instance;
    }

    public Consent getConfig() {
        return consent;
    }

    public Consent getSettings() {
        return consent;
    }

    public synchronized LockPreferences getLockPreferences() {
        if (lockPreferences == null) {
            lockPreferences = new LockPreferences(context);
        }
        return lockPreferences;
    }

    /**
     * Writing goes through OpenApi.setAgreePrivacyPolicy, so an agreement also fills the SDK's
     * privacy-dependent request headers.
     */
    public class Consent {
        public boolean isAgreed() {
            return OpenApi.getInstance(context).getInitPreferences().getBoolean("IS_AGREE_PRIVACY_POLICY", false);
        }

        public void setAgreed(boolean agreed) {
            OpenApi.getInstance(context).setAgreePrivacyPolicy(context, agreed);
        }

        public boolean isAgreePrivacy() {
            return isAgreed();
        }

        public void setAgreePrivacy(boolean agreed) {
            setAgreed(agreed);
        }
    }
}
