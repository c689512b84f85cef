package com.dx.wmx.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.open.BaseHttpHelper;
import sdk.track.hm.open.TrackCacheProvider;

/**
 * The app's API server, reached with BaseHttpHelper's signed and encrypted requests at the app
 * connection URL that BaseApp hands TrackSDK. Every call posts a JSON body carrying the stored
 * user's token and answers (on the main thread, where BaseCallback delivers) with the data parsed
 * into the bean.
 */
class ApiHttpHelper extends BaseHttpHelper {

    private static final ApiHttpHelper INSTANCE = new ApiHttpHelper();
    private static final Gson GSON = new Gson();

    @NonNull
    @Override
    public String defaultConnectionURL(Context context) {
        return TrackCacheProvider.getInstance(context).getPreferences().getAppConnectionUrl();
    }

    /** A request body with the stored user's token; an empty one before any login. */
    static Map<String, Object> body() {
        Map<String, Object> body = new HashMap<>();
        String token = AppStateStore.getInstance().getUserInfo().token;
        body.put("token", token == null ? "" : token);
        return body;
    }

    /** Posts body to path; a null callback drops the answer. */
    static <T> void post(String path, Map<String, Object> body, Type type, ResultCallback<T> callback) {
        Context context = BaseApp.getApp();
        String url = INSTANCE.defaultConnectionURL(context) + path;
        INSTANCE.post(context, url, GSON.toJson(body), new ICallback<String>() {
            @Override
            public void onCallback(int code, String msg, String data) {
                T result = null;
                int status = code;
                String message = msg;
                if (status == 0) {
                    try {
                        result = GSON.fromJson(data, type);
                    } catch (JsonSyntaxException e) {
                        status = -1;
                        message = e.getMessage();
                    }
                }
                if (callback == null) {
                    return;
                }
                if (status == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(status, message);
                }
            }
        });
    }

    /**
     * For the callers that take one value: the result on success; on an error its message as a
     * toast and failValue (null, or false where the caller unboxes a Boolean).
     */
    static <T> ResultCallback<T> single(com.dx.wmx.tool.virtual.ResultCallback<T> callback, T failValue) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onError(int code, String message) {
                if (!TextUtils.isEmpty(message)) ToastUtils.showShort(message);
                if (callback != null) callback.onResult(failValue);
            }
        };
    }

    /** Stores the user of a login answer together with the answer's token. */
    static void saveLogin(LoginInfo info) {
        if (info == null || info.userInfo == null) {
            return;
        }
        UserInfo user = info.userInfo;
        if (!TextUtils.isEmpty(info.token)) {
            user.token = info.token;
            user.tokenExpireTime = info.tokenExpireTime;
        }
        AppStateStore.getInstance().saveUserInfo(user);
    }
}
