package com.dx.wmx.http;

import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.ConfigInfo;

/**
 * The app's config from the server: among it, where the built-in WeChat downloads from, and the
 * app's newest version, kept for the about screen's update offer.
 */
public class ConfigApi {

    public static void getConfig(ResultCallback<ConfigInfo> callback) {
        ApiHttpHelper.post("/app/config", ApiHttpHelper.body(), ConfigInfo.class, new ResultCallback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo result) {
                if (result != null) {
                    AppStateStore.getInstance().setVersionInfo(result.updateInfo);
                }
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }
}
