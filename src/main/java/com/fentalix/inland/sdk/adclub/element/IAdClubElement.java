/*
 * Mutable holder filled through setters; adId is null and platform and mode are 0 until they are
 * set. getContent returns null until setContent runs.
 */
package com.fentalix.inland.sdk.adclub.element;

import android.view.View;

import java.util.List;

/**
 * One loaded element ad: its platform, ad id, display mode and content.
 */
public class IAdClubElement {
    private String adId;
    private int platform;
    private int mode;
    private IAdClubElementContent content;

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

    public IAdClubElementContent getContent() {
        return content;
    }

    /**
     * Builds a new content object from the arguments on each call and replaces any earlier
     * content; desc becomes the content's description and ad becomes its object.
     */
    public void setContent(String title, String desc, String source, String icon, List<String> imgList,
                           String btnText, View videoView, Object ad) {
        this.content = new IAdClubElementContent(title, desc, source, icon, imgList, btnText, videoView, ad);
    }
}
