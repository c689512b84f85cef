/*
 * Starts total separate PBNative loads at once and collects a rendered view from each success into
 * one shared list; a shared counter counts answers, and the listener is called when that count
 * reaches total.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.view.View;

import com.win.opensdk.PBError;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Win draw ads: count native ads rendered full size, handed over together once all have answered.
 * Failures are dropped while at least one ad loads.
 */
public class DrawAdLoader {

    public void load(final Activity activity, String adId, int count, final IAdClubListener.DrawAdListener adListener) {
        // A count of 0 or less still requests one ad.
        final int total = Math.max(count, 1);
        final List<View> views = new ArrayList<>();
        // One-element array so the anonymous listeners can increment a shared count.
        final int[] answered = {0};
        for (int i = 0; i < total; i++) {
            final PBNative ad = new PBNative(activity, adId);
            ad.setNativeListener(new PBNativeListener() {
                @Override
                public void onLoaded() {
                    views.add(NativeAdLoader.render(activity, ad));
                    finish();
                }

                @Override
                public void onFail(PBError error) {
                    // Last answer with no views: the error reported is this last failure's, and
                    // earlier failures are not passed on. Example: count 3, two loads succeed and
                    // one fails, so the third answer delivers the two views.
                    if (++answered[0] == total && views.isEmpty() && adListener != null) {
                        adListener.onError(error.getCode(), error.getMsg());
                    } else if (answered[0] == total && adListener != null) {
                        adListener.onLoaded(views);
                    }
                }

                private void finish() {
                    if (++answered[0] == total && adListener != null) {
                        adListener.onLoaded(views);
                    }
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
            ad.load();
        }
    }
}
