package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.m0;
import com.dx.wmx.databinding.DialogImageBinding;

public class ImageDialog extends BaseDialog<ImageDialog, DialogImageBinding> {

    public ImageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setClickListeners(binding.dialogImage, null);
    }

    @Override
    protected int[] getWindowSize() {
        return new int[] {m0.b(250f), m0.b(370f)};
    }

    @Override
    protected DialogImageBinding createBinding() {
        return DialogImageBinding.inflate(LayoutInflater.from(getContext()));
    }
}
