/*
 * Fills the video row: the large area and the play mark are always shown, and the cover is
 * whatever firstImage returns, the first picture or else the thumbnail.
 */
package com.fentalix.inland.sdk.adcontent.function.news.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * A video news: the title over the video's cover with a play mark; a click opens the video.
 */
public class LargeVideoViewHolder extends NewsViewHolder {

    public LargeVideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Keep
    public static LargeVideoViewHolder newInstance(Context context, ViewGroup parent) {
        return new LargeVideoViewHolder(inflate(context, parent));
    }

    @Override
    protected void bindImages(Context context, IBasicCPUData data) {
        layoutLarge.setVisibility(View.VISIBLE);
        tvPlay.setVisibility(View.VISIBLE);
        // With no picture or thumbnail, the large area still shows but nothing is loaded into
        // ivLarge. The tap itself is handed to the news data by the click set in
        // NewsViewHolder.bind.
        String image = firstImage(data);
        if (image != null) {
            load(context, image, ivLarge);
        }
    }
}
