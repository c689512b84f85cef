/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): the one-key path is unavailable, so every call reports failure and the app falls back to its other login paths. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Failure codes of the service: init, token, one-key login and pre-login. */
    private static final int CODE_INIT_FAILED = 8004;
    private static final int CODE_TOKEN_FAILED = 2016;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final int CODE_PRELOGIN_FAILED = 7001;
    private static final String UNAVAILABLE = "one-key login is unavailable here";

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) callback.onResult(CODE_INIT_FAILED, UNAVAILABLE);
    }

    public static void setDebugMode(boolean enable) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_TOKEN_FAILED, UNAVAILABLE, null);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) listener.onResult(CODE_PRELOGIN_FAILED, UNAVAILABLE);
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, null);
    }
}
