/*
 * Immutable value: the constructor stores its eight arguments as given, with no null checks, and
 * each getter returns its field unchanged.
 */
package com.fentalix.inland.sdk.adclub.element;

import android.view.View;

import java.util.List;

/**
 * What an element ad shows. The object is the platform's own ad, which the views register clicks
 * and impressions with.
 */
public class IAdClubElementContent {
    private final String title;
    private final String description;
    private final String source;
    private final String icon;
    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getImgList.
     */
    private final List<String> imgList;
    private final String btnText;
    private final View videoView;
    /**
     * Typed as Object, so readers must cast it back to the platform's own ad type before using it.
     */
    private final Object object;

    public IAdClubElementContent(String title, String description, String source, String icon,
                                 List<String> imgList, String btnText, View videoView, Object object) {
        this.title = title;
        this.description = description;
        this.source = source;
        this.icon = icon;
        this.imgList = imgList;
        this.btnText = btnText;
        this.videoView = videoView;
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getBtnText() {
        return btnText;
    }

    public View getVideoView() {
        return videoView;
    }

    public Object getObject() {
        return object;
    }
}
