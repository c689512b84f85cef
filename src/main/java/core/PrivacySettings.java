package core;

import com.blankj.utilcode.util.Utils;

import app.core.PrivacyStore;

/**
 * The app's side of the privacy consent; it writes the one flag PrivacyStore keeps.
 */
public class PrivacySettings {

    public static void setAgreed(boolean agreed) {
        PrivacyStore.getInstance(Utils.getApp()).getSettings().setAgreed(agreed);
    }
}
