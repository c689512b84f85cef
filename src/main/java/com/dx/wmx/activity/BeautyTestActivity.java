/*
 * Shows a live camera preview through a GLSurfaceView rendered by BeautyManager, with a sliding
 * effect panel, a beauty on/off switch, a camera flip, a close button and a share action handed to
 * LunchWXManager. initContentView inflates the binding. initView then looks up the views, sets
 * hint visibility from AccountUtils flags and builds the panel animator. initData then creates the
 * BeautyManager on the surface view, so the three must run in that order. First-time hints come
 * from stored flags and are cleared and faded out on first use, while lifecycle callbacks pause
 * rendering, reapply camera orientation and release the manager.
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

import com.blankj.utilcode.util.SizeUtils;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyManager;
import com.dx.wmx.R;
import com.dx.wmx.databinding.ActivityBeautyTestLayoutBinding;
import com.dx.wmx.tool.luncher.LunchWXManager;

import app.core.AccountUtils;
import app.core.EventTracker;
import androidx.annotation.NonNull;

/**
 * 美颜页
 */
public class BeautyTestActivity extends BasePermissionActivity {
    /**
     * Assigned in initView and null until then; initData hands it to BeautyManager.
     */
    private GLSurfaceView surfaceView;
    private ImageView closeButton;
    private ImageView switchCameraButton;
    private ImageView beautyToggleButton;
    private ImageView shareButton;

    /**
     * Created in initData; lifecycle callbacks null-check it, while the click handlers use it
     * without a check.
     */
    private BeautyManager beautyHandler;

    private ActivityBeautyTestLayoutBinding binding;

    private LunchWXManager wxManager;

    /**
     * Slides effectPanel from 190dp below its laid-out place up to 0; reversing it slides the
     * panel back down. Built once in initView.
     */
    private ObjectAnimator panelAnimator;

