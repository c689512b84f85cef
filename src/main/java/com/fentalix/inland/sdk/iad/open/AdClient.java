/*
 * Posts JSON to the ad server and turns its answers into typed results. requestAdConfig and
 * requestGlobalConfig both go through request, which reads the base URL from SdkConfigManager,
 * posts with BaseHttpHelper.post and parses the reply with Gson. One shared instance comes from
 * getInstance, and the two getters ending in Api return that same instance. Each path through
 * request ends in one call to the caller's ICallback: code 0 with the parsed object, or an error
 * code with a message and null data.
 */
package com.fentalix.inland.sdk.iad.open;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;
import com.fentalix.inland.sdk.adclub.open.SdkConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.open.BaseHttpHelper;

/**
 * The ad server's API: a slot's waterfall config (POST /ad/config, asking for the platforms this
 * app carries) and the app-wide config (POST /ad/global). The base URL is IAdConfig's connection
 * URL.
 */
public class AdClient extends BaseHttpHelper {
    /**
     * volatile makes the fully built instance visible to other threads once getInstance publishes
     * it.
     */
    private static volatile AdClient instance;

    public static AdClient getInstance() {
        // The check outside the lock skips locking after the first creation, and the check inside
        // the lock keeps two threads from each creating an instance.
        if (instance == null) {
            synchronized (AdClient.class) {
                if (instance == null) {
                    instance = new AdClient();
                }
            }
        }
        return instance;
    }

    @Override
    @NonNull
    public String defaultConnectionURL(Context context) {
        // A null URL becomes an empty string, which request treats as not initialised.
        String url = SdkConfigManager.getInstance(context).getConfig().getSdkConnectionURL();
        return url == null ? "" : url;
    }

    public AdClient getAdConfigApi() {
        return this;
    }

    public AdClient getGlobalConfigApi() {
        return this;
    }

    /**
     * Answers on the main thread: code 0 with the slot's config, or the error.
     */
    public void requestAdConfig(Context context, String slotId, ICallback<AdConfigResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("slotId", slotId);
        JsonArray platforms = new JsonArray();
        // Each platform from IAdClubSDK.getPlatforms is converted by
        // PlatformMapper.toPlatformCode, so two platforms give a two-element platforms array.
        for (int platform : IAdClubSDK.getPlatforms()) {
            platforms.add(PlatformMapper.toPlatformCode(platform));
        }
        body.add("platforms", platforms);
        request(context, "/ad/config", body.toString(), AdConfigResponse.class, callback);
    }

    public void requestGlobalConfig(Context context, ICallback<AdConfigData> callback) {
        // The global config is posted with an empty body.
        request(context, "/ad/global", "", AdConfigData.class, callback);
    }

    private <T> void request(Context context, String path, String body, final Class<T> type, final ICallback<T> callback) {
        String baseUrl = defaultConnectionURL(context);
        if (TextUtils.isEmpty(baseUrl)) {
            // Code -1 marks a missing base URL, and no request is sent.
            callback.onCallback(-1, "IAdSDK please init first", null);
            return;
        }
        post(context, baseUrl + path, body, new ICallback<String>() {
            @Override
            public void onCallback(int code, String msg, String data) {
                // A transport or server error keeps its own code and message, with null data.
                if (code != 0) {
                    callback.onCallback(code, msg, null);
                    return;
                }
                T result;
                try {
                    result = new Gson().fromJson(data, type);
                } catch (RuntimeException e) {
                    // Code -2 marks a reply Gson cannot parse into type; Gson's
                    // JsonSyntaxException is a RuntimeException, so it lands here.
                    callback.onCallback(-2, "bad ad config: " + e.getMessage(), null);
                    return;
                }
                // An empty or null reply makes Gson return null, which reaches the caller as code
                // 0 with null data.
                callback.onCallback(code, msg, result);
            }
        });
    }
}
