package com.fentalix.sdk.middle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentalix.sdk.middle.repository.bean.PushNewsBean;

import app.core.SdkCore;

/**
 * The news page a push-news notification opens: the news' detail URL in a WebView. Leaving it
 * tells the host through HopeSDKClubListener.OnCloseNewsDetailPageListener.
 */
public class PushNewsDetailActivity extends Activity {

    public static final String EXTRA_PUSH_NEWS = "EXTRA_PUSH_NEWS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushNewsBean pushNews = getIntent().getParcelableExtra(EXTRA_PUSH_NEWS);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(pushNews.getTitle());
        webView.loadUrl(pushNews.getDetailUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            SdkCore.getInstance().onNewsDetailPageClosed();
        }
    }
}
