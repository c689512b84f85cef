/*
 * Requests the global configuration through AdClient and, when the result code is zero and data is
 * present, writes its parts into the element cache and the config cache that AdCacheHolder keeps
 * for the given context. Any other result is dropped without notice. An exception while saving is
 * printed and swallowed, and saves made before it are not undone here.
 */
package com.fentalix.inland.sdk.iad.open;

import android.content.Context;

import sdk.base.hm.common.http.ICallback;

public class AdConfigLoader {
    public final String tag = AdConfigLoader.class.getSimpleName();

    public AdConfigLoader() {
    }

    public void fetchConfig(final Context context) {
        ICallback<AdConfigData> callback = new ICallback<AdConfigData>() {
            @Override
            public void onCallback(int resultCode, String desc, AdConfigData adConfig) {
                // A nonzero code or a null payload ends here; fetchConfig returns nothing, so the
                // caller learns of neither outcome.
                if (resultCode != 0 || adConfig == null) {
                    return;
                }
                applyConfig(context, adConfig);
            }
        };
        AdClient.getInstance().getGlobalConfigApi().requestGlobalConfig(context, callback);
    }

    private void applyConfig(Context context, AdConfigData adConfig) {
        try {
            // Element data is written first, then each config section goes to the config cache;
            // both caches come from the same per-context holder.
            ElementCache elementCache = AdCacheHolder.getInstance(context).getElementCache();
            elementCache.saveElements(adConfig.getElements());
            elementCache.saveRules(adConfig.getElementRules());
            elementCache.saveExtra(adConfig.getElementExtra());
            ConfigCache configCache = AdCacheHolder.getInstance(context).getConfigCache();
            configCache.saveOption(adConfig.getSdkConfig());
            configCache.saveSetting(adConfig.getDisplayConfig());
            configCache.saveOption(adConfig.getCommonConfig());
            configCache.saveConfig(adConfig.getLoadConfig());
            configCache.saveLimit(adConfig.getLimitConfig());
            configCache.saveSetting(adConfig.getIntervalConfig());
            configCache.saveConfig(adConfig.getRetryConfig());
            configCache.saveConfig(adConfig.getCacheConfig());
            configCache.saveConfig(adConfig.getReportConfig());
            configCache.saveConfig(adConfig.getCommonConfig());
            configCache.saveLimit(adConfig.getDisplayConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
