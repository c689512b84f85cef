/*
 * Heartbeat response: a success flag, status, message and, if present, the updated user data.
 */
package com.dx.wmx.data.bean;

public class HeartInfo {

    public String message;
    public boolean sucess;
    public int status;
    public UserInfo userInfo;

    @Override
    public String toString() {
        return "HeartInfo{" +
                "message='" + message + '\'' +
                ", sucess=" + sucess +
                ", status=" + status +
                ", userInfo=" + userInfo +
                '}';
    }
}
