/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): the news widget's listener (the app only passes it on). */
package com.bytedance.sdk.dp;

public abstract class IDPNewsListener {
}
