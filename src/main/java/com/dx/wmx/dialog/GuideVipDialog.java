/*
 * Shows a dialog from a binding, with a tip line shown or hidden by the constructor flag, and
 * reports taps on its two text views to an optional callback. Unlike in BaseDialog, the listeners
 * are attached whether or not a callback is set. Each handler checks for null at click time, so
 * setCallback may be called after show.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.dx.wmx.R;
import com.dx.wmx.databinding.DialogGuideVipBinding;

import app.core.DialogCallback;

public class GuideVipDialog extends Dialog {

    private DialogGuideVipBinding binding;

    private DialogCallback<GuideVipDialog> callback;

    private boolean showTip;

    public GuideVipDialog(@NonNull Context context,boolean showTip) {
        super(context, R.style.Jd);
        this.showTip = showTip;
    }

    private void onConfirmClick(View view){
        if(callback != null)
        callback.onResult(view,0,this);
    }

    private void onCancelClick(View view){
        if(callback != null)
        callback.onResult(view,1,this);
    }

    public void setCallback(DialogCallback<GuideVipDialog> callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogGuideVipBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.getRoot().setBackgroundResource(R.drawable.J0);
        // Tapping cancelText reports code 0 and tapping confirmText reports code 1, through the
        // handlers wired on these two lines.
        binding.cancelText.setOnClickListener(this::onConfirmClick);
        binding.confirmText.setOnClickListener(this::onCancelClick);
        // GONE removes the tip from layout entirely rather than leaving blank space.
        binding.tipText.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();

    }
}
