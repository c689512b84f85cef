/*
 * Runs an Alipay payment or authorization for a FragmentActivity and hands the parsed result to a
 * caller-supplied callback. go picks the SDK call by payType and runs it off the main thread. The
 * result map returns through mHandler, where msg.what picks PayResult or AuthResult. Set the
 * callbacks before the result arrives, or it is dropped.
 */
package com.dx.wmx.tool.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;

/**
 * @Description: 支付宝支付与授权
 */
public class AliPayHelper {

    /**
     * Called on mHandler's thread with the payment result.
     */
    public interface PayCallBack {
        void payCallBack(PayResult result);
    }

    /**
     * Called on mHandler's thread with the authorization result.
     */
    public interface AuthCallBack {
        void authCallback(AuthResult result);
    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Public so the pay and auth message codes are visible to callers; the handler's switch routes
     * by these values.
     */
    public static final int SDK_PAY_FLAG = 1;


    public static final int SDK_AUTH_FLAG = 2;


    private AuthCallBack mAuthCallBack;
    private PayCallBack mPayCallBack;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // With no pay callback registered, the parsed result is thrown away.
                    if (mPayCallBack != null) {
                        mPayCallBack.payCallBack(payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    if (mAuthCallBack != null) {
                        mAuthCallBack.authCallback(authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Used as the context for both PayTask and AuthTask.
     */
    private FragmentActivity mActivity;

    public AliPayHelper(FragmentActivity fragmentActivity) {
        mActivity = fragmentActivity;
        init();
    }

    private void init() {

    }

    /**
     * Runs as a ThreadUtils background task. The result goes through mHandler, which is why
     * onSuccess is empty.
     */
    private void authV2(String authInfo) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                AuthTask authTask = new AuthTask(mActivity);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });


    }

    /**
     * Unlike authV2, each payment starts a new plain Thread.
     */
    private void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 弹出提示对话框
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * onDismiss may be null, in which case dismissing the dialog triggers nothing extra.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * payType 1 pays and 2 authorizes; any other value does nothing, and no callback fires.
     * orderInfo is passed unchanged to the SDK as the order string or the auth info.
     */
    public void go(int payType, String orderInfo) {
        //支付宝支付
        if (payType == 1) {
            payV2(orderInfo);
        } else if (payType == 2) { // 支付宝授权
            authV2(orderInfo);
        }
    }

    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.mAuthCallBack = authCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;
    }

}
