/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): token / auth result. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
