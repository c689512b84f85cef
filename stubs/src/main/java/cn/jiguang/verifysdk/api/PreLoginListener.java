/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): pre-login result. */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
