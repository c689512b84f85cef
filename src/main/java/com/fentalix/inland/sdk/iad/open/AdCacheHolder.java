package com.fentalix.inland.sdk.iad.open;

import android.content.Context;

/**
 * Process-wide holder for the element, config and feed caches.
 */
public class AdCacheHolder {

    /**
     * volatile so the double-checked lock in getInstance never publishes a half-built holder.
     */
    public static volatile AdCacheHolder cache;

    public ElementCache elementCache;

    public ConfigCache configCache;
    public AdConfigPreferences feedCache;


    public AdCacheHolder(Context context) {
        this.elementCache = new ElementCache(context);
        this.feedCache = new AdConfigPreferences(context);
        this.configCache = new ConfigCache(context);
    }

    /**
     * The first caller's context builds the caches. Contexts passed later are ignored.
     */
    public static AdCacheHolder getInstance(Context context) {
        if (cache == null) {
            synchronized (AdCacheHolder.class) {
                if (cache == null) {
                    cache = new AdCacheHolder(context);
                }
            }
        }
        return cache;
    }

    public ElementCache getElementCache() {
        return elementCache;
    }

    public ConfigCache getConfigCache() {
        return configCache;
    }

    public AdConfigPreferences getFeedCache() {
        return feedCache;
    }
}
