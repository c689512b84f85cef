package com.dx.wmx.http;

import com.dx.wmx.data.bean.ConfigInfo;

/**
 * The app's config from the server: among it, where the built-in WeChat downloads from.
 */
public class ConfigApi {

    public static void getConfig(ResultCallback<ConfigInfo> callback) {
        ApiHttpHelper.post("/app/config", ApiHttpHelper.body(), ConfigInfo.class, callback);
    }
}
