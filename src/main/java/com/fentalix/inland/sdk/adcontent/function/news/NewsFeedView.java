package com.fentalix.inland.sdk.adcontent.function.news;

import android.content.Context;

import com.fentalix.inland.sdk.adclub.feed.BaseIAdClubFeed;
import com.fentalix.inland.sdk.adcontent.R;

/**
 * A feed ad as a row of the news list: one layout for every platform, holding each platform's
 * container.
 */
public class NewsFeedView extends BaseIAdClubFeed {

    public NewsFeedView(Context context) {
        super(context, 0);
    }

    @Override
    public int initLayoutId(int layoutType) {
        return R.layout.iad_content_feed_ad;
    }
}
