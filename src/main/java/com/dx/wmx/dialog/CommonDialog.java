/*
 * Shows a dialog with title, description, tip and confirm/cancel labels, built on BaseDialog. Each
 * setter stores its text in a CommonDialogData holder and returns this, so calls can be chained.
 * initViews copies the holder into the views once, during onCreate, so text set after the first
 * show is not applied by these setters.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.databinding.DialogCommonBinding;

import com.blankj.utilcode.util.ScreenUtils;

public class CommonDialog extends BaseDialog<CommonDialog, DialogCommonBinding> {

    /**
     * Created in the constructor so that setters can be called before the dialog's views exist.
     */
    private CommonDialogData data;

    public static class CommonDialogData{
        public String title;
        public String content;
        public String tip;

        public String confirmText;

        public String cancelText;
    }



    public CommonDialog(@NonNull Context context) {
        super(context);
        this.data = new CommonDialogData();

    }

    @Override
    protected void initViews() {
        // The integer math multiplies before dividing. For example, a screen 1080 px wide gives
        // 1080 * 282 / 360 = 846 px.
        binding.getRoot().getLayoutParams().width = ScreenUtils.getScreenWidth() * 282 / 360;
        binding.confirmText.setShadowLayer(SizeUtils.dp2px(1f), SizeUtils.dp2px(1f), SizeUtils.dp2px(1f), Color.WHITE);
        // Both layouts report through BaseDialog's callback, which must already be set at this
        // point or no listeners are attached.
        setClickListeners(binding.confirmLayout, binding.cancelLayout);
        binding.titleText.setText(data.title);
        binding.descText.setText(data.content);
        binding.tipText.setText(data.tip);
        // Empty or null cancel and confirm text leaves the layout's own labels in place. Title,
        // description and tip are set even when null.
        if(!TextUtils.isEmpty(data.cancelText)){
            binding.cancelText.setText(data.cancelText);
        }
        if(!TextUtils.isEmpty(data.confirmText)){
            binding.confirmText.setText(data.confirmText);
        }
    }

    @Override
    protected DialogCommonBinding createBinding() {
        return DialogCommonBinding.inflate(LayoutInflater.from(getContext()));
    }

    public CommonDialog setCancelText(String cancelText) {
        this.data.cancelText = cancelText;
        return this;
    }

    public CommonDialog setConfirmText(String confirmText) {
        this.data.confirmText = confirmText;
        return this;
    }

    public CommonDialog setContentText(String content) {
        this.data.content = content;
        return this;
    }

    public TextView getContentView(){
        // binding exists only after onCreate, so calling this before the first show throws
        // NullPointerException.
        return binding.descText;
    }

    public CommonDialog setTipText(String tipText) {
        this.data.tip = tipText;
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.data.title = titleText;
        return this;
    }


}
