/*
 * Shows the footer row. newInstance inflates its layout, the constructor finds the text view, and
 * bind sets that view's text and enabled state from the caller's values.
 */
package com.fentalix.inland.sdk.adcontent.function.universal.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.inland.sdk.adcontent.R;

/**
 * The list's last row, telling that more news is loading.
 */
public class FooterMoreViewHolder extends RecyclerView.ViewHolder {
    public TextView tvLoadMore;

    public FooterMoreViewHolder(@NonNull View itemView) {
        super(itemView);
        tvLoadMore = itemView.findViewById(R.id.iad_tv_load_more);
    }

    @Keep
    public static FooterMoreViewHolder newInstance(Context context, ViewGroup parent) {
        View mView = LayoutInflater.from(context).inflate(R.layout.iad_content_holder_footer_more, parent, false);
        return new FooterMoreViewHolder(mView);
    }

    public void bind(Context context, boolean loadMoreEnabled, String loadMoreText) {
        // Enabled state and text come only from the arguments, so on each bind the caller decides
        // whether loading more is on and what the row says.
        tvLoadMore.setEnabled(loadMoreEnabled);
        tvLoadMore.setText(loadMoreText);
    }
}
