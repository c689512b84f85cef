/* Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 3.x, not served): the base holder of its adapters. */
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
