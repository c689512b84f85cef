/*
 * RecyclerView adapter for a news list that mixes image, video and ad rows with an optional
 * trailing "load more" footer. getItemViewType maps each position to an ItemType ordinal,
 * onCreateViewHolder turns that ordinal into a holder, and onBindViewHolder dispatches on the
 * holder's class. showFooter and hideFooter toggle one extra row past the items. The list is held
 * by reference, so callers that change it must notify the adapter themselves.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.inland.sdk.adcontent.R;
import com.fentalix.inland.sdk.adcontent.function.news.holder.GroupImgViewHolder;
import com.fentalix.inland.sdk.adcontent.function.news.holder.LargeImgViewHolder;
import com.fentalix.inland.sdk.adcontent.function.news.holder.LargeVideoViewHolder;
import com.fentalix.inland.sdk.adcontent.function.news.holder.SmallImgViewHolder;
import com.fentalix.inland.sdk.adcontent.function.universal.holder.EmptyHolder;
import com.fentalix.inland.sdk.adcontent.function.universal.holder.FeedAdViewHolder;
import com.fentalix.inland.sdk.adcontent.function.universal.holder.FooterMoreViewHolder;

import java.util.List;

/**
 * 新闻列表数据适配器
 */
public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ListItem> items;
    /**
     * When true, getItemCount adds one row after the items for the footer.
     */
    public boolean footerVisible=false;
    /**
     * loadMoreEnabled and loadMoreText are handed to FooterMoreViewHolder on each bind; the text
     * starts as the iad_content_load_more string.
     */
    public boolean loadMoreEnabled=true;
    public String loadMoreText;

    /**
     * This constructor leaves listener null, so the content holders receive a null
     * OnLoadMoreListener.
     */
    public NewsAdapter(@NonNull Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
        this.loadMoreText=context.getString(R.string.iad_content_load_more);
    }

    public OnLoadMoreListener listener;
    public NewsAdapter(@NonNull Context context, List<ListItem> items, OnLoadMoreListener moreListener) {
        this.context = context;
        this.items = items;
        this.loadMoreText=context.getString(R.string.iad_content_load_more);
        this.listener=moreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so that the footer takes the last slot. With 10 items and the footer on,
        // getItemCount is 11, and position 10 returns FOOTER, ordinal 6.
        if(footerVisible&&position==getItemCount()-1){
            return ItemType.FOOTER.ordinal();
        }
        if (items.isEmpty()) {
            return ItemType.EMPTY.ordinal();
        }
        // The item's type must be one of the ItemType ordinals; any other value falls through to
        // an EmptyHolder in onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        int size= items.size();
        return footerVisible?size+1:size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each content row records its adapter position on the item before binding, so the item
        // carries the position where it was last shown.
        if (holder instanceof LargeImgViewHolder) {
            ListItem dataBean = items.get(position);
            dataBean.setPosition(position);
            ((LargeImgViewHolder) holder).bind(position,
                    NewsAdapter.this.context, dataBean, NewsAdapter.this.listener);
        } else if (holder instanceof FeedAdViewHolder){
            ListItem dataBean=items.get(position);
            dataBean.setPosition(position);
            ((FeedAdViewHolder)holder).bind(NewsAdapter.this.context,dataBean);
        } else if (holder instanceof SmallImgViewHolder) {
            ListItem dataBean = items.get(position);
            dataBean.setPosition(position);
            ((SmallImgViewHolder) holder).
                    bind(position, NewsAdapter.this.context, dataBean, NewsAdapter.this.listener);
        } else if (holder instanceof GroupImgViewHolder) {
            ListItem dataBean = items.get(position);
            dataBean.setPosition(position);
            ((GroupImgViewHolder) holder).bind(position,
                    NewsAdapter.this.context, dataBean, NewsAdapter.this.listener);
        } else if (holder instanceof LargeVideoViewHolder) {
            ListItem dataBean = items.get(position);
            dataBean.setPosition(position);
            ((LargeVideoViewHolder) holder).bind(position,
                    NewsAdapter.this.context, dataBean, NewsAdapter.this.listener);
        } else if(holder instanceof FooterMoreViewHolder){
            FooterMoreViewHolder footerMoreViewHolder=(FooterMoreViewHolder) holder;
            // The footer has no item behind it, so it takes only the adapter's flag and text.
            footerMoreViewHolder.bind(context,loadMoreEnabled,loadMoreText);
        }else{
            ((EmptyHolder) holder).bind(NewsAdapter.this.context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType not listed below, EMPTY included, gets an EmptyHolder.
        if (ItemType.LARGE_IMG.ordinal() == viewType) {
            return LargeImgViewHolder.newInstance(NewsAdapter.this.context, parent);
        } else if(ItemType.SMALL_IMG.ordinal()==viewType){
            return SmallImgViewHolder.newInstance(NewsAdapter.this.context, parent);
        } else if (ItemType.GROUP_IMG.ordinal() == viewType) {
            return GroupImgViewHolder.newInstance(NewsAdapter.this.context, parent);
        } else if(ItemType.LARGE_VIDEO.ordinal()==viewType){
            return LargeVideoViewHolder.newInstance(NewsAdapter.this.context, parent);
        } else if(ItemType.FEED_AD.ordinal()==viewType){
            return FeedAdViewHolder.newInstance(NewsAdapter.this.context,parent);
        } else if(ItemType.FOOTER.ordinal()==viewType){
            return FooterMoreViewHolder.newInstance(context,parent);
        } else{
            return EmptyHolder.newInstance(NewsAdapter.this.context, parent);
        }
    }

    /**
     * Rows are matched by ordinal, so reordering or inserting constants changes which holder an
     * existing type value selects.
     */
    public enum ItemType {
        EMPTY,
        LARGE_IMG,
        SMALL_IMG,
        GROUP_IMG,
        LARGE_VIDEO,
        FEED_AD,
        FOOTER
    }

    public void showFooter(boolean loadMoreEnabled, String loadMoreText){
        footerVisible=true;
        this.loadMoreEnabled=loadMoreEnabled;
        this.loadMoreText=loadMoreText;
        // A full refresh is used because the item count changes by one and the footer's contents
        // may change as well.
        notifyDataSetChanged();
    }

    public void hideFooter(){
        footerVisible=false;
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }
}
