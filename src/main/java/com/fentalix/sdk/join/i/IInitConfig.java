package com.fentalix.sdk.join.i;

/**
 * The app's identity for the base SDK and the address of the SDK's server.
 */
public interface IInitConfig {
    int getAppId();

    String getAppKey();

    String getChannel();

    /** The AkSDK secret; empty when the app does not use AkSDK. */
    String getSecret();

    String getSdkConnectionURL();
}
