package com.dx.wmx.http;

import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.HeartInfo;
import com.dx.wmx.data.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The login-state heartbeat: the server answers with the stored token's user, VIP state and expiry
 * included, which replaces the stored user (the token kept) and is announced as "refresh_User".
 * An unknown token answers 404; the callers decide what that clears.
 */
public class HeartBeatApi {

    public static void sendHeartBeat() {
        sendHeartBeatWithCallback(null);
    }

    public static void sendHeartBeatWithCallback(ResultCallback<HeartInfo> callback) {
        ApiHttpHelper.post("/app/user/heartbeat", ApiHttpHelper.body(), HeartInfo.class, new ResultCallback<HeartInfo>() {
            @Override
            public void onSuccess(HeartInfo result) {
                if (result != null && result.userInfo != null) {
                    UserInfo stored = AppStateStore.getInstance().getUserInfo();
                    result.userInfo.token = stored.token;
                    result.userInfo.tokenExpireTime = stored.tokenExpireTime;
                    AppStateStore.getInstance().saveUserInfo(result.userInfo);
                    EventBus.getDefault().post("refresh_User");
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
