/*
 * Verification-code response: the cooldown before a code can be sent again, plus result, code,
 * message and status.
 */
package com.dx.wmx.data.bean;

public class VerifyCodeInfo {

    public int nextSendSecond;
    public String result;
    public String code;
    public String message;
    public int status;

    @Override
    public String toString() {
        return "VerifyCodeInfo{" +
                "nextSendSecond=" + nextSendSecond +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
