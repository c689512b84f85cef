/*
 * Binds FilterOption thumbnails into list rows and shows a check mark and a border on the single
 * row at selectedPos. The owning view sets that position and must call notifyDataSetChanged
 * itself.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;

import java.util.List;

import app.core.FilterOption;

public class EffectItemFilterAdapter extends MBaseAdapter<FilterOption> {
    /**
     * Defaults to 0, so the first row shows as selected until a position is set.
     */
    private int selectedPos;

    public EffectItemFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new EffectFilterHolder(itemView);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.t1, parent, false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List<FilterOption> data) {
        // Reads from getItems(), not from the data argument.
        FilterOption item = getItems().get(position);
        EffectFilterHolder mHolder = (EffectFilterHolder) holder;
        mHolder.thumb.setImageResource(item.getIconResId());
        // Both marks are set in both branches, so a recycled row loses the marks of its previous
        // position.
        if (selectedPos == position) {
            mHolder.checkMark.setVisibility(View.VISIBLE);
            mHolder.selectedBorder.setVisibility(View.VISIBLE);
        } else {
            mHolder.checkMark.setVisibility(View.GONE);
            mHolder.selectedBorder.setVisibility(View.GONE);
        }
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    static class EffectFilterHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView checkMark;
        public View selectedBorder;

        public EffectFilterHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.U1);
            checkMark = itemView.findViewById(R.id.b2);
            selectedBorder = itemView.findViewById(R.id.hj);
        }
    }
}
