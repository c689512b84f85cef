/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): makes the content widgets. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNewsTabs(DPWidgetNewsParams params);
}
