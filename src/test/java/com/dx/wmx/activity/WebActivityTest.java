package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dx.wmx.tool.common.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * A link the app opens (CommonUtils.openLink, as the splash's agreement links do) comes up in the
 * web screen, loaded with the common headers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void aLinkOpensInTheWebScreenWithHeaders() {
        String url = "file:///android_asset/agreement.html";
        AboutActivity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        CommonUtils.openLink(url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // The page's web view, added last to the screen's main layout.
        ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) main.getChildAt(main.getChildCount() - 1);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        assertFalse(headers.get("encrypt").isEmpty());
        assertTrue(headers.containsKey("app_id") && headers.containsKey("rts"));
    }
}
