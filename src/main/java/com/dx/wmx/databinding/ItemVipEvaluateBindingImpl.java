/*
 * Binds a layout that has no bound expressions. It resolves the root ConstraintLayout and six
 * id-tagged child views in one pass over the view tree, then hands the six children to the
 * ItemVipEvaluateBinding base constructor. The only state is mDirtyFlags, read and written under
 * the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. Callers must use the public constructor,
 * because the private one expects an array that mapBindings has already filled.
 */
package com.dx.wmx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public class ItemVipEvaluateBindingImpl extends ItemVipEvaluateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an index in the bindings array. Index 0 is taken by the root, so these
        // six ids fill indexes 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Bo, 1);
        sViewsWithIds.put(R.id.sp, 2);
        sViewsWithIds.put(R.id.w8, 3);
        sViewsWithIds.put(R.id.Ip, 4);
        sViewsWithIds.put(R.id.vo, 5);
        sViewsWithIds.put(R.id.iq, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVipEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings must be the highest index plus one. Six mapped ids plus the
        // root at index 0 gives 7, so adding an id without raising this count would overflow the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVipEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in its own parameter order, not in index order.
        // Index 3 (id w8) goes first as the ImageView, and index 1 (id Bo) goes third. A local
        // field count of 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so
        // later lookups from that view resolve to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind pending, so executeBindings runs once even though it has
        // nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables. While it is set,
                // hasPendingBindings returns true.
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
        // Every variable id is reported as accepted and nothing is stored, so callers get true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
