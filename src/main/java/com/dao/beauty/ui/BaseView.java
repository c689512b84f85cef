/*
 * Base for views that inflate their own layout into themselves and then run setup hooks in a fixed
 * order. Each of the three constructors ends in initView, so getLayoutId, onInflated, initViews
 * and initListeners are all called from inside the super constructor.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseView extends FrameLayout {
    protected View inflatedView;
    public BaseView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Hooks run only when getLayoutId returns a positive id; with 0 nothing is inflated and no
     * hook runs. This happens before a subclass's own field initializers run, so any such field a
     * hook assigns is overwritten afterwards.
     */
    private void initView() {
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            // With attachToRoot true, inflate returns the root passed in, so inflatedView is this
            // view itself.
            inflatedView = LayoutInflater.from(getContext())
                    .inflate(layoutId, this, true);
            onInflated();
            initViews();
            initListeners();
        }
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initListeners();
    protected void onInflated() {}
}
