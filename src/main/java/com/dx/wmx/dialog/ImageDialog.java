/*
 * Shows an image layout in a fixed-size dialog through the BaseDialog hooks: createBinding
 * inflates the layout, initViews registers the image view with setClickListeners, and
 * getWindowSize supplies the window size in pixels.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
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
        // Width and height come from dp, so 250 by 370 dp scale with screen density.
        return new int[] {SizeUtils.dp2px(250f), SizeUtils.dp2px(370f)};
    }

    @Override
    protected DialogImageBinding createBinding() {
        return DialogImageBinding.inflate(LayoutInflater.from(getContext()));
    }
}
