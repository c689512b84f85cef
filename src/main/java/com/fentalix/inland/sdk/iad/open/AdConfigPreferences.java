/*
 * Stores ad configuration strings per ad slot in a preferences store named IAD_AD_CONFIG, through
 * BasePreferences' put and getString. Each ad type has its own setter and getter. Both build the
 * key as a type prefix plus the slot id, so the same id under different ad types never shares an
 * entry. Every getter passes an empty string as the default value.
 */
package com.fentalix.inland.sdk.iad.open;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.preferences.BasePreferences;

/**
 * 广告配置的缓存
 */
public class AdConfigPreferences extends BasePreferences {

    public AdConfigPreferences(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        // Returned to BasePreferences as the name of this store; every key built below is written
        // and read under it.
        return "IAD_AD_CONFIG";
    }

    public void setNative(String id, String config) {
        // Key example: id "1001" becomes "NATIVE_1001". The other setters follow the same pattern
        // with their own prefix.
        put("NATIVE_" + id, config);
    }

    public String getNative(String id) {
        // With an empty default, a caller can detect a missing config with a plain emptiness
        // check.
        return getString("NATIVE_" + id, "");
    }

    public void setBanner(String id, String config) {
        put("BANNER_" + id, config);
    }

    public String getBanner(String id) {
        return getString("BANNER_" + id, "");
    }

    public void setInterval(String id, String config) {
        put("INTERVAL_" + id, config);
    }

    public String getInterval(String id) {
        return getString("INTERVAL_" + id, "");
    }

    public void setRewardVideo(String id, String config) {
        put("REWARD_VIDEO_" + id, config);
    }

    public String getRewardVideo(String id) {
        return getString("REWARD_VIDEO_" + id, "");
    }

    public void setFullScreenVideo(String id, String config) {
        put("FULL_SCREEN_VIDEO_" + id, config);
    }

    public String getFullScreenVideo(String id) {
        return getString("FULL_SCREEN_VIDEO_" + id, "");
    }

    public void setSplash(String id, String config) {
        put("SPLASH_" + id, config);
    }

    public String getSplash(String id) {
        return getString("SPLASH_" + id, "");
    }

    public void setFeed(String id, String config) {
        put("FEED_" + id, config);
    }

    public String getFeed(String id) {
        return getString("FEED_" + id, "");
    }

    public void setDraw(String id, String config) {
        put("DRAW_" + id, config);
    }

    public String getDraw(String id) {
        return getString("DRAW_" + id, "");
    }

    public void setElement(String id, String config) {
        put("ELEMENT_" + id, config);
    }

    public String getElement(String id) {
        return getString("ELEMENT_" + id, "");
    }
}
