package com.fentalix.inland.sdk.adcontent.open;

import androidx.fragment.app.Fragment;

import com.fentalix.sdk.middle.open.HSCPushNewsBean;

import java.util.List;

/**
 * The content SDK's callbacks.
 */
public interface IAdContentListener {

    /**
     * The Kuaishou short-video page: its fragment once loaded, then each video's start and end by
     * position.
     */
    interface KsVideoContentListener {
        void onLoaded(Fragment fragment);

        void onVideoPlay(int position);

        void onVideoOver(int position);

        void onError(int code, String msg);
    }

    /**
     * What the host hears from IAdContentSDK.Video.loadKsVideoWidget: the same events as the page.
     */
    interface KsVideoWidgetListener extends KsVideoContentListener {
    }

    /**
     * The push news of the code ids asked for, in the form the club's push notifications take.
     */
    interface PushNewsListener {
        void onLoaded(List<HSCPushNewsBean> newsList);

        void onError(int code, String msg);
    }
}
