package com.dx.wmx.activity.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

/**
 * The app's web view: scripts and storage on, pages open inside it. Subclasses hand their
 * script bridges on in registerJsBridge.
 */
public class DefualtWebView extends BaseWebView {

    public DefualtWebView(Context context) {
        super(context);
    }

    @Override
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void initClients() {
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onInitFinished() {
    }

    protected void registerJsBridge() {
    }
}
