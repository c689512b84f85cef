package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dx.wmx.activity.webview.jscall.JsCallBridge;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.consts.AppConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stub.server.StubServer;

/**
 * A link the app opens (CommonUtils.openLink, as the splash's agreement links do) comes up in the
 * web screen, loaded with the common headers, and the page's script bridge answers getHeader.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLinkOpensInTheWebScreenWithHeadersAndTheBridgeAnswersGetHeader() {
        server.file("/help.html", "text/html; charset=utf-8", "<html><body>help</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = server.url() + "/help.html";
        UserInfo user = new UserInfo();
        user.token = "token-web";
        AppStateStore.getInstance().saveUserInfo(user);

        AboutActivity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CommonUtils.openLink(url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        assertFalse(headers.get("encrypt").isEmpty());
        assertTrue(headers.containsKey("app_id") && headers.containsKey("rts"));

        JsCallBridge bridge = (JsCallBridge) shadowOf(webView).getJavascriptInterface(JsCallBridge.JS_INTERFACE_NAME);
        JsonObject header = JsonParser.parseString(bridge.getHeader()).getAsJsonObject();
        assertEquals("token-web", header.get("token").getAsString());
        assertEquals(String.valueOf(AppConstants.WxConfig.sdkVersionCode), header.get("client").getAsString());
        assertTrue(header.get("sign").getAsString().matches("[0-9A-Fa-f]{32}"));
    }
}
