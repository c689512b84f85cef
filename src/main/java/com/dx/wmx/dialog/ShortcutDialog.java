package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.m0;
import com.dx.wmx.databinding.DialogShortcutBinding;

import app.core.ScreenUtils2;

public class ShortcutDialog extends BaseDialog<ShortcutDialog, DialogShortcutBinding> {

    public ShortcutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        binding.getRoot().getLayoutParams().width = ScreenUtils2.getScreenWidth() * 282 / 360;

        binding.tvConfirm.setShadowLayer(m0.b(1f),m0.b(1f),m0.b(1f),0xffffffff);

        setClickListeners(binding.clConfirm, binding.clCancel);
    }

    @Override
    protected DialogShortcutBinding createBinding() {
        return DialogShortcutBinding.inflate(LayoutInflater.from(getContext()));
    }
}
