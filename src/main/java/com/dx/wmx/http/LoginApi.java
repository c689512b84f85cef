package com.dx.wmx.http;

import com.dx.wmx.BaseApp;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.data.bean.VerifyCodeInfo;
import com.dx.wmx.tool.virtual.ResultCallback;

import java.util.Map;

/**
 * Account calls: verify codes, logins (phone, carrier token, WeChat, visitor), binding and logout.
 * Each login answer's user is stored through AppStateStore with its token.
 */
public class LoginApi {

    /** Visitor account of this device. */
    public static void loginAsVisitor(com.dx.wmx.http.ResultCallback<LoginInfo> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("deviceId", BaseApp.getApp().getUniqueId());
        ApiHttpHelper.post("/app/user/visitor", body, LoginInfo.class, new com.dx.wmx.http.ResultCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                ApiHttpHelper.saveLogin(result);
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }

    /** Ends the session of user on the server; the caller clears the stored user. */
    public static void logout(UserInfo user, ResultCallback<Boolean> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("token", user == null || user.token == null ? "" : user.token);
        ApiHttpHelper.post("/app/user/logout", body, Boolean.class, ApiHttpHelper.single((Boolean result) -> {
            if (callback != null) callback.onResult(result != null && result);
        }, false));
    }

    /** Asks the server to send a code to phone; null on failure. */
    public static void sendVerifyCode(String phone, ResultCallback<VerifyCodeInfo> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("phone", phone);
        ApiHttpHelper.post("/app/user/sendCode", body, VerifyCodeInfo.class, ApiHttpHelper.single(callback, null));
    }

    /** Binds phone to the stored account (or the stored WeChat user), proven by its code. */
    public static void bindPhone(String phone, String code, ResultCallback<Boolean> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        UserInfo user = com.dx.wmx.data.AppStateStore.getInstance().getUserInfo();
        body.put("phone", phone);
        body.put("code", code);
        body.put("openId", user.openid == null ? "" : user.openid);
        body.put("nickname", user.nickname == null ? "" : user.nickname);
        loginCall("/app/user/bindPhone", body, callback);
    }

    /** One-key login with the carrier token the sign-in service gave. */
    public static void loginByToken(String loginToken, ResultCallback<Boolean> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("loginToken", loginToken);
        loginCall("/app/user/loginByToken", body, callback);
    }

    public static void loginByPhone(String phone, String code, String openId, String nickname,
                                    ResultCallback<Boolean> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("phone", phone);
        body.put("code", code);
        body.put("openId", openId);
        body.put("nickname", nickname);
        loginCall("/app/user/login", body, callback);
    }

    /** Binds the WeChat account of an auth code to the account of token. */
    public static void bindWechat(String code, String token, ResultCallback<LoginInfo> callback) {
        bindWechatWithToken(code, token, callback);
    }

    /**
     * WeChat login with an auth code; with a token, binds WeChat to that account instead. An
     * answer without a token means a phone must still be bound.
     */
    public static void bindWechatWithToken(String code, String token, ResultCallback<LoginInfo> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("code", code);
        body.put("token", token == null ? "" : token);
        ApiHttpHelper.post("/app/user/wechat", body, LoginInfo.class, ApiHttpHelper.single((LoginInfo result) -> {
            ApiHttpHelper.saveLogin(result);
            if (callback != null) callback.onResult(result);
        }, null));
    }

    private static void loginCall(String path, Map<String, Object> body, ResultCallback<Boolean> callback) {
        ApiHttpHelper.post(path, body, LoginInfo.class, ApiHttpHelper.single((LoginInfo result) -> {
            ApiHttpHelper.saveLogin(result);
            if (callback != null) callback.onResult(result != null);
        }, null));
    }
}
