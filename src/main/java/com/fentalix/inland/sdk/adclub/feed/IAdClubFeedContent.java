/*
 * Feed-ad content: every shared field goes unchanged to the element content constructor, and the
 * only addition is adType, set once here and read back through getAdType.
 */
package com.fentalix.inland.sdk.adclub.feed;

import android.view.View;

import com.fentalix.inland.sdk.adclub.element.IAdClubElementContent;

import java.util.List;

/**
 * What a feed ad shows; adType tells an app ad (2) from others (3).
 */
public class IAdClubFeedContent extends IAdClubElementContent {
    /**
     * Final, so a content object keeps the adType it was built with.
     */
    private final int adType;

    public IAdClubFeedContent(String title, String description, String source, String icon, List<String> imgList,
                              String btnText, View videoView, int adType, Object object) {
        super(title, description, source, icon, imgList, btnText, videoView, object);
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
