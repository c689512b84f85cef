package com.fentalix.inland.sdk.iad.open;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import sdk.base.hm.preferences.BasePreferences;

/**
 * The element sections of the global ad config, each stored as the JSON it came as.
 */
public class ElementCache extends BasePreferences {

    public ElementCache(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return "IAD_ELEMENT_CONFIG";
    }

    public void saveElements(Object elements) {
        put("ELEMENTS", new Gson().toJson(elements));
    }

    public void saveRules(Object rules) {
        put("RULES", new Gson().toJson(rules));
    }

    public void saveExtra(Object extra) {
        put("EXTRA", new Gson().toJson(extra));
    }

    /**
     * The element extra's "disableDownloadConfirm" flag: true skips the confirm dialog before an
     * ad's app download. False while nothing is stored.
     */
    public boolean isDownloadConfirmDisabled() {
        try {
            JsonObject extra = new Gson().fromJson(getString("EXTRA", ""), JsonObject.class);
            return extra != null && extra.has("disableDownloadConfirm") && extra.get("disableDownloadConfirm").getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
