/*
 * Fills the three-picture row by showing the group layout and giving each of the three slots in
 * ivGroup the picture at the same index. Each picture is loaded by Glide through
 * NewsViewHolder.load.
 */
package com.fentalix.inland.sdk.adcontent.function.news.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

/**
 * A news of three or more pictures: the title over the first three.
 */
public class GroupImgViewHolder extends NewsViewHolder {

    public GroupImgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Keep
    public static GroupImgViewHolder newInstance(Context context, ViewGroup parent) {
        return new GroupImgViewHolder(inflate(context, parent));
    }

    @Override
    protected void bindImages(Context context, IBasicCPUData data) {
        layoutGroup.setVisibility(View.VISIBLE);
        List<String> images = data.getImageUrls();
        // Slots past the news's picture count get no load call, and so do all three when
        // getImageUrls is null. With five pictures, only the first three are used.
        for (int i = 0; i < ivGroup.length; i++) {
            if (images != null && i < images.size()) {
                load(context, images.get(i), ivGroup[i]);
            }
        }
    }
}
