/*
 * Gives the host three ways to reach the short-video page: loadVideoFragment returns its fragment,
 * startVideoActivity opens VideoActivity with the code id, and loadKsVideoWidget passes the host's
 * listener straight to the loader. init stores the application context, while the methods shown
 * take their context or activity as an argument.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fentalix.inland.sdk.adcontent.function.video.VideoActivity;

/**
 * The video side of ContentManager: the Kuaishou short-video page, as a fragment, an activity or
 * a widget with its events.
 */
public class VideoManager {
    public Context context;
    public KsVideoLoader ksVideoLoader = new KsVideoLoader();

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null when Kuaishou has no page for the code id.
     */
    public Fragment loadVideoFragment(String codeId) {
        // The one-element array lets the anonymous listener store the fragment in a local. Only
        // onLoaded writes to it, so an error leaves the result null.
        final Fragment[] loaded = new Fragment[1];
        // A null activity is passed here, unlike loadKsVideoWidget, which hands over the host's
        // activity.
        ksVideoLoader.loadKsVideo(null, codeId, new IAdContentListener.KsVideoContentListener() {
            @Override
            public void onLoaded(Fragment fragment) {
                loaded[0] = fragment;
            }

            @Override
            public void onVideoPlay(int position) {
            }

            @Override
            public void onVideoOver(int position) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        return loaded[0];
    }

    public void startVideoActivity(Context context, String codeId) {
        Intent intent = new Intent(context, VideoActivity.class).putExtra(VideoActivity.EXTRA_CODE_ID, codeId);
        // Starting an activity from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws. An activity context needs no flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadKsVideoWidget(Activity activity, String codeId, IAdContentListener.KsVideoWidgetListener listener) {
        ksVideoLoader.loadKsVideo(activity, codeId, listener);
    }
}
