package com.fentalix.inland.sdk.iad.internal;

/**
 * Version of the ad SDKs (iad and adcontent).
 */
public class Constants {
    public static final String SDK_VER_NAME = "1.0.0";
    public static final int SDK_VER_CODE = 100;
}
