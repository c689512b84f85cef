/*
 * Loads one native ad through PBNative and, once it has loaded, builds a plain vertical view for
 * it, sized from the caller's width and height. That view goes to an
 * IAdClubListener.NativeAdListener, which also receives the ad's click and display events as they
 * come. A new load destroys the previous ad first, and release destroys the current one.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.win.opensdk.PBError;
import com.win.opensdk.PBMediaView;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

/**
 * Win native ad rendered into a view of its own: title, text, media and call to action.
 */
public class NativeAdLoader {
    public PBNative nativeAd;

    public NativeAdLoader(Activity activity) {
    }

    public void load(final Activity activity, String adId, final float width, final float height,
                     final IAdClubListener.NativeAdListener adListener) {
        release();
        // Kept in a final local so the callback renders the ad it was created for, even after a
        // later load has replaced nativeAd.
        final PBNative current = new PBNative(activity, adId);
        nativeAd = current;
        current.setNativeListener(new PBNativeListener() {
            @Override
            public void onLoaded() {
                View view = render(activity, current);
                // Width and height are cast to int as given, and a height of 0 means wrap content:
                // for example (360, 0) gives a view 360 wide and as tall as its texts and media.
                view.setLayoutParams(new ViewGroup.LayoutParams((int) width,
                        height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) height));
                if (adListener != null) adListener.onLoaded(view);
            }

            @Override
            public void onFail(PBError error) {
                if (adListener != null) adListener.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onClicked() {
                if (adListener != null) adListener.onClick();
            }

            @Override
            public void onDisplayed() {
                if (adListener != null) adListener.onAdShow();
            }
        });
        current.load();
    }

    /**
     * Lays the ad's texts and media out vertically and registers the whole view with the ad.
     */
    static View render(Context context, PBNative ad) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Adds title, body and call to action as three TextViews, in that order.
        for (String text : new String[]{ad.getTitle(), ad.getBody(), ad.getCallToAction()}) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        PBMediaView mediaView = new PBMediaView(context);
        // Inserted at index 1, so the final order is title, media, body, call to action.
        layout.addView(mediaView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The whole layout is registered for interaction, with mediaView as the ad's media view.
        ad.registerViewForInteraction(layout, mediaView);
        return layout;
    }

    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Cleared so a later release or load does not destroy the same ad again.
            nativeAd = null;
        }
    }
}
