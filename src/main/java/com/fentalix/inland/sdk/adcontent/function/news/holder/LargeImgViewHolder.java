/*
 * Fills the row that shows one wide picture, taking it from NewsViewHolder.firstImage, so a news
 * without pictures falls back to its thumbnail.
 */
package com.fentalix.inland.sdk.adcontent.function.news.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * A picture news: the title over one wide picture.
 */
public class LargeImgViewHolder extends NewsViewHolder {

    public LargeImgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Keep
    public static LargeImgViewHolder newInstance(Context context, ViewGroup parent) {
        return new LargeImgViewHolder(inflate(context, parent));
    }

    @Override
    protected void bindImages(Context context, IBasicCPUData data) {
        String image = firstImage(data);
        // With neither pictures nor a thumbnail, the large area is hidden rather than left empty,
        // and no load starts.
        layoutLarge.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            load(context, image, ivLarge);
        }
    }
}
