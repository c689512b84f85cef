/*
 * Persists the content SDK's configuration strings in the preference store named
 * IAD_CONTENT_CACHE. Each setter and its getter repeat the same key literal, so renaming the key
 * in only one of them would make the getter stop finding the stored value. ContentManager.init
 * writes these values, and BaiduNewsLoader and ToutiaoNewsHelper read them back.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.preferences.BasePreferences;

/**
 * 缓存内容
 */
public class ConfigPreferences extends BasePreferences {

    public ConfigPreferences(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return "IAD_CONTENT_CACHE";
    }

    public void setDuAppId(String appId){
        String Key="DU_APP_ID";
        put(Key,appId);
    }
    public void setConnectionUrl(String connectionUrl){
        String Key="CONTENT_SDK_CONNECTION_URL";
        put(Key,connectionUrl);
    }
    public void setTtdpAppId(String appId){
        String Key="TT_DP_APP_ID";
        put(Key,appId);
    }

    public void setTtdpPartner(String partner){
        String Key="TT_DP_PARTNER";
        put(Key,partner);
    }

    public void setTtdpSecureKey(String secureKey){
        String Key="TT_DP_SECURE_KEY";
        put(Key,secureKey);
    }
    /**
     * BaiduNewsLoader reads this value as the app id it passes to NativeCPUManager.
     */
    public String getDuAppId(){
        String Key="DU_APP_ID";
        return getString(Key);
    }

    public String getConnectionUrl(){
        String Key="CONTENT_SDK_CONNECTION_URL";
        return getString(Key);
    }

    public String getTtdpAppId(){
        String Key="TT_DP_APP_ID";
        return getString(Key);
    }

    public String getTtdpPartner(){
        String Key="TT_DP_PARTNER";
        return getString(Key);
    }
    public String getTtdpSecureKey(){
        String Key="TT_DP_SECURE_KEY";
        return getString(Key);
    }

}
