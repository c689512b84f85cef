/*
 * Binds one news row from its IBasicCPUData. The shared bind sets the title, the source line, the
 * click, the dislike and the impression, then hands the pictures to each subclass's bindImages.
 * All four row types inflate the same layout, and the constructor looks up every view, so a
 * subclass only shows and fills the views it uses. bind also asks the listener for more news when
 * the row is near the end of its adapter.
 */
package com.fentalix.inland.sdk.adcontent.function.news.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.fentalix.inland.sdk.adcontent.R;
import com.fentalix.inland.sdk.adcontent.open.DislikeHelper;
import com.fentalix.inland.sdk.adcontent.open.ListItem;
import com.fentalix.inland.sdk.adcontent.open.NewsAdapter;
import com.fentalix.inland.sdk.adcontent.open.NewsItem;

import java.util.List;

/**
 * What the four news rows share: title, source, dislike, the click that opens the news and the
 * impression. A row within the last LOAD_MORE_AHEAD rows asks the list for more.
 */
public abstract class NewsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Sets how many rows from the adapter's end a bind starts a load; with 20 items, binding
     * position 17, 18 or 19 calls onLoadMore.
     */
    public static final int LOAD_MORE_AHEAD = 3;
    public TextView tvTitle;
    public TextView tvSource;
    public ImageView ivDislike;
    public ImageView ivThumb;
    public View layoutLarge;
    public ImageView ivLarge;
    public TextView tvPlay;
    public View layoutGroup;
    public ImageView[] ivGroup;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.iad_tv_news_title);
        tvSource = itemView.findViewById(R.id.iad_tv_news_source);
        ivDislike = itemView.findViewById(R.id.iad_iv_news_dislike);
        ivThumb = itemView.findViewById(R.id.iad_iv_news_thumb);
        layoutLarge = itemView.findViewById(R.id.iad_layout_news_large);
        ivLarge = itemView.findViewById(R.id.iad_iv_news_large);
        tvPlay = itemView.findViewById(R.id.iad_tv_news_play);
        layoutGroup = itemView.findViewById(R.id.iad_layout_news_group);
        ivGroup = new ImageView[]{itemView.findViewById(R.id.iad_iv_news_img1),
                itemView.findViewById(R.id.iad_iv_news_img2), itemView.findViewById(R.id.iad_iv_news_img3)};
    }

    static View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.iad_content_holder_news, parent, false);
    }

    public void bind(int position, Context context, ListItem dataBean, NewsAdapter.OnLoadMoreListener listener) {
        // dataBean must be a NewsItem, since any other ListItem fails this cast.
        IBasicCPUData data = ((NewsItem) dataBean).getData();
        tvTitle.setText(data.getTitle());
        String source = data.getAuthor();
        // When an update time is present, it follows the author after two spaces.
        if (!TextUtils.isEmpty(data.getUpdateTime())) {
            source = source + "  " + data.getUpdateTime();
        }
        tvSource.setText(source);
        bindImages(context, data);
        itemView.setOnClickListener(v -> data.handleClick(v));
        DislikeHelper.bindDislike(data, itemView, ivDislike, position);
        // onImpression is called on every bind of this row, not once per news.
        data.onImpression(itemView);
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        // Each bind inside the window calls onLoadMore again. getBindingAdapter is null when the
        // holder is not bound to an adapter, and then nothing is asked.
        if (listener != null && adapter != null && position >= adapter.getItemCount() - LOAD_MORE_AHEAD) {
            listener.onLoadMore();
        }
    }

    /**
     * Shows this row's pictures of the news.
     */
    protected abstract void bindImages(Context context, IBasicCPUData data);

    /**
     * The first picture of the news, else its thumbnail; null when it has none.
     */
    static String firstImage(IBasicCPUData data) {
        List<String> images = data.getImageUrls();
        if (images != null && !images.isEmpty()) {
            // The first URL is returned even if it is empty; only a null or empty list falls back
            // to the thumbnail.
            return images.get(0);
        }
        return TextUtils.isEmpty(data.getThumbUrl()) ? null : data.getThumbUrl();
    }

    static void load(Context context, String url, ImageView view) {
        // Glide ties the request to the context's lifecycle and shows ph_image until the picture
        // arrives.
        Glide.with(context).load(url).placeholder(R.drawable.ph_image).into(view);
    }
}
