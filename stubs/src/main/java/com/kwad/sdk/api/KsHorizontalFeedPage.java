/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): a horizontal feed of short videos as a fragment: one placeholder video at a time; it plays while the fragment is resumed, and a tap ends it and starts the next. The host may add its views over the page (ExternalViewControlListener). */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsHorizontalFeedPage {
    private final long posId;
    private KsContentPage.VideoListener videoListener;
    private KsContentPage.ExternalViewControlListener viewControlListener;

    KsHorizontalFeedPage(long posId) {
        this.posId = posId;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        this.videoListener = listener;
    }

    public void setExternalViewControlListener(KsContentPage.ExternalViewControlListener listener) {
        this.viewControlListener = listener;
    }

    /**
     * Null (no content) for a position id of 0 or less.
     */
    public Fragment getFragment() {
        if (posId <= 0) return null;
        FeedFragment fragment = new FeedFragment();
        fragment.page = this;
        return fragment;
    }

    public static class FeedFragment extends Fragment {
        KsHorizontalFeedPage page;
        private int position;
        private TextView video;
        private FrameLayout pageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            video = new TextView(inflater.getContext());
            video.setGravity(Gravity.CENTER);
            video.setTextColor(Color.WHITE);
            video.setBackgroundColor(Color.rgb(240, 200, 30));
            video.setOnClickListener(v -> {
                if (page == null || page.videoListener == null) return;
                page.videoListener.onVideoPlayCompleted(new KsContentPage.ContentItem(position));
                position++;
                show();
                page.videoListener.onVideoPlayStart(new KsContentPage.ContentItem(position));
            });
            show();
            pageView = new FrameLayout(inflater.getContext());
            pageView.addView(video);
            if (page != null && page.viewControlListener != null) {
                page.viewControlListener.addView(pageView);
            }
            return pageView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (page != null && page.viewControlListener != null) {
                page.viewControlListener.removeView(pageView);
            }
        }

        private void show() {
            video.setText("Video " + (position + 1));
        }

        /**
         * Coming back to the page reports onVideoPlayStart again for the same item, although the
         * SDK's listener has onVideoPlayResume for a paused video.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (page != null && page.videoListener != null) {
                page.videoListener.onVideoPlayStart(new KsContentPage.ContentItem(position));
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null && page.videoListener != null) {
                page.videoListener.onVideoPlayPaused(new KsContentPage.ContentItem(position));
            }
        }
    }
}
