/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a feed ad. */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
}
