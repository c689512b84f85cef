/* Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 3.x, not served): an item binder over a ViewBinding. */
package com.chad.library.adapter.base.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class QuickViewBindingItemBinder<T, VB extends ViewBinding>
        extends BaseItemBinder<T, QuickViewBindingItemBinder.BinderVBHolder<VB>> {

    public static class BinderVBHolder<VB extends ViewBinding> extends BaseViewHolder {
        private final VB viewBinding;

        public BinderVBHolder(@NonNull VB viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        /** getViewBinding() */
        public VB a() {
            return viewBinding;
        }
    }

    /** onCreateViewBinding() */
    @NonNull
    public abstract VB x(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BinderVBHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BinderVBHolder<>(x(LayoutInflater.from(parent.getContext()), parent, viewType));
    }
}
