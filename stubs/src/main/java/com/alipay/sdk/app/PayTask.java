/* Stand-in for the Alipay SDK's PayTask (billing, not served): there is no cashier here, so every order ends unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Main code never sets this; only test code (in this package, among the tests) may hand in a cashier's answer. */
    static Map<String, String> testAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers as the SDK does for an order that was not paid: resultStatus 4000 (order payment failed). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (testAnswer != null) {
            return new HashMap<>(testAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "订单支付失败");
        result.put("result", "");
        return result;
    }
}
