package com.dx.wmx.tool.consts;

import com.tencent.mm.opensdk.constants.Build;

/**
 * Constants the app's bridges hand on.
 */
public class AppConstants {

    public static class WxConfig {
        /** The WeChat OpenSDK's version code, the client code of the H5 pages' signed headers. */
        public static final Integer sdkVersionCode = Build.SDK_INT;
    }
}
