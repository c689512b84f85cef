/*
 * Runs an Alipay payment and reacts to its result on the thread that built the instance. pay
 * starts the SDK call on a new thread, which wraps the result map in a message for mHandler. The
 * handler reads the status code and shows a toast. On success it sets the VIP flag in
 * AppStateStore, starts the heartbeat and reports the stored order. It also posts a String on the
 * default EventBus so screens can react.
 */
package com.dx.wmx.tool.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.HeartbeatScheduler;
import com.dx.wmx.data.bean.OrderInfo;
import com.dx.wmx.tool.common.JsonUtils;
import com.dx.wmx.tool.juliang.AppLogHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.core.EventTracker;

public class AliPay {


    /**
     * These values go into msg.what and pick the branch in the handler's switch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private String url = null;
    /**
     * Each call starts its own thread, and the result comes back later through mHandler, not as a
     * return value.
     */
    public void pay(final Activity context, final String payInfo, String sucessUrl) {
        url = sucessUrl;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 does not return until the payment flow ends, which is why this runs off
                // the main thread.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.arg1 = 0;
                // sendMessage hands the result map to mHandler's thread, so the toasts and state
                // changes below run there, not on the pay thread.
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // The VIP flag is set before the heartbeat starts and before any event is
                        // posted, so a listener that reacts to "alipay_ok" already sees it.
                        AppStateStore.getInstance().setVip(true);
                        HeartbeatScheduler.getInstance().start();
                        OrderInfo orderInfo;
                        // The order is reported only when the store holds one; without it, success
                        // still shows the toast and posts "alipay_ok".
                        if(AppStateStore.getInstance().getOrderInfo() != null){
                            orderInfo = AppStateStore.getInstance().getOrderInfo();
                            AppLogHelper.reportPayEvent(orderInfo.type, orderInfo.name, "" + orderInfo.id, orderInfo.num, orderInfo.channel, orderInfo.currency, true, orderInfo.amount);
                            EventTracker.onEvent("100503", "支付_支付成功 "+ orderInfo.channel + "、"+ orderInfo.id + "、" +orderInfo.id);
                        }

                        AliPayResultInfo jsonBean = JsonUtils.fromJson(resultInfo, AliPayResultInfo.class);
                        // The result reaches subscribers as a String: "alipay_ok" here,
                        // "alipay_cancel" for 6001, "alipay_fail" for other codes. The pending
                        // code 8000 posts nothing.
                        EventBus.getDefault().post("alipay_ok");
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");

                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showShort("取消支付");
                                EventBus.getDefault().post("alipay_cancel");
                            }else {
                                // 其他值判断为支付失败
                                ToastUtils.showShort("支付失败");
                                EventBus.getDefault().post("alipay_fail");
                                // The failure event records the raw status and result text, for
                                // example "支付_支付失败4000:..." for status 4000.
                                EventTracker.onEvent("100504", "支付_支付失败"+ resultStatus + ":" + resultInfo);
                            }
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShort("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
