package com.fentalix.inland.sdk.iad.open;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One slot's config from the ad server: an on/off switch (1 is on) and its waterfall of groups,
 * tried in order.
 */
public class AdConfigResponse {
    @SerializedName("switch")
    private int switchState;
    private List<AdConfig> groups;

    public int getSwitchState() {
        return switchState;
    }

    public List<AdConfig> getGroups() {
        return groups;
    }
}
