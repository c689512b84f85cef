package app.core;

import com.blankj.utilcode.util.SPUtils;

/**
 * Records the user's answers in the agreement and permission prompts: when the privacy terms were
 * last accepted, and how often a prompt was refused.
 */
public class AgreementHelper {
    private static final String SP_NAME = "agreement";

    public static void onPrivacyAgreed() {
        SPUtils.getInstance(SP_NAME).put("privacy_agreed_time", System.currentTimeMillis());
    }

    public static void onDisagree() {
        SPUtils sp = SPUtils.getInstance(SP_NAME);
        sp.put("disagree_count", sp.getInt("disagree_count", 0) + 1);
    }
}
