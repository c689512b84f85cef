package com.dx.wmx.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dx.wmx.TestServer;
import com.dx.wmx.activity.AboutActivity;
import com.dx.wmx.activity.webview.jscall.JsCallBridge;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.dialog.LoginDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.AccountUtils;
import sdk.SdkTestSupport;

/**
 * A page in CommonWebView calls the app through the bridge the view registers as JsCallAndroid.
 * Robolectric runs no script, so the test makes the page's calls on the object registered under
 * that name.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest extends TestServer {
    private static final String ORDER = "{\"type\":\"vip\",\"id\":1001,\"channel\":\"%s\",\"orderId\":\"WMX1001\"}";
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(String message) {
        messages.add(message);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void thePageScriptReachesHeadersLoginAndBothPayments() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "token-web";
        AppStateStore.getInstance().saveUserInfo(user);
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CommonWebView view = new CommonWebView(host);
        view.loadUrl("file:///android_asset/agreement.html");
        JsCallBridge bridge = (JsCallBridge) shadowOf(view).getJavascriptInterface("JsCallAndroid");
        EventBus.getDefault().register(this);

        JsonObject header = JsonParser.parseString(bridge.getHeader()).getAsJsonObject();
        assertEquals("token-web", header.get("token").getAsString());
        assertTrue(header.get("sign").getAsString().matches("[0-9A-Fa-f]{32}"));

        // WeChat pay: the order is kept for the pay reply, and WXPay finds no WeChat to take it.
        bridge.wechePay("{\"appid\":\"wx-app\",\"prepayid\":\"wxWMX1001\",\"sign\":\"s\"}", String.format(ORDER, "wechat"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WMX1001", AppStateStore.getInstance().getOrderInfo().orderId);
        assertEquals("请先安装微信", toast());

        // Alipay: the billing stand-in answers unpaid, and AliPay reports the failure.
        bridge.zfbPay("app_id=2021000000000000&biz_content={}", String.format(ORDER, "alipay"));
        SdkTestSupport.await(() -> messages.contains("alipay_fail"));
        assertEquals("alipay", AppStateStore.getInstance().getOrderInfo().channel);
        SdkTestSupport.await(() -> server.records("events.app").stream()
                .anyMatch(e -> Integer.valueOf(100504).equals(((Map<?, ?>) e).get("event_id"))));

        // login(): the stored user is cleared and the login dialog opens on the page's screen.
        bridge.login();
        SdkTestSupport.await(() -> AccountUtils.getUserInfo() == null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().unregister(this);
    }
}
