/*
 * Camera control bar that switches between a default state and two panel modes, photo (1) and
 * video (2), using one shared 250 ms animation. Tab clicks call switchMode, which shows the panel
 * views registered for that mode through addModeView. It plays the animation forward into a mode
 * or backward to default, and after 250 ms settles which bars stay visible. A separately supplied
 * CameraGridView is shown or hidden by the grid tab, and the capture and choose buttons are
 * exposed for callers to wire up.
 */
package com.dao.beauty.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dao.beauty.R;
import com.dao.beauty.databinding.LayoutBeautyCameraControllerBinding;

import java.util.ArrayList;
import java.util.List;

public class BeautyCameraControllerView extends ConstraintLayout {
    public static final int MODE_PHOTO = 0x01;
    public static final int MODE_VIDEO = 0x02;
    public final int initialMode = 0x00;
    private final LayoutBeautyCameraControllerBinding binding;

    private static final int MODE_DEFAULT = 0x00;

    private static final int MODE_FILTER = 0x01;

    private int currentMode = 0x00;
    private int lastMode = 0x00;
    private AnimatorSet animatorSet;
    private List<View> modeViews = new ArrayList<>();
    private CameraGridView gridView;

    public BeautyCameraControllerView(Context context) {
        this(context, null);
    }

    public BeautyCameraControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyCameraControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutBeautyCameraControllerBinding.bind(inflate(context, R.layout.v1, this));
        initView(context);
    }

    private void initView(Context context) {
        bindClickListeners();
        initAnimations();
        modeViews = new ArrayList<>();
    }

    /**
     * Forward, the capture button drops 36 dp and shrinks to 47%, the tabs fade out, and
     * cameraView slides up from 249 dp below into place while fading in; reverse undoes all of it.
     * The set's duration applies to every child.
     */
    private void initAnimations() {
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        // 拍照按钮下移并缩小动画
        ObjectAnimator captureTranslationAnimator = ObjectAnimator.ofFloat(binding.captureButton, "translationY", 0F, SizeUtils.dp2px(36F));
        ObjectAnimator captureScaleXAnimator = ObjectAnimator.ofFloat(binding.captureButton, "scaleX", 1F, 0.47F);
        ObjectAnimator captureScaleYAnimator = ObjectAnimator.ofFloat(binding.captureButton, "scaleY", 1F, 0.47F);
        // 标签渐隐动画
        ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaValueAnimator.addUpdateListener(this::applyFadeAlpha);
        // 预览图随上移动画
        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(binding.cameraView, "translationY", SizeUtils.dp2px(249F), 0F);
        // 一起播放
        animatorSet.playTogether(captureTranslationAnimator, captureScaleXAnimator, captureScaleYAnimator, alphaValueAnimator, overlayAnimator);
    }

    private static void onEmptyClick(View view) {
    }


    /**
     * The empty listener makes modeBar clickable, so taps on it are consumed rather than reaching
     * views beneath it.
     */
    private void bindClickListeners() {
        binding.modeBar.setOnClickListener(BeautyCameraControllerView::onEmptyClick);
        binding.tabVideo2.setOnClickListener(this::onPhotoClick);
        binding.tabVideo4.setOnClickListener(this::onVideoClick);
        binding.switchCameraButton.setOnClickListener(this::onHideClick);
        binding.tabVideo1.setOnClickListener(this::onGridToggleClick);
    }

    private void applyFadeAlpha(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        binding.tabVideo4.setAlpha(animatedValue);
        binding.tabVideo2.setAlpha(animatedValue);
        binding.tabVideo1.setAlpha(animatedValue);
        binding.tabVideo3.setAlpha(animatedValue);
        binding.cameraView.setAlpha(1 - animatedValue);
    }

    private void onPhotoClick(View view) {
        switchMode(MODE_PHOTO);
    }

    private void onVideoClick(View view) {
        switchMode(MODE_VIDEO);
    }

    private void onHideClick(View view) {
        switchMode(MODE_DEFAULT);
    }

    private void onGridToggleClick(View view) {
        toggleGrid();
    }

    private void showMainControls() {
        binding.modeBar.setVisibility(VISIBLE);
        binding.bottomBar.setVisibility(INVISIBLE);
    }

    private void showSubControls() {
        binding.switchCameraButton.setVisibility(VISIBLE);
        binding.modeBar.setVisibility(INVISIBLE);
        binding.bottomBar.setVisibility(VISIBLE);
    }

    /**
     * Each registered view carries its mode as an Integer tag from addModeView; only views tagged
     * with the given mode become visible, and the rest go GONE. For example, with panels tagged 1
     * and 2, switching to 2 hides the first and shows the second.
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
     * Does nothing until setCameraGridView is called. Each branch swaps the tab icon and text
     * color, then flips grid visibility; if the icon cannot be loaded, it returns before changing
     * anything.
     */
    private void toggleGrid() {
        if (gridView == null) {
            return;
        }
        if (gridView.getVisibility() == View.VISIBLE) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.k);
            if (drawable == null) {
                return;
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tabVideo1.setCompoundDrawables(null, drawable, null, null);
            binding.tabVideo1.setTextColor(0xFF4A5151);
            gridView.setVisibility(View.GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.l);
            if (drawable == null) {
                return;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tabVideo1.setCompoundDrawables(null, drawable, null, null);
            binding.tabVideo1.setTextColor(0xFF33D6DC);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A repeat of the current mode, or any request while the animation runs, is ignored, so
     * currentMode always matches the last animation started. Both bars are made visible before
     * animating so the moving views stay on screen. The 250 ms delay equals the animation
     * duration, so the final visibility lands once it ends.
     */
    private void switchMode(int mode) {
        if (currentMode == mode) {
            return;
        }
        if (animatorSet.isRunning()) {
            return;
        }
        currentMode = mode;
        if (currentMode == MODE_DEFAULT) {
            binding.modeBar.setVisibility(VISIBLE);
            binding.bottomBar.setVisibility(VISIBLE);
            // AnimatorSet.reverse exists from API 26 (O); earlier releases reverse each child
            // animator one by one.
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
            binding.modeBar.setVisibility(VISIBLE);
            binding.bottomBar.setVisibility(VISIBLE);
            // Hidden while entering a mode; showSubControls shows it again and hides modeBar.
            binding.switchCameraButton.setVisibility(INVISIBLE);
            animatorSet.start();
            postDelayed(this::showSubControls, 250);
        }
    }

    public View getChooseBtn() {
        return binding.tabVideo3;
    }

    public View getTakeBtn() {
        return binding.captureButton;
    }

    /**
     * The panel gets width -1 (match parent) and the given height in pixels, and is top-aligned
     * unless gravityBottom is set. It stays visible until the first switchMode calls
     * showModePanel.
     */
    public void addModeView(View view, int height, int mode, boolean gravityBottom) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);
        if (gravityBottom) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        binding.cameraView.addView(view, layoutParams);
        view.setTag(mode);
        modeViews.add(view);
    }

    public void setCameraGridView(CameraGridView gridView) {
        this.gridView = gridView;
    }
}
