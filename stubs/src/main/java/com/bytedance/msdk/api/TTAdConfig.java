/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api, not served): the init config, the app id alone. */
package com.bytedance.msdk.api;

public class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
