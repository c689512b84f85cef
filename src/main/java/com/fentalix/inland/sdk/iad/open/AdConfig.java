package com.fentalix.inland.sdk.iad.open;

import java.util.List;

/**
 * One waterfall group: its ads are requested together, and the group gives up after timeout ms.
 */
public class AdConfig {
    private long timeout;
    private List<AdItem> ads;

    public List<AdItem> getItems() {
        return ads;
    }

    public long getTimeout() {
        return timeout;
    }
}
