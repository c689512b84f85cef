/*
 * Describes one installable package: name, version, download URL, install and download states and
 * an error message.
 */
package com.dx.wmx.data.bean;

public class InstallInfo {

    public String packageName;
    public String appName;
    public String versionName;
    public long versionCode;
    public int state;
    public int downState;
    public String downUrl;
    public String errorMsg;


}
