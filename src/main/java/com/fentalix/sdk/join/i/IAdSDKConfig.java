package com.fentalix.sdk.join.i;

/**
 * The app's ids at each ad platform, handed to the ad SDK.
 */
public interface IAdSDKConfig {
    String getTTAppId();

    String getQQAppId();

    String getDuAppId();

    String getFoxAppKey();

    String getFoxAppSecret();

    String getKSAppId();

    String getJYAppId();

    String getAdsgreatAppId();

    String getMTTAppId();
}
