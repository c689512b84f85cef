/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): init result. */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
