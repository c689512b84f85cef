/*
 * Save-screen control bar with the same mode scheme as the camera controller: subTitleText opens
 * mode 1, actionText opens mode 2, and imageView returns to mode 0. switchMode plays one 250 ms
 * animation that fades the two action labels and slides frameContainer up into view. It also shows
 * the mode's panels registered through addModeView, and after 250 ms fixes the final visibility.
 * titleText is exposed through getTakeBtn for callers to handle.
 */
package com.dao.beauty.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dao.beauty.R;
import com.dao.beauty.databinding.LayoutBeautySaveControllerBinding;

import java.util.ArrayList;
import java.util.List;

public class BeautySaveControllerView extends ConstraintLayout {
    public static final int MODE_PHOTO = 0x01;
    public static final int MODE_VIDEO = 0x02;
    public final int initialMode = 0x00;
    private final LayoutBeautySaveControllerBinding binding;

    private int currentMode = 0x00;
    private AnimatorSet animatorSet;
    private List<View> modeViews = new ArrayList<>();

    public BeautySaveControllerView(Context context) {
        this(context, null);
    }

    public BeautySaveControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySaveControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutBeautySaveControllerBinding.bind(inflate(context, R.layout.w1, this));
        initView(context);
    }

    private void initView(Context context) {
        initAnimations();
        bindClickListeners();
        modeViews = new ArrayList<>();
        // Draws a white shadow with a 1 dp radius, offset 1 dp right and down, behind the title
        // text.
        binding.titleText.setShadowLayer(SizeUtils.dp2px(1F), SizeUtils.dp2px(1F), SizeUtils.dp2px(1F), 0xFFFFFFFF);
    }

    /**
     * Forward, actionText and subTitleText fade out while frameContainer fades in and slides up
     * from 190 dp below; reverse does the opposite.
     */
    private void initAnimations() {
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        // 标签渐隐动画
        ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaValueAnimator.addUpdateListener(this::applyFadeAlpha);
        // 预览图随上移动画
        ObjectAnimator frameTranslationAnimator = ObjectAnimator.ofFloat(binding.frameContainer, "translationY", SizeUtils.dp2px(190F), 0F);
        // 一起播放
        animatorSet.playTogether(alphaValueAnimator, frameTranslationAnimator);
    }

    private static void onEmptyClick(View view) {
    }


    /**
     * The empty listener makes bottomLayout consume taps so they do not fall through to views
     * behind it.
     */
    private void bindClickListeners() {
        binding.bottomLayout.setOnClickListener(BeautySaveControllerView::onEmptyClick);
        binding.subTitleText.setOnClickListener(this::onPhotoClick);
        binding.actionText.setOnClickListener(this::onVideoClick);
        binding.imageView.setOnClickListener(this::onHideClick);
    }

    private void applyFadeAlpha(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        binding.actionText.setAlpha(animatedValue);
        binding.subTitleText.setAlpha(animatedValue);
        binding.frameContainer.setAlpha(1 - animatedValue);
    }

    private void onPhotoClick(View view) {
        switchMode(MODE_PHOTO);
    }

    private void onVideoClick(View view) {
        switchMode(MODE_VIDEO);
    }

    private void onHideClick(View view) {
        switchMode(0);
    }

    /**
     * End state after returning to mode 0: frameContainer becomes GONE, so its panels vanish once
     * the reverse animation has finished.
     */
    private void showMainControls() {
        binding.bottomLayout.setVisibility(VISIBLE);
        binding.imageView.setVisibility(GONE);
        binding.frameContainer.setVisibility(GONE);
    }

    private void showSubControls() {
        binding.imageView.setVisibility(VISIBLE);
        binding.bottomLayout.setVisibility(INVISIBLE);
        binding.frameContainer.setVisibility(VISIBLE);
    }

    /**
     * Panels whose Integer tag equals mode become visible, and all others go GONE.
     */
    private void showModePanel(int mode) {
        for (View modeView : modeViews) {
            int tag = (int) modeView.getTag();
            if (tag == mode) {
                modeView.setVisibility(VISIBLE);
            } else {
                modeView.setVisibility(GONE);
            }
        }
    }

    /**
     * Repeats and requests made during the animation are ignored. Returning to 0 first makes
     * frameContainer visible again so it can be seen sliding down and fading. showMainControls
     * then hides it after the 250 ms the animation takes.
     */
    private void switchMode(int mode) {
        if (currentMode == mode) {
            return;
        }
        if (animatorSet.isRunning()) {
            return;
        }
        currentMode = mode;
        if (currentMode == 0) {
            binding.bottomLayout.setVisibility(VISIBLE);
            binding.frameContainer.setVisibility(VISIBLE);
            // AnimatorSet.reverse needs API 26, so older releases reverse each child animator
            // separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                animatorSet.reverse();
            } else {
                try {
                    for (Animator item : animatorSet.getChildAnimations()) {
                        ((ValueAnimator) item).reverse();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            postDelayed(this::showMainControls, 250);
        } else {
            showModePanel(mode);
            binding.bottomLayout.setVisibility(VISIBLE);
            binding.frameContainer.setVisibility(VISIBLE);
            binding.imageView.setVisibility(INVISIBLE);
            animatorSet.start();
            postDelayed(this::showSubControls, 250);
        }
    }


    public TextView getTakeBtn() {
        return binding.titleText;
    }

    /**
     * Panels go into frameContainer at full width and the given height, tagged with mode for
     * showModePanel.
     */
    public void addModeView(View view, int height, int mode, boolean gravityBottom) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);
        if (gravityBottom) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        binding.frameContainer.addView(view, layoutParams);
        view.setTag(mode);
        modeViews.add(view);
    }

}
