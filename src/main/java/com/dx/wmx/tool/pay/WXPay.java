package com.dx.wmx.tool.pay;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens WeChat's cashier with the pay request the server prepared (its payData, a JSON object
 * with WeChat's pay fields). The result comes back to WXPayEntryActivity.
 */
public class WXPay {
    private final IWXAPI api;

    public WXPay(IWXAPI api) {
        this.api = api;
    }

    public void wxPay(String reqJson) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(reqJson);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            ToastUtils.showShort("支付失败");
            return;
        }
        if (!TextUtils.isEmpty(req.appId)) {
            api.registerApp(req.appId);
        }
        // sendReq answers false when WeChat is not there to take the request.
        if (!api.sendReq(req)) {
            ToastUtils.showShort("请先安装微信");
        }
    }
}
