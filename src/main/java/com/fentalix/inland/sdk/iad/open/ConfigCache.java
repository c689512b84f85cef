package com.fentalix.inland.sdk.iad.open;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import sdk.base.hm.preferences.BasePreferences;

/**
 * The settings sections of the global ad config in four groups (option, setting, config, limit).
 * Each save merges the section's keys into what its group holds, so several sections can share a
 * group; a section that is not a JSON object replaces the group.
 */
public class ConfigCache extends BasePreferences {
    private static final String OPTION = "OPTION";
    private static final String SETTING = "SETTING";
    private static final String CONFIG = "CONFIG";
    private static final String LIMIT = "LIMIT";

    public ConfigCache(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return "IAD_SDK_CONFIG";
    }

    public void saveOption(Object section) {
        merge(OPTION, section);
    }

    public void saveSetting(Object section) {
        merge(SETTING, section);
    }

    public void saveConfig(Object section) {
        merge(CONFIG, section);
    }

    public void saveLimit(Object section) {
        merge(LIMIT, section);
    }

    public String getSetting() {
        return getString(SETTING, "");
    }

    private void merge(String key, Object section) {
        if (section == null) {
            return;
        }
        Gson gson = new Gson();
        JsonElement added = gson.toJsonTree(section);
        String stored = getString(key, "");
        if (added.isJsonObject() && !TextUtils.isEmpty(stored)) {
            JsonElement old = gson.fromJson(stored, JsonElement.class);
            if (old != null && old.isJsonObject()) {
                JsonObject merged = old.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : added.getAsJsonObject().entrySet()) {
                    merged.add(entry.getKey(), entry.getValue());
                }
                added = merged;
            }
        }
        put(key, gson.toJson(added));
    }
}
