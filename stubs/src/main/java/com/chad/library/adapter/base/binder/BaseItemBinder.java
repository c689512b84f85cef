/* Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 3.x, not served): draws one item class inside a BaseBinderAdapter. */
package com.chad.library.adapter.base.binder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashSet;

/** Obfuscated names as the app calls them: c (convert), i (getContext), a (addChildClickViewIds). */
public abstract class BaseItemBinder<T, VH extends BaseViewHolder> {
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private BaseBinderAdapter adapter;

    /** Called by BaseBinderAdapter when the binder is added. */
    public void setAdapter(BaseBinderAdapter adapter) {
        this.adapter = adapter;
    }

    /** getContext() */
    public Context i() {
        return adapter.R();
    }

    /** addChildClickViewIds(): ids of child views whose clicks the binder takes (the app adds no child-click handler). */
    public void a(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /** convert() */
    public abstract void c(@NonNull VH holder, T data);
}
