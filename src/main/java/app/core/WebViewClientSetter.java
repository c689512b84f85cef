/*
 * Fluent setters that attach a client, chrome client or download listener to a given WebView, each
 * returning the setter so calls can be chained.
 */
package app.core;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebViewClientSetter {

    WebViewClientSetter setWebViewClient(WebView webView, android.webkit.WebViewClient webViewClient);

    WebViewClientSetter setWebChromeClient(WebView webView, WebChromeClient webChromeClient);

    WebViewClientSetter setDownloadListener(WebView webView, DownloadListener downloadListener);
}
