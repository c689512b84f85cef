/*
 * Builds a dialog from the inflated shortcut layout, sizes it to the screen width, adds a white
 * shadow to the confirm text and registers the confirm and cancel containers with
 * setClickListeners.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.databinding.DialogShortcutBinding;

import com.blankj.utilcode.util.ScreenUtils;

public class ShortcutDialog extends BaseDialog<ShortcutDialog, DialogShortcutBinding> {

    public ShortcutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 282 /
        // 360 = 846 px.
        binding.getRoot().getLayoutParams().width = ScreenUtils.getScreenWidth() * 282 / 360;

        binding.tvConfirm.setShadowLayer(SizeUtils.dp2px(1f),SizeUtils.dp2px(1f),SizeUtils.dp2px(1f),0xffffffff);

        setClickListeners(binding.clConfirm, binding.clCancel);
    }

    @Override
    protected DialogShortcutBinding createBinding() {
        return DialogShortcutBinding.inflate(LayoutInflater.from(getContext()));
    }
}
