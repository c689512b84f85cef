/*
 * Camera screen that shows beauty-processed live frames in a GLSurfaceView. It lets the user
 * toggle the beauty effect, switch cameras, slide a beauty panel in and out, and call the wx
 * launch manager. The setup methods depend on one another: b must exist before initView reads the
 * guide views and builds the panel animator, and glView must be found in initView before initData
 * creates the BeautyCamera and binds the panel to its renderer. Each first-run guide is faded out
 * once and its GuidePrefs flag cleared, so it stays hidden on later visits. Lifecycle callbacks
 * are passed on to the engine, and most taps log an EventTracker event.
 */
package com.dx.wmx.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.d1;
import com.blankj.utilcode.util.i0;
import com.dao.beauty.entity.BeautyItem;
import com.dx.wmx.databinding.ActivityBeautyTestLayoutBinding;
import com.dx.wmx.tool.luncher.LunchWXManager;
import com.weigekeji.beautymaster.R;

import common.BeautyCamera;
import common.EventTracker;
import common.GuidePrefs;
import common.NonNullParam;

public class BeautyTestActivityNew extends BasePermissionActivity {


    /**
     * Beauty processing starts enabled; initData pushes this value to the processor and
     * toggleBeauty flips it.
     */
    private boolean beautyOn = true;
    private ActivityBeautyTestLayoutBinding b;


    /**
     * Slides beautyPanel on translationY; start, show and reverse only run it while it is idle, so
     * the direction cannot flip mid-slide.
     */
    private ObjectAnimator oa;

    private GLSurfaceView glView;
    private ImageView close;
    private ImageView switchCamera;
    private ImageView beauty;
    private ImageView wxBtn;

    private void toggleBeauty() {
        // The flag, the processor state and the toggle icon are changed together, so all three
        // stay in step; the beauty guide is then faded out and its flag cleared.
        beautyOn = !beautyOn;
        beautyEngine.getRenderer().getBeautyProcessor().setBeautyEnabled(beautyOn);
        b.beautyToggle.setImageResource(beautyOn ? R.drawable.camera_start_beauty : R.drawable.camera_close_beauty);
        hideBeautyPannel();
        EventTracker.onEvent("100606", "调试效果_点击美颜开关");
    }


    private void hideHint() {
        fadeOutView(b.hintView);
    }


    /**
     * Runs on every panel item pick, but only the first pick while the hint is visible schedules
     * the hide: the flag is cleared at once, so later calls return early and initViewVisibility
     * keeps the hint hidden next time.
     */
    private void hideHintDelay() {
        if (!GuidePrefs.isShowHint()) return;
        if (b.hintView.getVisibility() != View.VISIBLE) return;
        GuidePrefs.setShowHint(false);
        // The hint stays on screen for 5000 ms before its fade starts.
        b.hintView.postDelayed(() -> hideHint(), 5000);

    }

    private void hideBeautyPannel() {
        // Either of the two guide views being visible is enough; both are faded and the flag is
        // cleared.
        if (b.beautyGuide.getVisibility() == View.VISIBLE | b.beautyGuideText.getVisibility() == View.VISIBLE) {
            GuidePrefs.setShowBeautyGuide(false);
            fadeOutView(b.beautyGuide);
            fadeOutView(b.beautyGuideText);
        }
    }

    private void hideWXBtn() {
        if (b.wxGuide.getVisibility() == View.VISIBLE | b.wxGuideText.getVisibility() == View.VISIBLE) {
            GuidePrefs.setShowWxGuide(false);
            fadeOutView(b.wxGuide);
            fadeOutView(b.wxGuideText);
        }
    }

    private void show() {
        // Plays the animator forward, moving the panel to translationY 0.
        if (!oa.isRunning()) {
            oa.start();
        }
    }

    /**
     * 淡出View
     */
    private void fadeOutView(View vv) {
        // Fades over 100 ms, then sets GONE in the end listener so the view frees its space and
        // stops taking taps; alpha is left at 0, so showing the view again needs its alpha reset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vv, "alpha", 1f, 0f).setDuration(100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                vv.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private BeautyCamera beautyEngine;

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        // Any facing other than 1 switches to 1, so repeated taps alternate between 1 and 0.
        if (beautyEngine.getCameraFacing() == 1) {
            beautyEngine.switchCamera(this, 0);
        } else {
            beautyEngine.switchCamera(this, 1);
        }
    }

    private void onBackPressTest() {
        // Releases the engine before finishing; onDestroy later calls the engine's onDestroy as
        // well.
        beautyEngine.release();
        finish();
    }

    private LunchWXManager wxManager;

