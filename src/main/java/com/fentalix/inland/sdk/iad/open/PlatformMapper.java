package com.fentalix.inland.sdk.iad.open;

/**
 * Platform ids: the ad server's codes (11 TT, 12 QQ, 13 DU, 14 FOX, 15 KS, 16 JY, 18 ADSGREAT,
 * 21 MTT) against IAdClubSDK's club ids 0 to 7 in that order.
 */
public class PlatformMapper {
    private static final int[] CODES = {11, 12, 13, 14, 15, 16, 18, 21};

    /**
     * Server code to club id. A value that is not a server code is taken as a club id already and
     * returned as it is.
     */
    public static int toClubPlatform(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return i;
            }
        }
        return code;
    }

    /**
     * Club id to server code; -1 for an unknown club id.
     */
    public static int toPlatformCode(int platform) {
        if (toClubPlatform(platform) != platform) {
            return platform;
        }
        return platform >= 0 && platform < CODES.length ? CODES[platform] : -1;
    }
}
