/* Stand-in for BRVAH (BaseRecyclerViewAdapterHelper 3.x, not served): a holder carrying the item's data binding. */
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    private final BD dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        dataBinding = DataBindingUtil.bind(view);
    }

    /** getDataBinding() */
    @Nullable
    public BD a() {
        return dataBinding;
    }
}
