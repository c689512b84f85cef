/*
 * Holds the settings read by IAdContentSDK.initialize. The nested Builder writes each field on one
 * instance and build hands that instance out, while the outer class offers only getters.
 */
package com.fentalix.inland.sdk.adcontent.open;

/**
 * What IAdContentSDK.initialize needs: the content server's connection URL, the Baidu content app
 * id and the Toutiao (DP) credentials. Values left unset stay null.
 */
public class IAdContentConfig {
    private String sdkConnectionURL;
    private String duAppId;
    private String ttdpAppId;
    private String ttdpPartner;
    private String ttdpSecureKey;

    public String getSdkConnectionURL() {
        return sdkConnectionURL;
    }

    public String getDuAppId() {
        return duAppId;
    }

    public String getTTDPAppId() {
        return ttdpAppId;
    }

    public String getTTDPPartner() {
        return ttdpPartner;
    }

    public String getTTDpSecureKey() {
        return ttdpSecureKey;
    }

    public static class Builder {
        /**
         * build returns this same object rather than a copy. A setter called after build still
         * changes the config already handed out, and a second build returns the same instance.
         */
        private final IAdContentConfig config = new IAdContentConfig();

        /**
         * Each setter returns the builder so calls can chain, and calling one twice keeps the last
         * value.
         */
        public Builder setSdkConnectionURL(String url) {
            config.sdkConnectionURL = url;
            return this;
        }

        public Builder setDuAppId(String appId) {
            config.duAppId = appId;
            return this;
        }

        public Builder setTTDPAppId(String appId) {
            config.ttdpAppId = appId;
            return this;
        }

        public Builder setTTDPPartner(String partner) {
            config.ttdpPartner = partner;
            return this;
        }

        public Builder setTTDPSecureKey(String secureKey) {
            config.ttdpSecureKey = secureKey;
            return this;
        }

        public IAdContentConfig build() {
            return config;
        }
    }
}
