/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): the listener types of a content page. */
package com.kwad.sdk.api;

import android.view.ViewGroup;

public interface KsContentPage {

    class ContentItem {
        public int position;

        public ContentItem(int position) {
            this.position = position;
        }
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup container);

        void removeView(ViewGroup container);
    }
}
