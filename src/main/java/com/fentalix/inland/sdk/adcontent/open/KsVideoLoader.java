/*
 * Loads a horizontal video feed page from KsAdSDK and hands its Fragment to a
 * KsVideoContentListener. loadKsVideo builds a scene from the numeric code id and attaches a video
 * listener that forwards play start and completion positions. Before it returns, it reports either
 * the fragment or an error.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public class KsVideoLoader {

    public void loadKsVideo(Activity activity, String codeId, IAdContentListener.KsVideoContentListener listener){
        KsLoadManager loadManager= KsAdSDK.getLoadManager();
        // A null load manager means the SDK has not been set up. The error uses Integer.MIN_VALUE
        // as its code.
        if(loadManager==null){
            if(listener!=null){
                listener.onError(Integer.MIN_VALUE,"please init ks first");
            }
            return;
        }
        // codeId must hold a decimal long. Surrounding spaces are trimmed, but any other text
        // makes parseLong throw NumberFormatException, and a null id throws NullPointerException.
        KsScene.Builder sceneBuilder=new KsScene.Builder(Long.parseLong(codeId.trim()));
        KsScene scene=sceneBuilder.build();
        KsHorizontalFeedPage contentPage=loadManager.loadHorizontalNewsFeedPage(scene);
        contentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup viewGroup) {

            }

            @Override
            public void removeView(ViewGroup viewGroup) {

            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                if(listener!=null){
                    // Only play start and completion reach the listener, each as the item's
                    // position; errors, pauses and resumes are not forwarded.
                    listener.onVideoPlay(contentItem.position);
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if(listener!=null){
                    listener.onVideoOver(contentItem.position);
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }
        });
        Fragment fragment=contentPage.getFragment();
        // A page with no fragment is reported as "no fill". A non-null listener gets exactly one
        // of onError or onLoaded here.
        if(fragment==null){
            if(listener!=null){
                listener.onError(Integer.MIN_VALUE,"no fill");
            }
        }else{
            if(listener!=null){
                listener.onLoaded(fragment);
            }
        }

    }

    public void release(){

    }
}
