package com.fentalix.inland.sdk.adclub.open;

import android.content.Context;

import com.fentalix.inland.sdk.iad.open.AdCacheHolder;
import com.fentalix.inland.sdk.iad.open.IAdConfig;

/**
 * Holds the IAdConfig given to IAdSDK.initialize for the platforms to read their app ids from.
 */
public class SdkConfigManager {
    private static volatile SdkConfigManager instance;
    private final Config config;

    private SdkConfigManager(Context context) {
        config = new Config(context.getApplicationContext());
    }

    public static SdkConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkConfigManager.class) {
                if (instance == null) {
                    instance = new SdkConfigManager(context);
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final Context context;
        private IAdConfig adConfig = new IAdConfig.Builder().build();

        Config(Context context) {
            this.context = context;
        }

        public void setAdConfig(IAdConfig adConfig) {
            this.adConfig = adConfig;
        }

        public String getSdkConnectionURL() {
            return adConfig.getSdkConnectionURL();
        }

        /**
         * GDT is initialised and loads with the same app id.
         */
        public String getInitAppId() {
            return adConfig.getQQAppId();
        }

        public String getAdAppId() {
            return adConfig.getQQAppId();
        }

        /**
         * Pangle and GroMore share the TT app id.
         */
        public String getTTAppId() {
            return adConfig.getTTAppId();
        }

        public String getKsAppId() {
            return adConfig.getKsAppId();
        }

        public String getWinAppId() {
            return adConfig.getJyAppId();
        }

        /**
         * The display settings last fetched with the global ad config.
         */
        public String getBannerConfig() {
            return AdCacheHolder.getInstance(context).getConfigCache().getSetting();
        }
    }
}
