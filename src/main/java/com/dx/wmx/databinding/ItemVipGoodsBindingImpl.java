/*
 * Binds layout u2, which has no bound expressions, by resolving nine views in one mapBindings
 * pass. Unlike a binding that keeps its root privately, this one exposes the root itself as
 * rootLayout, at index 0. The eight ids fill indexes 1 to 8 and are handed to ItemVipGoodsBinding.
 * The mDirtyFlags field is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each under the instance lock.
 */
package com.dx.wmx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public class ItemVipGoodsBindingImpl extends ItemVipGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index order here is independent of field order. For example, R1 at index 6 becomes
        // bubbleText, and kq at index 7 becomes spaceView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Tc, 1);
        sViewsWithIds.put(R.id.aq, 2);
        sViewsWithIds.put(R.id.Gp, 3);
        sViewsWithIds.put(R.id.bp, 4);
        sViewsWithIds.put(R.id.jp, 5);
        sViewsWithIds.put(R.id.R1, 6);
        sViewsWithIds.put(R.id.kq, 7);
        sViewsWithIds.put(R.id.Ap, 8);
    }

    public ItemVipGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is eight mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemVipGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: id Ap maps to index 8, bindings[8] is passed as tvTag, and it is stored
        // in tagText. Likewise, the root at index 0 is passed second, as clRoot.
        super(bindingComponent, root, 0
            , (com.dx.wmx.widget.BubbleTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dx.wmx.view.ShadowContainer) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Space) bindings[7]
            );
        // Because the root is a field, its tag is cleared through rootLayout instead of through a
        // separate root reference.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a first binding pass pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit records that a pass is due, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
