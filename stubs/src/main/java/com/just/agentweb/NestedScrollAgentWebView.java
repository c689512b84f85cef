/* Stand-in for AgentWeb (com.just.agentweb, not served): its web view for a coordinator layout, here a plain WebView. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class NestedScrollAgentWebView extends WebView {

    public NestedScrollAgentWebView(Context context) {
        super(context);
    }
}
