package com.dx.wmx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.databinding.ActivityWebviewLayoutNewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.NestedScrollAgentWebView;
import com.just.agentweb.AbsAgentWebSettings;

import java.util.HashMap;
import java.util.Map;

import sdk.base.hm.internal.OpenApi;

import core.TextHelper;

public class WebActivity extends BasePermissionActivity
{
    /**
     * initData and getInitialUrl read these keys as string literals, so any change must be made
     * there too.
     */
    public static final String KEY_TITLE = "com.weigekeji.wxmy.ui.web.title";
    public static final String KEY_URL = "com.weigekeji.wxmy.ui.web.key_url";
    private AgentWeb agentWeb;
    /**
     * Inflated in initContentView; initData, the title callback and the back listener all use it.
     */
    ActivityWebviewLayoutNewBinding binding;
    private String title;
    private String url;
    /**
     * True only when the URL is exactly the fixed tutorial address; it decides whether
     * onReceivedTitle changes the bar.
     */
    private boolean isTutorialPage;

    protected WebViewClient webViewClient = new WebViewClient()
    {
        // Start times keyed by URL, written in onPageStarted and read in onPageFinished; no entry
        // is ever removed.
        private HashMap<String, Long> pageStartTimes = new HashMap<>();

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Long startTime = pageStartTimes.get(url);
            if (startTime != null) {
                long timeTaken = System.currentTimeMillis() - startTime;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String webSrc, Bitmap bitmap)
        {
            pageStartTimes.put(webSrc, System.currentTimeMillis());
            if (webSrc.equals(getInitialUrl())) {
                setLoadingVisibility(View.GONE);
            } else {
                setLoadingVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError
                webResourceError)
        {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse
                webResourceResponse)
        {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest)
        {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest)
        {
            // The Uri is turned into a string so that both shouldOverrideUrlLoading overloads
            // share one decision.
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl() + "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url)
        {
            // Returning true keeps the WebView from loading the URL itself; this payment scheme is
            // handed through ACTION_VIEW to whichever app handles it.
            if (url.startsWith("weixin://wap/pay?")) { // 如果访问网址是用于手机支付
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("intent://")) {
                return url.contains("com.youku.phone");
            }
            return false;
        }
    };

    protected WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onProgressChanged(WebView webView, int newProgress)
        {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title)
        {
            super.onReceivedTitle(webView, title);
            // 指定页面的标题设置为显示10个字符，后面加省略号
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 10) {
                    title = title.substring(0, 10).concat("...");
                }
                if (isTutorialPage) {
                    binding.titleText.setText(title);
                }
            }
        }
    };

    private void loadUrl(String url)
    {
        // The nested-scroll WebView with ScrollingViewBehavior scrolls together with the app bar
        // inside the CoordinatorLayout.
        NestedScrollAgentWebView nestedScrollAgentWebView = new NestedScrollAgentWebView(this);
        CoordinatorLayout.LayoutParams layoutParams =
                new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        // go(url) starts a first load with no extra headers.
        this.agentWeb = AgentWeb.with(this).setAgentWebParent(binding.mainLayout, layoutParams).useDefaultIndicator(-1, 1).setWebChromeClient(this.webChromeClient).setWebViewClient(this.webViewClient).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setWebView(nestedScrollAgentWebView).createAgentWeb().ready().go(url);
        // Allows images to load from the network.
        this.agentWeb.getWebCreator().getWebView().getSettings().setBlockNetworkImage(false);
        Context context = BaseApp.getContext();
        // Common parameters are built for the current time, and the URL is then loaded again with
        // them as HTTP headers, so the page is requested twice.
        Map<String, String> headerInfo = OpenApi.getInstance(context).getHeaderInfo().buildHeader( // 请求http的headers中添加公共参数
                context, System.currentTimeMillis());
        this.agentWeb.getUrlLoader().loadUrl(url, headerInfo);
    }

    public static void start(Context context, String url, String title)
    {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        // An empty title is not stored, so initData later reads null and the bar shows no text.
        if (!TextHelper.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);
        }
        context.startActivity(intent);
    }

    private void setLoadingVisibility(int visibility)
    {
    }

    public IAgentWebSettings createAgentWebCallback()
    {
        return new AbsAgentWebSettings()
        {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb)
            {
                mAgentWeb = agentWeb;
            }
        };
    }

    public String getInitialUrl()
    {
        String string = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            string = extras.getString("com.weigekeji.wxmy.ui.web.key_url");
        }
        // A null or empty URL extra falls back to a fixed default address; onPageStarted compares
        // each starting URL with this.
        return TextUtils.isEmpty(string) ? "http://www.baidu.com" : string;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.S;
    }

    @Override
    protected void initData()
    {
        this.url = getIntent().getStringExtra("com.weigekeji.wxmy.ui.web.key_url");
        this.title = getIntent().getStringExtra("com.weigekeji.wxmy.ui.web.title");
        // The isEmpty check comes first so that a missing URL yields false instead of calling
        // equals on null.
        isTutorialPage = !TextUtils.isEmpty(url) && url.equals("http://protocol.app.example/help/jiaocheng.html");
        binding.titleText.setText(this.title);
        // agentWeb is set only here, so onBackPressed, onPause, onResume and onDestroy depend on
        // initData having run.
        loadUrl(this.url);
    }

    @Override
    protected void initListener()
    {
        binding.backIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Goes through onBackPressed so that WebView history is walked back before the
                // screen closes.
                WebActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initStatusBar()
    {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.G6).init();
    }

    @Override
    public void onBackPressed()
    {
        // The screen is left only when agentWeb.back() returns false.
        if (!this.agentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy()
    {
        // AgentWeb is told before the activity's own handling, and onPause and onResume keep the
        // same order.
        this.agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        this.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        this.agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void initContentView()
    {
        binding = ActivityWebviewLayoutNewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
