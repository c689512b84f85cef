/* Stand-in for the Baidu ad and content SDK (com.baidu.mobads.sdk.api, not served): one item of the content feed (news or ad). */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    /**
     * "news", "image", "video" or "ad".
     */
    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    List<String> getImageUrls();

    String getThumbUrl();

    /**
     * Reports the item seen; the view is the item's view.
     */
    void onImpression(View view);

    /**
     * Opens the item.
     */
    void handleClick(View view);

    /**
     * Removes the item with the reason at position; the manager's listener hears onDisLikeAdClick.
     */
    void handleDislikeClick(View view, int position);
}
