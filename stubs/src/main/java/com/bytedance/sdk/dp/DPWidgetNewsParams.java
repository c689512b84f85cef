/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): the news widget's ad code ids and listener. */
package com.bytedance.sdk.dp;

/**
 * Each ad code id setter ignores its id here; only the listener is kept.
 */
public final class DPWidgetNewsParams {
    IDPNewsListener listener;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams adNewsListCodeId(String codeId) {
        return this;
    }

    public DPWidgetNewsParams adNewsFirstCodeId(String codeId) {
        return this;
    }

    public DPWidgetNewsParams adNewsSecondCodeId(String codeId) {
        return this;
    }

    public DPWidgetNewsParams adVideoFirstCodeId(String codeId) {
        return this;
    }

    public DPWidgetNewsParams adVideoSecondCodeId(String codeId) {
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
