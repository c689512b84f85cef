package com.dx.wmx.tool.juliang;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ocean Engine (Juliang) conversion reporting over ByteDance AppLog: the checkout when a payment
 * starts, and the purchase when it ends.
 */
public class AppLogHelper {

    private AppLogHelper() {
    }

    /**
     * The checkout event, sent when an order is handed to a payment channel.
     */
    public static void reportEvent(String type, String name, String id, int num, boolean isVirtualCurrency,
                                   String virtualCurrency, String currency, boolean success, int amount) {
        try {
            JSONObject params = new JSONObject();
            params.put("content_type", type);
            params.put("content_name", name);
            params.put("content_id", id);
            params.put("content_num", num);
            params.put("is_virtual_currency", isVirtualCurrency ? "yes" : "no");
            params.put("virtual_currency", virtualCurrency);
            params.put("currency", currency);
            params.put("is_success", success ? "yes" : "no");
            params.put("currency_amount", amount);
            AppLog.onEventV3("check_out", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The purchase event, sent when the payment channel reports the result.
     */
    public static void reportPayEvent(String type, String name, String id, int num, String channel,
                                      String currency, boolean success, int amount) {
        try {
            JSONObject params = new JSONObject();
            params.put("content_type", type);
            params.put("content_name", name);
            params.put("content_id", id);
            params.put("content_num", num);
            params.put("payment_channel", channel);
            params.put("currency", currency);
            params.put("is_success", success ? "yes" : "no");
            params.put("currency_amount", amount);
            AppLog.onEventV3("purchase", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
