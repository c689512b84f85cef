/*
 * Loads one Win native ad and, once it loads, wraps its title, body, icon, image and
 * call-to-action into a single IAdClubElement; a failure reaches the listener with Win's own code
 * and message.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.element.IAdClubElement;
import com.win.opensdk.PBError;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Win element ads: one native ad wrapped as an IAdClubElement of platform 5. The element views
 * set their own listener on the PBNative.
 */
public class ElementAdLoader {

    public void load(Activity activity, final String adId, final IAdClubListener.ElementAdListenerLoad adListener) {
        final PBNative ad = new PBNative(activity, adId);
        ad.setNativeListener(new PBNativeListener() {
            @Override
            public void onLoaded() {
                IAdClubElement element = new IAdClubElement();
                element.setAdId(adId);
                element.setPlatform(5);
                element.setMode(1);
                // The source is empty and there is no video view; the PBNative goes in last as the
                // element's object.
                element.setContent(ad.getTitle(), ad.getBody(), "", ad.getIcon(), images(ad), ad.getCallToAction(), null, ad);
                List<IAdClubElement> list = new ArrayList<>();
                list.add(element);
                if (adListener != null) adListener.onLoaded(list);
            }

            @Override
            public void onFail(PBError error) {
                if (adListener != null) adListener.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onDisplayed() {
            }
        });
        ad.load();
    }

    /**
     * Also used by FeedAdLoader; a null or empty image URL gives an empty list, any other a
     * one-entry list, both modifiable ArrayLists.
     */
    static List<String> images(PBNative ad) {
        String image = ad.getImage();
        return image == null || image.isEmpty() ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(image));
    }
}
