/*
 * Binds EffectItemUiInfo entries into icon-and-label rows and marks one position as selected. The
 * owning view sets the selection as a plain position and must then refresh the adapter itself.
 * When takePic is set, the selected row and the other rows also get different ARGB colors on both
 * the icon and the label.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.entity.EffectItemUiInfo;

import java.util.List;

public class EffectItemAdapter extends MBaseAdapter<EffectItemUiInfo> {

    /**
     * Position marked selected in bindItem. It starts at 0, and nothing here checks it against the
     * item count.
     */
    private int selectedPos;
    private boolean takePic;

    public EffectItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new EffectItemHolder(itemView);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToParent is false so RecyclerView can add the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.s1,parent,false);
        return itemView;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, List<EffectItemUiInfo> data) {
        // Reads from getItems() rather than from the data argument.
        EffectItemUiInfo info = getItems().get(position);
        EffectItemHolder mHolder = (EffectItemHolder) holder;
        mHolder.icon.setImageResource(info.resid);
        mHolder.label.setText(info.nameId);
        // setSelected runs on every bind, so a recycled row never keeps the selected state of its
        // previous position.
        mHolder.itemRoot.setSelected(selectedPos == position);
        // Colors are only set when takePic is true; otherwise the icon filter and the text color
        // are left as they were.
        if (takePic) {
            if (selectedPos == position) {
                mHolder.icon.setColorFilter(0xFF33D6DC);
                mHolder.label.setTextColor(0xFF33D6DC);
            } else {
                mHolder.icon.setColorFilter(0xFF4A5151);
                mHolder.label.setTextColor(0xFF4A5151);
            }
        }
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    public void setTakePic(boolean takePic) {
        this.takePic = takePic;
    }

    private static class EffectItemHolder extends RecyclerView.ViewHolder {
        public ViewGroup itemRoot;
        public ImageView icon;
        public TextView label;
        public EffectItemHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.E4);
            icon = itemView.findViewById(R.id.U1);
            label = itemView.findViewById(R.id.a2);
        }
    }
}
