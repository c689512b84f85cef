/*
 * Gives page JavaScript native actions: a signed request header, a login trigger, and WeChat and
 * Alipay payment launches. Each payment method first parses optional order data from a JSON
 * argument, stores it in AppStateStore and reports tracking events. It then starts the payment
 * whether or not that parsing succeeded. The hosting Context must be an Activity.
 */
package com.dx.wmx.activity.webview.jscall;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.core.EventTracker;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.OrderInfo;
import com.dx.wmx.http.RequestSigner;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.JsonUtils;
import com.dx.wmx.tool.consts.AppConstants;
import com.dx.wmx.tool.juliang.AppLogHelper;
import com.dx.wmx.tool.login.LoginManager;
import com.dx.wmx.tool.pay.AliPay;
import com.dx.wmx.tool.pay.WXPay;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class JsCallBridge {
    private final Activity activity;
    public static final String JS_INTERFACE_NAME = "JsCallAndroid";

    public JsCallBridge(Context ctx) {
        // Throws ClassCastException if the context is not an Activity, which both payment calls
        // need.
        this.activity = (Activity) ctx;
    }

    /**
     * Returns the RequestSigner.buildHeaders result as JSON, or an empty string if building or
     * serializing fails. The sign comes from the SDK version code, and the timestamp is in whole
     * seconds.
     */
    @JavascriptInterface
    public String getHeader() {
        HashMap<String, String> headers = new HashMap<>();
        String secretKey = "YOUR_SIGN_SECRET";
        Integer client = AppConstants.WxConfig.sdkVersionCode;
        String sign = RequestSigner.createSign(client, secretKey);
        // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
        String ts = String.valueOf(System.currentTimeMillis() / 1000L);
        String header = null;
        try {
            header = JsonUtils.toJson(RequestSigner.buildHeaders(headers, secretKey, String.valueOf(client), sign, ts));
        } catch (Exception e) {
            e.printStackTrace();
            header = "";
        }
        return header;
    }

    @JavascriptInterface
    public void login() {
        AsyncTasks.runOnMain(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().logout();
            }
        });
    }

    @JavascriptInterface
    public void wechePay(String reqJson, String eventJson) {
        try {
            // Parse or reporting failures are only logged, and the payment below still starts with
            // reqJson.
            OrderInfo orderInfo = JsonUtils.fromJson(eventJson, OrderInfo.class);
            if (orderInfo != null) {
                AppStateStore.getInstance().setOrderInfo(orderInfo);
                AppLogHelper.reportEvent(orderInfo.type, orderInfo.name, orderInfo.id + "", orderInfo.num, true, orderInfo.channel, orderInfo.currency, true, orderInfo.amount);

                EventTracker.onEvent("100501", "支付页_点击【立即支付】:" + orderInfo.channel);
                EventTracker.onEvent("100502", "支付_发起:" + orderInfo.channel + "、" + orderInfo.orderId + "、" + orderInfo.id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call creates a new WXPay and WeChat API instance.
        WXPay pay = new WXPay(WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID"));
        pay.wxPay(reqJson);
    }

    @JavascriptInterface
    public void zfbPay(String arg, String eventJson) {
        // Unlike wechePay, a null or empty event JSON skips parsing and tracking.
        if (!TextUtils.isEmpty(eventJson)) {
            try {
                OrderInfo orderInfo = JsonUtils.fromJson(eventJson, OrderInfo.class);
                if (orderInfo != null) {
                    AppStateStore.getInstance().setOrderInfo(orderInfo);
                    AppLogHelper.reportEvent(orderInfo.type, orderInfo.name, orderInfo.id + "", orderInfo.num, true, orderInfo.channel, orderInfo.currency, true, orderInfo.amount);
                    EventTracker.onEvent("100501", "支付页_点击【立即支付】:" + orderInfo.channel);
                    EventTracker.onEvent("100502", "支付_发起:" + orderInfo.channel + "、" + orderInfo.orderId + "、" + orderInfo.id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AliPay pay = new AliPay();
        // Passes the raw argument unchanged, with an empty string as the third argument.
        pay.pay(activity, arg, "");
    }

}
