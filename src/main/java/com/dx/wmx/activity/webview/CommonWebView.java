/*
 * WebView that exposes a JsCallBridge to page JavaScript under the bridge's interface name.
 */
package com.dx.wmx.activity.webview;

import android.content.Context;

import com.dx.wmx.activity.webview.jscall.JsCallBridge;

public class CommonWebView extends DefualtWebView {
    public CommonWebView(Context context) {
        super(context);
        // Runs after all superclass construction, including the init sequence.
        registerJsBridge();
    }

    @Override
    protected void registerJsBridge() {
        addJavascriptInterface(new JsCallBridge(getContext()), JsCallBridge.JS_INTERFACE_NAME);
    }
}
