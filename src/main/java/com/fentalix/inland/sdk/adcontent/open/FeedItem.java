package com.fentalix.inland.sdk.adcontent.open;

import com.fentalix.inland.sdk.adclub.feed.BaseIAdClubFeed;

/**
 * A feed ad row: the ad's view, already bound to its ad.
 */
public class FeedItem extends ListItem {
    private final BaseIAdClubFeed feed;

    public FeedItem(BaseIAdClubFeed feed) {
        super(Type.FEED_AD);
        this.feed = feed;
    }

    public BaseIAdClubFeed getFeed() {
        return feed;
    }
}
