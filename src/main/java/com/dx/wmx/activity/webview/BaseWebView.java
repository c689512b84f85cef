/*
 * Abstract WebView whose every constructor runs the same initialization sequence, with each step
 * supplied by subclasses through the WebViewInitializer methods.
 */
package com.dx.wmx.activity.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.core.WebViewInitializer;

/**
 * 基础 WebView，构造时依次调用各初始化步骤，
 * 子类只需实现各方法响应具体功能。
 */

public abstract class BaseWebView extends WebView implements WebViewInitializer {

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside the superclass constructor, before any subclass constructor body, so subclass
     * fields are still at their default values here; settings are set up before clients, and
     * onInitFinished runs last.
     */
    private void init() {
        setupDefaults();
        initSettings();
        initClients();
        onInitFinished();
    }

    /**
     * 默认为空，子类可重写
     */
    @Override
    public void setupDefaults() {
    }

}
