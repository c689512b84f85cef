/*
 * Receives WeChat's payment result and turns it into app state plus an EventBus string. WeChat
 * launches this activity with an intent, and handleIntent parses it and calls onResp here. On
 * success onResp marks the user VIP, starts the heartbeat, reports the stored order and posts
 * wx_pay_OK; otherwise it posts the cancel or fail string. The activity shows nothing and finishes
 * after handling the response.
 */
package com.weigekeji.beautymaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.HeartbeatScheduler;
import com.dx.wmx.data.bean.OrderInfo;
import com.dx.wmx.tool.juliang.AppLogHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.core.EventTracker;

/**
 * WeChat hands the pay result to this activity ({applicationId}.wxapi.WXPayEntryActivity); it
 * posts wx_pay_OK, wx_pay_cancel or wx_pay_fail on EventBus and closes. A paid order is reported
 * and the VIP state refreshed as AliPay does on Alipay's success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent returns false for an intent the SDK cannot parse, and finishing then keeps
        // an empty activity from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this launch rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // VIP is set before wx_pay_OK is posted, so listeners of that event already read
                // the new state.
                AppStateStore.getInstance().setVip(true);
                HeartbeatScheduler.getInstance().start();
                OrderInfo orderInfo = AppStateStore.getInstance().getOrderInfo();
                // Without a stored order no report is sent, but wx_pay_OK is still posted.
                if (orderInfo != null) {
                    AppLogHelper.reportPayEvent(orderInfo.type, orderInfo.name, "" + orderInfo.id, orderInfo.num, orderInfo.channel, orderInfo.currency, true, orderInfo.amount);
                    EventTracker.onEvent("100503", "支付_支付成功 " + orderInfo.channel + "、" + orderInfo.id + "、" + orderInfo.id);
                }
                EventBus.getDefault().post("wx_pay_OK");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post("wx_pay_cancel");
            } else {
                EventBus.getDefault().post("wx_pay_fail");
            }
        }
        finish();
    }
}
