/*
 * Runs the launch screen: it spins a logo, asks for privacy consent through a panel in its own
 * layout, and passes ids and settings to BaseSplashActivity2 through overridden hooks.
 * onHandlePrivacy shows the panel and wires its buttons. Agreeing stores consent and calls onAgree
 * on the callback the parent passed in, while refusing opens a second dialog. A Timer started in
 * onCreate turns the logo and is cancelled in onDestroy.
 */
package com.dx.wmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.dx.wmx.R;
import com.dx.wmx.dialog.PrivacyDialog;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.sdk.join.BaseSplashActivity2;

import java.util.Timer;
import java.util.TimerTask;

import app.core.EventTracker;
import core.PrivacySettings;
import com.blankj.utilcode.util.StringUtils;

public class SplashActivity extends BaseSplashActivity2 {
    /**
     * Cleared only on onCreate's brought-to-front path; showMainActivity still finishes the screen
     * when it is false, but does not launch MainActivity.
     */
    private boolean shouldShowMain = true;
    /**
     * Stays null when onCreate returns early, which is why onDestroy checks it before cancelling.
     */
    private Timer timer;

    private static void onPrivacyClick(View view) {
        CommonUtils.openLink(StringUtils.getString(R.string.C4));
    }

    private static void onServiceClick(View view) {
        CommonUtils.openLink(StringUtils.getString(R.string.J8));
    }

    // 处理同意协议
    private void onAgreeClick(ConstraintLayout layout, OnAgreePrivacy onAgreePrivacy, View view) {
        // The panel is hidden and the status bar font set back to light before consent is saved
        // and onAgree is called; the tracking event goes out last.
        layout.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        PrivacySettings.setAgreed(true);
        onAgreePrivacy.onAgree();
        EventTracker.onEvent("100101", "隐私政策对话框_点击_同意");
    }

    private void showConfirmDialog(ConstraintLayout layout, OnAgreePrivacy onAgreePrivacy, View view) {
        // Either button settles the question: onCancel is handled like the agree button but sends
        // no tracking event, while onConfirm reports refusal, stores false and closes the screen.
        new PrivacyDialog(this, new PrivacyDialog.Callback() {
            @Override
            public void onCancel() {
                layout.setVisibility(View.GONE);
                ImmersionBar.with(SplashActivity.this)
                        .statusBarDarkFont(false)
                        .init();
                PrivacySettings.setAgreed(true);
                onAgreePrivacy.onAgree();
            }

            @Override
            public void onConfirm() {
                onAgreePrivacy.onRefuse();
                PrivacySettings.setAgreed(false);
                finish();
            }
        }).show();
    }

    // 旋转动画
    private void startRotationAnimation() {
        ImageView imageView = findViewById(R.id.k8);

        // The first tick comes after 100 ms and the rest follow every 100 ms on the Timer's own
        // thread, adding 45 degrees each time: 45, 90, … 360 after 800 ms, one full turn, and
        // setRotation draws 405 the same as 45.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int angle = 0;

            private void rotateImage(ImageView imageView) {
                imageView.setRotation(angle);
            }

            @Override
            public void run() {
                angle += 45; // 每次旋转45度
                AsyncTasks.runOnMain(() -> rotateImage(imageView)); // 在主线程中执行ImageView的操作
            }
        }, 100, 100); // 每隔100毫秒执行一次
    }

    @Override
    public String splashId() {
        return "901001";
    }

    @Override
    public int adContainerId() {
        return R.id.md;
    }

    @Override
    public int layoutId() {
        return R.layout.M;
    }

    @Override
    protected int maxTryCount() {
        return 2;
    }

    @Override
    public void onHandlePrivacy(OnAgreePrivacy onAgreePrivacy) {
        ConstraintLayout layout = findViewById(R.id.U2);
        TextView tvContent = findViewById(R.id.pp);
        TextView agree = findViewById(R.id.uo);
        TextView disagree = findViewById(R.id.gp);

        // Dark status bar icons are used only while the panel is up; both ways out switch them
        // back to light.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        layout.setVisibility(View.VISIBLE);
        // Only the two bracketed titles become clickable spans, each opening a link taken from a
        // string resource; the text around them stays plain.
        SpanUtils.with(tvContent)
                .append("我们非常重视您的个人隐私保护。在您使用星光相机前，请您认真阅读")
                .append("《隐私协议》").setClickSpan(-46446, false, SplashActivity::onPrivacyClick)
                .append("及")
                .append("《服务协议》").setClickSpan(-46446, false, SplashActivity::onServiceClick)
                .append("内容，您同意并接受全部条款后才能继续使用星光相机！")
                .create();

        // 设置同意按钮的点击事件
        agree.setOnClickListener((View v) -> onAgreeClick(layout, onAgreePrivacy, v));
        // 设置拒绝按钮的点击事件
        disagree.setOnClickListener((View v) -> showConfirmDialog(layout, onAgreePrivacy, v));
    }

    @Override
    public void showMainActivity() {
        if (shouldShowMain) {
            MainActivity.launch(this);
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system sets this flag when the launch only brought an already running activity
        // forward, so this screen closes at once; the early return also skips the bar setup and
        // the timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // With the flag cleared, a later showMainActivity call finishes the screen without
            // opening another MainActivity.
            shouldShowMain = false;
            return;
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        startRotationAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling ends the timer thread; without it, ticks would keep posting rotations for a
        // screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
