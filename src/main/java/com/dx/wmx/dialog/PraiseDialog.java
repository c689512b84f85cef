/*
 * Rating prompt with cancelling and outside touches turned off, so it closes only through its two
 * buttons. Moving the star bar switches between a short path for four stars or more and a path
 * that shows a feedback box for lower ratings. Submit and close both report to the caller's
 * Callback, log an analytics event through EventTracker and dismiss, and show logs its own event.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dx.wmx.R;
import com.dx.wmx.databinding.DialogPraiseBinding;
import com.dx.wmx.tool.common.CommonUtils;
import com.willy.ratingbar.BaseRatingBar;

import app.core.EventTracker;
import com.blankj.utilcode.util.ScreenUtils;

public class PraiseDialog extends BaseDialog<PraiseDialog, DialogPraiseBinding> {

    private Callback callback2;

    public PraiseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.clContainer.getLayoutParams();
        // Container width is 13/18 of the screen width, e.g. a 1080 px screen gives 780 px.
        params.width = ScreenUtils.getScreenWidth() * 13 / 18;

        binding.ratingBar.setOnRatingChangeListener((baseRatingBar, rating, fromUser) -> onRatingChanged(baseRatingBar, rating, fromUser));
        binding.tvConfirm.setOnClickListener(this::onSubmitClick);
        binding.tvCancel.setOnClickListener(this::onCloseClick);

        CommonUtils.applyClickEffect(binding.tvConfirm);
    }

    private void onRatingChanged(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings of 4 or more hide the feedback field and swap the confirm label; lower ratings
        // show the field so a comment can be typed.
        if (rating >= 4) {
            binding.tvConfirm.setText(R.string.c5);
            binding.editEvaluation.setVisibility(View.GONE);
        } else {
            binding.tvConfirm.setText(R.string.P0);
            binding.editEvaluation.setVisibility(View.VISIBLE);
        }
    }

    private void onSubmitClick(View view) {
        // With no callback set the click does nothing and the dialog stays open.
        if (callback2 != null) {
            // The float rating is truncated, so 3.5 stars reports 3.
            int rate = (int)binding.ratingBar.getRating();
            callback2.onRate(rate, binding.editEvaluation.getText().toString());

            EventTracker.onEvent("101102", "好评弹窗_点击评价" + rate + "星");

            dismiss();
        }
    }

    private void onCloseClick(View view) {
        if (callback2 != null) {
            // Closing reports a rate of 0 with empty feedback, so callers see a close as a zero
            // rating.
            callback2.onRate(0, "");
        }

        EventTracker.onEvent("101101", "好评弹窗_点击关闭");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        EventTracker.onEvent("101100", "展现_好评弹窗");
    }

    @Override
    protected DialogPraiseBinding createBinding() {
        return DialogPraiseBinding.inflate(LayoutInflater.from(getContext()));
    }

    public void setCallback(Callback callback2) {
        this.callback2 = callback2;
    }

    /**
     * Receives the whole-star rating and typed feedback, or 0 and an empty string when closed.
     */
    public interface Callback {
        void onRate(int rate, String feedback);
    }
}
