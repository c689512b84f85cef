/*
 * Server configuration: update details, install config, the splash banner and a map of check
 * entries.
 */
package com.dx.wmx.data.bean;

import java.util.Map;

public class ConfigInfo {

    public VersionInfo updateInfo;
    public WxConfigInfo WXInfo;
    public com.dx.wmx.data.bean.SplashBannerInfo SplashBannerInfo;
    public Map<String, String> check_info;
}
