/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): the init options. */
package com.bytedance.sdk.dp;

/**
 * debug and needInitAppLog ignore their argument here, and build() returns the builder's one
 * instance, so later setter calls still change it.
 */
public final class DPSdkConfig {
    private String appId;
    private String partner;
    private String secureKey;
    private InitListener initListener;

    private DPSdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getPartner() {
        return partner;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public InitListener getInitListener() {
        return initListener;
    }

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder partner(String partner) {
            config.partner = partner;
            return this;
        }

        public Builder secureKey(String secureKey) {
            config.secureKey = secureKey;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
