package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.preferences.BasePreferences;

/**
 * The content SDK's third store, beside the config and news stores.
 */
public class MiscPreferences extends BasePreferences {

    public MiscPreferences(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return "IAD_CONTENT_MISC";
    }
}
