package com.weigekeji.beautymaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dx.wmx.tool.login.LoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback page for sign-in: WeChat starts it with the result of the SendAuth request
 * that LoginManager.sendWxAuthRequest sent, and the result goes on to LoginManager.onWxAuth and
 * UserSettingActivity.onWeChatAuthEvent as a WxAuthEvent. It shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id the request was sent with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or refused sign-ins arrive too, with no code; onWxAuth then only re-enables
        // the dialog's WeChat button.
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new LoginManager.WxAuthEvent((SendAuth.Resp) resp));
        }
        finish();
    }
}
