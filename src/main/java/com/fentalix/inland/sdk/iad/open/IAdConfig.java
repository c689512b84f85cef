/*
 * An IAdConfig is built only through the nested Builder, because the class has no setters. Each
 * builder setter writes one field of a single IAdConfig and returns the builder, so calls can be
 * chained. build hands back that same instance, and IAdSDK.initialize then passes it to
 * SdkConfigManager.
 */
package com.fentalix.inland.sdk.iad.open;

/**
 * What IAdSDK.initialize needs: the ad server's connection URL and each platform's app id.
 * Values left unset stay null.
 */
public class IAdConfig {
    /**
     * Every field stays null unless its builder setter is called.
     */
    private String sdkConnectionURL;
    private String ttAppId;
    private String qqAppId;
    private String duAppId;
    private String foxAppKey;
    private String foxAppSecret;
    private String ksAppId;
    private String jyAppId;
    private String adsgreatAppId;
    private String mttAppId;

    public String getSdkConnectionURL() {
        return sdkConnectionURL;
    }

    /**
     * GDT (QQ) app id.
     */
    public String getQQAppId() {
        return qqAppId;
    }

    /**
     * Pangle (TT) app id.
     */
    public String getTTAppId() {
        return ttAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    /**
     * Win (JY) app id.
     */
    public String getJyAppId() {
        return jyAppId;
    }

    public static class Builder {
        /**
         * Created once per builder, and every setter writes into this same object.
         */
        private final IAdConfig config = new IAdConfig();

        public Builder setSdkConnectionURL(String url) {
            config.sdkConnectionURL = url;
            return this;
        }

        public Builder setTTAppId(String appId) {
            config.ttAppId = appId;
            return this;
        }

        public Builder setQQAppId(String appId) {
            config.qqAppId = appId;
            return this;
        }

        public Builder setDuAppId(String appId) {
            config.duAppId = appId;
            return this;
        }

        public Builder setFoxAppKey(String appKey) {
            config.foxAppKey = appKey;
            return this;
        }

        public Builder setFoxAppSecret(String appSecret) {
            config.foxAppSecret = appSecret;
            return this;
        }

        public Builder setKsAppId(String appId) {
            config.ksAppId = appId;
            return this;
        }

        public Builder setJyAppId(String appId) {
            config.jyAppId = appId;
            return this;
        }

        public Builder setAdsgreatAppId(String appId) {
            config.adsgreatAppId = appId;
            return this;
        }

        public Builder setMTTAppId(String appId) {
            config.mttAppId = appId;
            return this;
        }

        /**
         * This returns the same object each time without copying it. A setter called after build
         * changes a config that was already returned, and two builds from one builder share one
         * object.
         */
        public IAdConfig build() {
            return config;
        }
    }
}
