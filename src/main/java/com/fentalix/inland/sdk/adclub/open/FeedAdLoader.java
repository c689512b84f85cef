package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;

import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;
import com.win.opensdk.PBError;
import com.win.opensdk.PBMediaView;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Win feed ads: one native ad wrapped as an IAdClubFeed of platform 5, in mode 4 with a media view,
 * which is the mode in which the feed view shows the media view.
 */
public class FeedAdLoader {

    public void load(final Activity activity, final String adId, final IAdClubListener.FeedAdListenerLoad adListener) {
        final PBNative ad = new PBNative(activity, adId);
        ad.setNativeListener(new PBNativeListener() {
            @Override
            public void onLoaded() {
                IAdClubFeed feed = new IAdClubFeed();
                feed.setAdId(adId);
                feed.setPlatform(5);
                feed.setMode(4);
                feed.setContent(ad.getTitle(), ad.getBody(), "", ad.getIcon(), ElementAdLoader.images(ad),
                        ad.getCallToAction(), new PBMediaView(activity), 3, ad);
                List<IAdClubFeed> list = new ArrayList<>();
                list.add(feed);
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
}
