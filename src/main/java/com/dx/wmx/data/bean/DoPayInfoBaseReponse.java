/*
 * Response wrapper holding a DoPayInfo along with the server's code, message, time and timezone.
 */
package com.dx.wmx.data.bean;

public class DoPayInfoBaseReponse {

    public DoPayInfo data;
    public String message;
    public int code;
    public long server_time;
    public String timezone;
}
