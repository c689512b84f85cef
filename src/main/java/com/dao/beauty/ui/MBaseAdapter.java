/*
 * Base RecyclerView adapter over a list of T that leaves inflating, holder creation and binding to
 * subclasses. Each bound item view carries its adapter position in its tag, and one shared click
 * listener reads that tag back and forwards the view and position to the registered
 * OnItemClickListener.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, for example after the single-context constructor, in which case the adapter
     * reports zero items.
     */
    protected List<T> items;

    protected Context context;
    protected OnItemClickListener onItemClickListener;
    /**
     * A single instance is attached to every item view in onCreateViewHolder. Clicks are dropped
     * while no OnItemClickListener is set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The tag is the position stored at the last onBindViewHolder call for this view.
                int position = (int) v.getTag();
                onItemClickListener.onItemClick(v, position);
            }
        }
    };

    public MBaseAdapter(Context context) {
        this.context = context;
    }


    public MBaseAdapter(Context context, List<T> items) {
        super();
        this.items = items;
        this.context = context;
    }

    public MBaseAdapter(Context context, List<T> items, OnItemClickListener listener) {
        super();
        this.items = items;
        this.context = context;
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // A null argument keeps the current list. This method does not call notifyDataSetChanged
        // itself.
        if (items != null) {
            this.items = items;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position must be stored before bindItem runs so the shared click listener can read
        // it from the tag.
        holder.itemView.setTag(position);
        bindItem(holder, position, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflateItemView(parent, viewType);
        final RecyclerView.ViewHolder holder = createViewHolder(view, viewType);
        // The listener is attached once per holder, and the tag set on each bind tells the clicks
        // apart.
        holder.itemView.setOnClickListener(itemClickListener);
        return holder;
    }

    public abstract View inflateItemView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    /**
     * Binding data to item
     *
     * @param holder ViewHolder
     * @param index  item position
     * @param data   data
     */

    public abstract void bindItem(RecyclerView.ViewHolder holder, int index, List<T> data);


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
