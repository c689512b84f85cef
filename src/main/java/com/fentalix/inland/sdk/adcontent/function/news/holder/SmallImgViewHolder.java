/*
 * Fills the text row's thumbnail from firstImage, which gives the first picture or else the
 * thumbnail URL.
 */
package com.fentalix.inland.sdk.adcontent.function.news.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * A text news: the title with a small picture beside it when the news has one.
 */
public class SmallImgViewHolder extends NewsViewHolder {

    public SmallImgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Keep
    public static SmallImgViewHolder newInstance(Context context, ViewGroup parent) {
        return new SmallImgViewHolder(inflate(context, parent));
    }

    @Override
    protected void bindImages(Context context, IBasicCPUData data) {
        String image = firstImage(data);
        // When firstImage returns null, the thumbnail view is set to GONE so it takes no space,
        // and no load starts.
        ivThumb.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            load(context, image, ivThumb);
        }
    }
}
