/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): auth page events. */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
