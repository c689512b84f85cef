/*
 * Holds the download URL from the install config.
 */
package com.dx.wmx.data.bean;

public class WxConfigInfo {

    public String downUrl;

}
