/*
 * Binds PreStyleInfo presets into thumbnail rows with a new badge, a check mark and a border.
 * Unlike the other adapters here, the selection is stored on each item's isSelected flag. It
 * therefore follows the item objects, and setSelectedPos refreshes the list by itself.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.entity.PreStyleInfo;

import java.util.List;

public class EffectItemPreStyleAdapter extends MBaseAdapter<PreStyleInfo> {
    public EffectItemPreStyleAdapter(Context context) {
        super(context);
    }

    public EffectItemPreStyleAdapter(Context context, List<PreStyleInfo> items) {
        super(context, items);
    }

    public EffectItemPreStyleAdapter(Context context, List<PreStyleInfo> items, MBaseAdapter.OnItemClickListener listener) {
        super(context, items, listener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new EffectPreStyleHolder(itemView);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.u1, parent, false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List<PreStyleInfo> data) {
        // Reads from the data argument, unlike the other adapters, which use getItems().
        PreStyleInfo item = data.get(position);
        EffectPreStyleHolder mHolder = (EffectPreStyleHolder) holder;
        mHolder.thumb.setImageResource(item.resId);
        // Row 0 never shows the badge, even when its item is flagged new.
        mHolder.newBadge.setVisibility(item.isNew && position != 0 ? View.VISIBLE : View.GONE);
        // Each visibility is set in both branches, so recycled rows are reset.
        if (item.isSelected) {
            mHolder.checkMark.setVisibility(View.VISIBLE);
            mHolder.selectedBorder.setVisibility(View.VISIBLE);
        } else {
            mHolder.checkMark.setVisibility(View.GONE);
            mHolder.selectedBorder.setVisibility(View.GONE);
        }
    }

    public void setSelectedPos(int pos) {
        List<PreStyleInfo> items = getItems();
        // Every flag is rewritten, so at most one stays true. An out-of-range pos clears them all,
        // e.g. pos 5 with 3 items selects none.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == pos;
        }
        // Notifies here, so callers need not do it.
        notifyDataSetChanged();
    }

    static class EffectPreStyleHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView checkMark;
        public View selectedBorder;
        public ImageView newBadge;

        public EffectPreStyleHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.U1);
            checkMark = itemView.findViewById(R.id.b2);
            selectedBorder = itemView.findViewById(R.id.hj);
            newBadge = itemView.findViewById(R.id.K4);
        }
    }
}
