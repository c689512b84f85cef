/*
 * App update details: description, download URL, update flag, and version code, name and sort key
 * kept as strings.
 */
package com.dx.wmx.data.bean;

public class VersionInfo {

    public String des;
    public String downUrl;
    /**
     * An int flag, so its meaning depends on the values the server sends.
     */
    public int isUpdate;
    public String versionCode;
    public String versionName;
    public String versionSort;

    @Override
    public String toString() {
        return "VersionInfo{" +
                "des='" + des + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", isUpdate=" + isUpdate +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionSort='" + versionSort + '\'' +
                '}';
    }
}
