/*
 * Holds the image URL for the splash-screen banner.
 */
package com.dx.wmx.data.bean;

public class SplashBannerInfo {
    public String iconUrl;
}
