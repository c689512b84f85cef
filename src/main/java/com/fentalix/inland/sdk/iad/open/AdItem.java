package com.fentalix.inland.sdk.iad.open;

/**
 * One ad of a group. params holds the platform request (platform, adId, timeOut) and is read into
 * AdModel, AdPlatformInfo or AdSource by the loader that uses it.
 */
public class AdItem {
    private String adId;
    private Object params;
    private String extra;
    private Object remote;

    public String getAdId() {
        return adId;
    }

    public Object getParams() {
        return params;
    }

    public String getExtra() {
        return extra;
    }

    public Object getRemote() {
        return remote;
    }
}
