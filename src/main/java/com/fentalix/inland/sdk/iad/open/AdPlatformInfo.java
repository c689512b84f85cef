package com.fentalix.inland.sdk.iad.open;

/**
 * A splash ad of a group: AdSource plus the time the platform may take to fetch it, in ms.
 */
public class AdPlatformInfo extends AdSource {
    private int timeOut;
    private Object group;

    public int getTimeOut() {
        return timeOut;
    }

    public void setGroup(Object group) {
        this.group = group;
    }
}
