package com.fentalix.sdk.join.i;

/**
 * The app's ids for the content SDK's news and video platform.
 */
public interface IAdContentSDKConfig {
    String getTTDPAppId();

    String getTTDPAppPartner();

    String getTTDPSecureKey();
}
