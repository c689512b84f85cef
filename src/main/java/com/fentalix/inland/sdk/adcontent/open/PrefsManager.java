/*
 * Lazily created holder for the three preference stores ConfigPreferences, NewsPreferences and
 * MiscPreferences, all built together from one Context. ContentManager and the loaders reach the
 * stored values only through getInstance.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;

public class PrefsManager {
    public ConfigPreferences configPrefs;
    public NewsPreferences newsPrefs;
    public MiscPreferences miscPrefs;


    public PrefsManager(Context context) {
        this.configPrefs = new ConfigPreferences(context);
        this.newsPrefs=new NewsPreferences(context);
        this.miscPrefs=new MiscPreferences(context);

    }

    public ConfigPreferences getConfigPrefs() {
        return configPrefs;
    }

    public MiscPreferences getMiscPrefs() {
        return miscPrefs;
    }

    public NewsPreferences getNewsPrefs() {
        return newsPrefs;
    }

    public volatile static PrefsManager instance;
    /**
     * Only the first caller's context is used to build the stores; contexts passed on later calls
     * are ignored. The volatile field and the second null check under the lock keep creation to
     * one instance.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }
}
