/*
 * RecyclerView row that hosts a ready-made feed ad view inside its own FrameLayout. newInstance
 * inflates the row layout, and the constructor looks up the container and the divider once. bind
 * checks the item's view type and, for a feed ad, moves the item's BaseIAdClubFeed view into the
 * container, shows the divider and wires the dislike icon through DislikeHelper.
 */
package com.fentalix.inland.sdk.adcontent.function.universal.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.inland.sdk.adclub.feed.BaseIAdClubFeed;
import com.fentalix.inland.sdk.adcontent.R;
import com.fentalix.inland.sdk.adcontent.open.DislikeHelper;
import com.fentalix.inland.sdk.adcontent.open.FeedItem;
import com.fentalix.inland.sdk.adcontent.open.ListItem;

public class FeedAdViewHolder  extends RecyclerView.ViewHolder {
    public FrameLayout newsContainer;
    public View dividerLine;

    public FeedAdViewHolder(@NonNull View itemView) {
        super(itemView);
        newsContainer=itemView.findViewById(R.id.iad_layout_news_item);
        dividerLine=itemView.findViewById(R.id.iad_v_line);
    }

    @Keep
    public static FeedAdViewHolder newInstance(Context context, ViewGroup parent){
        View mView= LayoutInflater.from(context).inflate(R.layout.iad_content_holder_feed_ad,parent,false);
        return new FeedAdViewHolder(mView);
    }

    /**
     * Rows of any other view type are left untouched, so the visibility and children from an
     * earlier bind stay as they were.
     */
    public void bind(Context context, ListItem dataBean){
        int type=dataBean.getViewType();
        if(ListItem.Type.FEED_AD.ordinal()==type){
            itemView.setVisibility(View.VISIBLE);
            bindFeed((FeedItem)dataBean);
        }
    }

    private void bindFeed(FeedItem feedItem){
        // Hidden first so that an item without a feed shows no divider; it is shown again only
        // after the ad view has been added.
        dividerLine.setVisibility(View.GONE);

        BaseIAdClubFeed adClubFeed= feedItem.getFeed();
        if(adClubFeed==null){
            return;
        }
        ViewGroup parent=(ViewGroup) adClubFeed.getParent();
        // An Android view can have only one parent, so the feed view is detached from wherever it
        // was last shown. removeAllViews clears that whole parent, not only the feed view.
        if(parent!=null){
            parent.removeAllViews();
        }
        newsContainer.removeAllViews();
        newsContainer.addView(adClubFeed);
        dividerLine.setVisibility(View.VISIBLE);
        ImageView ivClubDislike=adClubFeed.getIvClubDislike();
        if(ivClubDislike!=null){
            ivClubDislike.setVisibility(View.VISIBLE);
            // With null data and location, a click on the dislike icon always opens the local
            // popup, which collapses this row's itemView.
            DislikeHelper.bindDislike(null,itemView,ivClubDislike,null);
        }
    }

}
