/*
 * Concrete ItemVipUserBinding with no variables or observed fields, so it only gathers views and
 * keeps a dirty flag. The public constructor has mapBindings fill a ten-slot array from the root
 * and nine ids. The private constructor casts each slot into the parent's view fields, clears the
 * root's tag, tags the root with this binding and calls invalidateAll. executeBindings then just
 * resets mDirtyFlags to 0, the value hasPendingBindings checks.
 */
package com.dx.wmx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public class ItemVipUserBindingImpl extends ItemVipUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here decide which parent field each view becomes: R.id.x8 is slot 4, which
        // the private constructor passes as ivVip, and R.id.t9 is slot 7, passed as llVipDate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.O7, 1);
        sViewsWithIds.put(R.id.jd, 2);
        sViewsWithIds.put(R.id.y8, 3);
        sViewsWithIds.put(R.id.x8, 4);
        sViewsWithIds.put(R.id.hd, 5);
        sViewsWithIds.put(R.id.ep, 6);
        sViewsWithIds.put(R.id.t9, 7);
        sViewsWithIds.put(R.id.Lp, 8);
        sViewsWithIds.put(R.id.Kp, 9);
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

    public ItemVipUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemVipUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

}
