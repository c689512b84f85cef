/*
 * Holds rows whose item type is not shown: newInstance inflates the empty layout, and bind hides
 * the whole row.
 */
package com.fentalix.inland.sdk.adcontent.function.universal.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.inland.sdk.adcontent.R;

/**
 * A row of no height, for an item type the list does not show.
 */
public class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Keep
    public static EmptyHolder newInstance(Context context, ViewGroup parent) {
        View mView = LayoutInflater.from(context).inflate(R.layout.iad_content_holder_empty, parent, false);
        return new EmptyHolder(mView);
    }

    public void bind(Context context) {
        // GONE makes the row take no space, so an unshown type leaves no gap between rows; bind
        // does not use its context.
        itemView.setVisibility(View.GONE);
    }
}
