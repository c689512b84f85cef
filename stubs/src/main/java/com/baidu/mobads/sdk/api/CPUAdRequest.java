/* Stand-in for the Baidu ad and content SDK (com.baidu.mobads.sdk.api, not served): a content (CPU) request's options. */
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private final String customUserId;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public static class Builder {
        private String customUserId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
