package com.fentalix.inland.sdk.iad.open;

/**
 * The platform (server code) and ad id of one ad in a group.
 */
public class AdSource {
    private int platform;
    private String adId;

    public int getPlatform() {
        return platform;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
