/* Stand-in for the Alipay SDK's AuthTask (sign-in/billing, not served): no account can authorise here, so every request ends not authorised. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** Main code never sets this; only test code (in this package, among the tests) may hand in an authorisation answer. */
    static Map<String, String> testAnswer;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers as the SDK does when the user does not authorise: resultStatus 6001, no auth code. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        if (testAnswer != null) {
            return new HashMap<>(testAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
