package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Test code alone: plays Alipay's cashier and authorisation answering success, for the tests of the
 * app's paid and bound paths. Without it the stand-in answers unpaid and not authorised.
 */
public final class TestCashier {
    private TestCashier() {
    }

    /** payV2 answers 9000 with a trade response for outTradeNo. */
    public static void pays(String outTradeNo) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("memo", "");
        answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                + outTradeNo + "\"}}");
        PayTask.testAnswer = answer;
    }

    /** authV2 answers 9000 and result code 200 with authCode. */
    public static void authorises(String authCode) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&result_code=200&auth_code=" + authCode + "&user_id=2088000000000001");
        AuthTask.testAnswer = answer;
    }

    public static void reset() {
        PayTask.testAnswer = null;
        AuthTask.testAnswer = null;
    }
}