    private void start() {
        // Ignoring taps while the panel slides keeps wxBtn visibility and the panel direction
        // changing together.
        if (oa != null && oa.isRunning()) return;
        EventTracker.onEvent("100602", "调试效果_点击【美颜】功能");
        if (wxBtn.getVisibility() == View.VISIBLE) {
            wxBtn.setVisibility(View.GONE);
            reverse();
        } else {
            wxBtn.setVisibility(View.VISIBLE);
            show();
        }

    }

    private void reverse() {
        // Reversing plays from 0 back to the start offset, moving the panel away again.
        if (oa != null && !oa.isRunning()) {
            oa.reverse();
        }
    }

    private void initAnimator() {
        // Values run from d1.b(190) to 0, so forward play ends with the panel at its laid-out
        // position.
        oa = ObjectAnimator.ofFloat(b.beautyPanel, "translationY", d1.b(190), 0);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                i0.l("onAnimationUpdate" + animation.getAnimatedValue());
            }
        });
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Requests a fresh layout of the panel when a slide in either direction finishes.
                b.beautyPanel.requestLayout();
            }
        });
        oa.setDuration(250);
    }

    private void initViewVisibility() {
        // Each guide's visibility comes from its GuidePrefs flag, which the hide methods clear
        // after first use.
        b.hintView.setVisibility(GuidePrefs.isShowHint() ? View.VISIBLE : View.GONE);
        if (GuidePrefs.isShowBeautyGuide()) {
            b.beautyGuide.setVisibility(View.VISIBLE);
            b.beautyGuideText.setVisibility(View.VISIBLE);
        } else {
            b.beautyGuide.setVisibility(View.GONE);
            b.beautyGuideText.setVisibility(View.GONE);
        }
        if (GuidePrefs.isShowWxGuide()) {
            b.wxGuide.setVisibility(View.VISIBLE);
            b.wxGuideText.setVisibility(View.VISIBLE);
        } else {
            b.wxGuide.setVisibility(View.GONE);
            b.wxGuideText.setVisibility(View.GONE);
        }
    }

    private void msgCallback(BeautyItem msg) {

        i0.D("100601:" + msg.type);
        hideHintDelay();
        // Types 1 to 4 each log their own event; any other type only reaches the debug log and the
        // hint timer.
        if (msg.type == 1) {
            EventTracker.onEvent("100602", "调试效果_点击【美肤】功能");
        } else if (msg.type == 2) {
            EventTracker.onEvent("100601", "调试效果_点击【美颜】功能");
        } else if (msg.type == 3) {
            EventTracker.onEvent("100604", "调试效果_点击【滤镜】功能");
        } else if (msg.type == 4) {
            EventTracker.onEvent("100605", "调试效果_点击【风格】功能");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_test_layout;
    }

    @Override
    protected void initData() {
        // glView must already be set by initView; because the engine is created here, the
        // lifecycle methods below check it for null.
        beautyEngine = new BeautyCamera(this, glView, 1280, 720, 2, false);
        beautyEngine.getRenderer().getBeautyProcessor().setBeautyEnabled(beautyOn);
        // The panel drives the renderer directly and reports each picked item back through
        // msgCallback.
        b.beautyPanel.bind(beautyEngine.getRenderer(), item -> msgCallback(item));
        wxManager = new LunchWXManager(this);
    }

    @Override
    protected void initListener() {
        close.setOnClickListener(v -> onBackPressTest());
        switchCamera.setOnClickListener(v -> switchCamera());
        beauty.setOnClickListener(v -> start());
        wxBtn.setOnClickListener(v -> {
            EventTracker.onEvent("100600", "调试效果_点击【应用到微信】");
            // Launches through the manager, then fades the wx guide and clears its flag.
            wxManager.launchWeChat();
            hideWXBtn();

        });
        b.wxGuide.setOnClickListener(v -> i0.l("空实现"));
        b.beautyToggle.setOnClickListener(v -> toggleBeauty());
        // This replaces the listener set just above on the same view, so a tap on wxGuide hides
        // the wx guide.
        b.wxGuide.setOnClickListener(v -> hideWXBtn());
    }


    @Override
    protected void initView() {
        EventTracker.onEvent("100603", "展现-调试页面");
        glView = findViewById(R.id.cameraview);
        close = findViewById(R.id.close);
        switchCamera = findViewById(R.id.camera_switch);
        beauty = findViewById(R.id.beauty_show);
        wxBtn = findViewById(R.id.start_wx);
        initViewVisibility();
        initAnimator();

    }

    @Override
    protected void bindContentView() {
        // Inflating here gives b to every later setup step; setContentView then attaches its root.
        b = ActivityBeautyTestLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(b.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beautyEngine != null) beautyEngine.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume reach the engine only once initData has created it.
        if (beautyEngine != null) beautyEngine.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNullParam String[] permissions, @NonNullParam int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (beautyEngine != null) beautyEngine.onResume();
    }


}
