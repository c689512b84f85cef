/*
 * Login response: token, device and expiry data, plus success, status, message, user data and user
 * type.
 */
package com.dx.wmx.data.bean;

public class LoginInfo {

    public String token;
    public String deviceId;
    public long tokenExpireTime;

    /**
     * Defaults to true, so a response without this field reads as a success.
     */
    public boolean sucess = true;
    public String message;
    public String goodsUuid;
    public int status;
    public UserInfo userInfo;
    public int userType;


    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", tokenExpireTime=" + tokenExpireTime +
                ", sucess=" + sucess +
                ", message='" + message + '\'' +
                ", goodsUuid='" + goodsUuid + '\'' +
                ", status=" + status +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Minimal error shape with only the success flag, message and status; it also defaults to
     * success.
     */
    public static class Error {
        public boolean sucess = true;
        public String message;
        public int status;
    }
}