    /**
     * Current beauty state; starts on and is pushed to the renderer in initData and on each switch
     * click.
     */
    private boolean beautyEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.F;
    }

    @Override
    protected void initData() {
        beautyHandler = new BeautyManager(this, surfaceView, 1280, 720, 2, false);
        beautyHandler.onResume();
        // Makes the renderer start in the same state as the beautyEnabled field.
        beautyHandler.getBeautyProcessor().getBeautyRenderer().setBeautyEnabled(beautyEnabled);
        // The effect panel reports each effect selection back through onEffectInfo.
        binding.effectPanel.bindProcessor(beautyHandler.getBeautyProcessor(), this::onEffectInfo);
        wxManager = new LunchWXManager(this);
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(this::onCloseClick);
        switchCameraButton.setOnClickListener(this::onSwitchCameraClick);
        beautyToggleButton.setOnClickListener(this::onBeautyToggleClick);
        shareButton.setOnClickListener(this::onShareClick);

        BeautyTestActivity.this.binding.beautyHint.setOnClickListener(BeautyTestActivity::onNoOpClick);

        binding.beautySwitch.setOnClickListener(this::onBeautySwitchClick);
        binding.beautyHint.setOnClickListener(this::onHideHintClick);
    }

    /**
     * Initializes views.
     */
    @Override
    protected void initView() {
        EventTracker.onEvent("100603", "展现-调试页面");
        surfaceView = findViewById(R.id.X1);
        closeButton = findViewById(R.id.f3);
        switchCameraButton = findViewById(R.id.W1);
        beautyToggleButton = findViewById(R.id.Z0);
        shareButton = findViewById(R.id.Ad);
        // Reads binding, so initContentView must already have run.
        updateViewVisibility();
        initPanelAnimator();
    }

    /**
     * Called when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beautyHandler != null) {
            beautyHandler.release();
        }
    }

    /**
     * Called when the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (beautyHandler != null) {
            beautyHandler.pauseRender();
        }
    }

    /**
     * Callback for the result from requesting permissions.
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called when the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (beautyHandler != null) {
            // Orientation is reapplied on every resume, not only at creation.
            beautyHandler.setCameraOrientation(this, 1);
        }
    }

    /**
     * Closes the camera page and pauses beauty handler rendering.
     *
     */
    private void closePage() {
        // Assumes initData has run, since beautyHandler is not null-checked here.
        beautyHandler.pauseRender();
        finish();
    }

    /**
     * Switches the camera id between 0 and 1.
     *
     */
    private void toggleCamera() {
        // Any value other than 1 switches to 1, so 1 becomes 0, while 0 (or any other id) becomes
        // 1.
        int currentCamera = beautyHandler.getCameraType();
        if (currentCamera == 1) {
            beautyHandler.onCameraIdChanged(this, 0);
        } else {
            beautyHandler.onCameraIdChanged(this, 1);
        }
    }

    /**
     * Toggles the beauty panel visibility and initiates animation.
     *
     */
    private void togglePanel() {
        // Taps during a slide are ignored so start and reverse never overlap.
        if (panelAnimator != null && panelAnimator.isRunning()) {
            return;
        }
        EventTracker.onEvent("100602", "调试效果_点击【美颜】功能");
        // The share button's visibility doubles as the panel-open flag: visible means the panel is
        // shown, so this branch hides the button and slides the panel out.
        if (shareButton.getVisibility() == View.VISIBLE) {
            shareButton.setVisibility(View.GONE);
            hidePanel();
        } else {
            shareButton.setVisibility(View.VISIBLE);
            startPanelAnimation();
        }
    }

    /**
     * Hides the beauty panel with reverse animation.
     *
     */
    private void hidePanel() {
        // If a run is in progress nothing happens, leaving the panel wherever that run ends.
        if (panelAnimator != null && !panelAnimator.isRunning()) {
            panelAnimator.reverse();
        }
    }

    private void onCloseClick(View v){
        closePage();
    }

    private void onSwitchCameraClick(View v){
        toggleCamera();
    }

    private void onBeautyToggleClick(View v){
        togglePanel();
    }

    private void onShareClick(View v){
        EventTracker.onEvent("100600", "调试效果_点击【应用到微信】");
        wxManager.onLaunchClicked();
        // Sharing also dismisses the beauty hint and clears its stored flag.
        hideBeautyHints();
    }

    private static void onNoOpClick(View v) {

    }

    private void onBeautySwitchClick(View v){

        // Flips the flag, pushes it to the renderer and swaps the icon: p1 when on, o1 when off.
        beautyEnabled = !beautyEnabled;
        beautyHandler.getBeautyProcessor().getBeautyRenderer().setBeautyEnabled(beautyEnabled);
        binding.beautySwitch.setImageResource(beautyEnabled ? R.drawable.p1 : R.drawable.o1);

        hideSwitchHints();

        EventTracker.onEvent("100606", "调试效果_点击美颜开关");
    }

    private void onHideHintClick(View v){
        hideBeautyHints();
    }

    private void onEffectInfo(TjInfo tjInfo){
        // Any effect pick starts the close-hint countdown; the group number then picks which event
        // is logged, and groups outside 1 to 4 log nothing.
        scheduleCloseHint();
        if (tjInfo.effectGroup == 1) {
            EventTracker.onEvent("100602", "调试效果_点击【美肤】功能");
        } else if (tjInfo.effectGroup == 2) {
            EventTracker.onEvent("100601", "调试效果_点击【美颜】功能");
        } else if (tjInfo.effectGroup == 3) {
            EventTracker.onEvent("100604", "调试效果_点击【滤镜】功能");
        } else if (tjInfo.effectGroup == 4) {
            EventTracker.onEvent("100605", "调试效果_点击【风格】功能");
        }
    }



    /**
     * Updates view visibility based on the stored hint flags.
     *
     */
    private void updateViewVisibility() {
        // Each hint shows only while its stored flag is set, and each hint and its bubble always
        // share one visibility.
        binding.closeHint.setVisibility(AccountUtils.isShowCloseHint() ? View.VISIBLE : View.GONE);

        if (AccountUtils.isShowSwitchHint()) {
            binding.switchHint.setVisibility(View.VISIBLE);
            binding.switchHintBubble.setVisibility(View.VISIBLE);
        } else {
            binding.switchHint.setVisibility(View.GONE);
            binding.switchHintBubble.setVisibility(View.GONE);
        }
        if(AccountUtils.isShowBeautyHint()){
            binding.beautyHint.setVisibility(View.VISIBLE);
            binding.beautyHintBubble.setVisibility(View.VISIBLE);
        }else{
            binding.beautyHint.setVisibility(View.GONE);
            binding.beautyHintBubble.setVisibility(View.GONE);
        }
    }

    private void hideCloseHint(){
        fadeOutView(binding.closeHint);
    }

    private void scheduleCloseHint(){
        // The stored flag is cleared at once, so the hint does not come back on a later visit even
        // if the page closes before the 5000 ms timer fires; if the view is not visible, nothing
        // changes.
        if(!AccountUtils.isShowCloseHint()){
            return;
        }
        if(binding.closeHint.getVisibility() == View.VISIBLE){
            AccountUtils.setShowCloseHint(false);
            binding.closeHint.postDelayed(this::hideCloseHint, 5000);
        }
    }

    private void hideSwitchHints() {
        // Either view being visible is enough; the flag is cleared and both views fade out.
        if(binding.switchHint.getVisibility() == View.VISIBLE
            || binding.switchHintBubble.getVisibility() == View.VISIBLE){
            AccountUtils.setShowSwitchHint(false);
            fadeOutView(binding.switchHint);
            fadeOutView(binding.switchHintBubble);
        }
    }

    private void hideBeautyHints() {
        if(binding.beautyHint.getVisibility() == View.VISIBLE
                || binding.beautyHintBubble.getVisibility() == View.VISIBLE){
            AccountUtils.setShowBeautyHint(false);
            fadeOutView(binding.beautyHint);
            fadeOutView(binding.beautyHintBubble);
        }
    }

    private void initPanelAnimator(){
        // Converts 190dp to pixels, for example 570 px at density 3, the distance the panel starts
        // below its laid-out position.
        float distance = SizeUtils.dp2px(190.0F);

        panelAnimator = ObjectAnimator.ofFloat(binding.effectPanel,"translationY",distance,0f);
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        panelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Requests a layout pass once the slide finishes in either direction.
                binding.effectPanel.requestLayout();
            }
        });
        // 250 ms applies both to sliding in and, through reverse, to sliding out.
        panelAnimator.setDuration(250);
    }


    private void startPanelAnimation() {
        // Each start runs from distance to 0; after a reverse the panel is back at distance, so
        // starting again slides it in.
        if (!panelAnimator.isRunning()) {
            panelAnimator.start();
        }
    }

    private void fadeOutView(View view) {
        // Fades alpha from 1 to 0 over 100 ms, then sets GONE; alpha stays 0, so showing the view
        // again also needs alpha restored.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(100);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        alphaAnimator.start();
    }

    @Override
    protected void initContentView() {
        // binding must be set here, before initView reads it.
        binding = ActivityBeautyTestLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
