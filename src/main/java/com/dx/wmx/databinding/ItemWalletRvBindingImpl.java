/*
 * Concrete ItemWalletRvBinding with no variables or observed fields: construction gathers views,
 * and later rebinds only clear a dirty flag. mapBindings fills a seven-slot array from the root
 * and six ids. The private constructor casts the slots into the parent's fields, then clears the
 * root tag, tags the root with this binding and calls invalidateAll.
 */
package com.dx.wmx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public class ItemWalletRvBindingImpl extends ItemWalletRvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the six ids use slots 1 to 6; for example R.id.hq is slot 1 and
        // becomes vItemWithdraw, and R.id.W7 is slot 3 and becomes ivChoose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hq, 1);
        sViewsWithIds.put(R.id.Ap, 2);
        sViewsWithIds.put(R.id.W7, 3);
        sViewsWithIds.put(R.id.Np, 4);
        sViewsWithIds.put(R.id.cp, 5);
        sViewsWithIds.put(R.id.Op, 6);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty before asking for a rebind, so hasPendingBindings reports true
        // until executeBindings runs and resets the flag.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemWalletRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemWalletRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
