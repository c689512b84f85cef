/*
 * Gives dialogs a base in which subclasses supply a view binding and set up their views, while the
 * base installs the content, sizes the window and routes clicks to one callback. onCreate runs
 * createBinding, setContentView, applyWindow and initViews in that order, so initViews can already
 * use binding and rootView. The click helpers attach listeners only when a callback is already
 * set, so setCallback has to come before the dialog is first shown.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dx.wmx.R;

import app.core.DialogCallback;

/**
 * D is meant to be the concrete subclass, because the click handlers cast this to D when they
 * report results.
 */
public abstract class BaseDialog<D extends Dialog,B extends ViewBinding> extends Dialog {
    protected B binding;
    private View rootView;

    protected DialogCallback<D> callback;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Jd);
    }

    public B getBinding(){
        return binding;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract B createBinding();

    protected abstract void initViews();

    /**
     * Zero means no window animation is set. A subclass returns a nonzero resource id to apply
     * one.
     */
    protected int getWindowAnimation(){
        return 0;
    }

    protected int[] getWindowSize(){
        return new int[]{0,0};
    }

    private void applyWindow(){
        Window w = getWindow();
        if(getWindowAnimation() != 0) w.setWindowAnimations(getWindowAnimation());
        WindowManager.LayoutParams lp = w.getAttributes();
        int[] size = getWindowSize();
        // A zero entry becomes WRAP_CONTENT. For example, {600, 0} gives a window 600 px wide
        // whose height wraps its content.
        lp.width = size[0] == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : size[0];
        lp.height = size[1] == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : size[1];
        w.setAttributes(lp);
    }

    private void onConfirmClick(View view){
        // Confirm reports code 1 and cancel reports code 0, together with the clicked view.
        callback.onResult(view, 1, (D) this);
    }

    private void onCancelClick(View view){
        callback.onResult(view, 0, (D) this);
    }

    private void onFlaggedClick(int flag,View view){
        callback.onResult(view,flag,(D) this);
    }

    protected void setClickListeners(View confirm,View cancel){
        // With no callback set, this returns before attaching anything, so a callback set later is
        // never reached by these views.
        if(callback == null) return;
        if(confirm!=null) confirm.setOnClickListener(this::onConfirmClick);
        if(cancel!=null) cancel.setOnClickListener(this::onCancelClick);
    }

    protected void bindClickListeners(int confirmResId,int cancelResId){
        // rootView is assigned only in onCreate, so calling this any earlier throws.
        if(rootView == null) throw new RuntimeException("please return visible rootView by contentView()");
        setClickListeners(rootView.findViewById(confirmResId),rootView.findViewById(cancelResId));
    }

    public void setCallback(DialogCallback<D> callback) {
        this.callback = callback;
    }

    protected void setFlaggedClickListener(View view, int flag){
        if (callback == null || view == null) return;
        view.setOnClickListener(v -> onFlaggedClick(flag,v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        // A null binding is rejected before its root is read.
        if(binding == null) throw new RuntimeException("must return binding");
        rootView = binding.getRoot();
        setContentView(rootView);
        applyWindow();
        initViews();
    }


}
