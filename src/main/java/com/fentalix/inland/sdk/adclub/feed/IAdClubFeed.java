/*
 * Mutable holder filled through setters; adId is null and platform and mode are 0 until they are
 * set. getContent returns null until setContent runs.
 */
package com.fentalix.inland.sdk.adclub.feed;

import android.view.View;

import java.util.List;

/**
 * One loaded feed ad: its platform, ad id, display mode and content.
 */
public class IAdClubFeed {
    private String adId;
    private int platform;
    private int mode;
    private IAdClubFeedContent content;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public IAdClubFeedContent getContent() {
        return content;
    }

    /**
     * Builds a new IAdClubFeedContent on each call, passing adType along with the other pieces,
     * and replaces any earlier content.
     */
    public void setContent(String title, String desc, String source, String icon, List<String> imgList,
                           String btnText, View videoView, int adType, Object ad) {
        this.content = new IAdClubFeedContent(title, desc, source, icon, imgList, btnText, videoView, adType, ad);
    }
}
