package com.fentalix.inland.sdk.iad.open;

/**
 * An ad of a group as AdLoader reads it: AdSource plus the item's extra, which the reward video
 * passes on to its platform.
 */
public class AdModel extends AdSource {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
