/* Stand-in for AgentWeb (com.just.agentweb, not served): a WebView put into a parent, through the builder the app calls. */
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * AgentWeb puts its web view in a frame layout together with a progress bar. The stub adds the
 * bare WebView straight to the given parent, so the web view's parent is that view group. Each
 * getter hands out a new thin wrapper over the same single view.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader(webView);
    }

    /** Goes back a page; false when there is none to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        WebChromeClient chromeClient;
        WebViewClient webViewClient;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        /** The default indicator; the stand-in draws no progress line. */
        public CommonBuilder useDefaultIndicator(int color, int height) {
            return new CommonBuilder(builder);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder builder;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient chromeClient) {
            builder.chromeClient = chromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            builder.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            builder.securityType = securityType;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            builder.webView = webView;
            return this;
        }

        /** Sets the web view up and puts it into the parent. */
        public PreAgentWeb createAgentWeb() {
            WebView view = builder.webView != null ? builder.webView : new WebView(builder.activity);
            // The stub sets only these four options, while AgentWeb's default settings also set
            // zoom, cache mode and more.
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            if (builder.securityType == SecurityType.STRICT_CHECK) {
                // The interfaces old system web views expose to any page.
                view.removeJavascriptInterface("searchBoxJavaBridge_");
                view.removeJavascriptInterface("accessibility");
                view.removeJavascriptInterface("accessibilityTraversal");
                settings.setAllowFileAccess(false);
            }
            if (builder.webViewClient != null) {
                view.setWebViewClient(builder.webViewClient);
            }
            if (builder.chromeClient != null) {
                view.setWebChromeClient(builder.chromeClient);
            }
            if (builder.layoutParams != null) {
                builder.parent.addView(view, builder.layoutParams);
            } else {
                builder.parent.addView(view);
            }
            return new PreAgentWeb(new AgentWeb(view));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url, when there is one. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url, Map<String, String> headers) {
            webView.loadUrl(url, headers);
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
