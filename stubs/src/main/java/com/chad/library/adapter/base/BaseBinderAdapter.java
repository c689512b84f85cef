/* Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 3.x, not served): a multi-type adapter choosing a binder by the item's class. */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseBinderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseItemBinder<Object, BaseViewHolder>> binders = new ArrayList<>();

    public BaseBinderAdapter() {
        this(null);
    }

    public BaseBinderAdapter(@Nullable List<Object> list) {
        super(0, list);
    }

    /** addItemBinder(): the binder draws every item of exactly this class. */
    @SuppressWarnings("unchecked")
    public <T> BaseBinderAdapter H1(@NonNull Class<? extends T> clazz, @NonNull BaseItemBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        BaseItemBinder<Object, BaseViewHolder> b = (BaseItemBinder<Object, BaseViewHolder>) (BaseItemBinder<?, ?>) binder;
        if (index >= 0) {
            binders.set(index, b);
        } else {
            classes.add(clazz);
            binders.add(b);
        }
        b.setAdapter(this);
        return this;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = S().get(position);
        int type = classes.indexOf(item.getClass());
        if (type < 0) {
            throw new IllegalStateException("getItemBinder: no binder for " + item.getClass());
        }
        return type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        binders.get(holder.getItemViewType()).c(holder, item);
    }
}
