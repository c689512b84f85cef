/*
 * Bottom-anchored, screen-wide login dialog that switches between three layouts by type (SMS code,
 * password, one-tap verify) and reports taps to the shared callback as REQ_CODE_* values. The
 * receiver reads input with getPhone and getCode, gates submission on checkAgreed, and drives the
 * resend button through setSendCodeEnabled and startCountdownFrom. The countdown decrements a
 * shared seconds field on a java.util.Timer thread and refreshes the label through
 * AsyncTasks.runOnMain; dismiss cancels that timer.
 */
package com.dx.wmx.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dx.wmx.R;
import com.dx.wmx.databinding.DialogLoginBinding;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.login.LoginHelper;

import java.util.Timer;
import java.util.TimerTask;

import app.core.DialogCallback;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 登录弹窗
 */
public class LoginDialog extends BaseDialog<LoginDialog, DialogLoginBinding> {

    // 将弹窗视为一个独立的页面 为每一个控件设置一个 ID
    public static final int REQ_CODE_TOP = 1000;
    /**
     * Request codes passed to callback.onResult so the receiver can tell which control was tapped.
     */
    public static final int REQ_CODE_PHONE = 1001;
    public static final int REQ_CODE_SEND = 1002;
    public static final int REQ_CODE_AGREE_SERVICE = 1003;
    public static final int REQ_CODE_SUBMIT = 1004;
    public static final int REQ_CODE_OTHER = 1005;

    public static final int TYPE_SMS_LOGIN = 1;// 短信登录
    public static final int TYPE_PASSWORD_LOGIN = 2;// 密码登录
    public static final int TYPE_VERIFY = 3;// 一键登录

    /**
     * Starts false; setAgreed changes it together with the checkbox icon, and checkAgreed reads
     * it.
     */
    private boolean agreed;

    /**
     * One of the TYPE_* values. initViews may turn SMS into VERIFY, and setType rebuilds the
     * layout only when the value changes.
     */
    public int type;

    private Timer countdownTimer;
    /**
     * Written by startCountdownFrom on the caller's thread and decremented on the Timer thread at
     * each tick.
     */
    private int countdownSeconds; // 倒计时时间
    /**
     * Built on the first tip request and then reused; reverse plays its alpha from 1 back to 0.
     */
    private ObjectAnimator alphaAnimator;

    private final Activity activity;

    public LoginDialog(@NonNull Activity context, int type) {
        super(context, R.style.Id);
        this.type = type;//短信验证码|一键登录|密码登录
        activity = context;
    }

    private void onAgreeClick(View view) {
        agreed = !agreed;
        setAgreed(agreed);
    }

    private void fadeOutTip() {
        animateTip(true);
    }

    private void onServiceAgreementClick(View view) {
        if (callback != null) callback.onResult(view, REQ_CODE_AGREE_SERVICE, this);
    }

    private void onPrivacyPolicyClick(View view) {
        if (callback != null) callback.onResult(view, REQ_CODE_SUBMIT, this);
    }

    /**
     * Plays the tip frame's 100 ms fade: false fades in from 0 to 1 and true fades out. A request
     * made while the animator is running is dropped.
     */
    private void animateTip(boolean isReverse) {
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(binding.guideLoginFrame, "alpha", 0, 1f).setDuration(100);
        }
        //如果正在运行中 直接返回
        if (alphaAnimator.isRunning()) return;
        //判断动画播放方向
        if (isReverse) {
            alphaAnimator.reverse();
        } else {
            alphaAnimator.start();
        }
    }

    private void showTipIfUnagreed() {
        // Only a fully hidden tip (alpha 0, as initViews sets it) starts the fade-in, so a tip
        // already showing is left alone.
        if (binding.guideLoginFrame.getAlpha() != 0) return;
        animateTip(false);
        binding.guideLoginFrame.postDelayed(this::fadeOutTip, 5000);
    }


    private void startCountdown() {
        // Any earlier timer is cancelled first so that two timers never decrement the same
        // counter.
        if (countdownTimer != null) countdownTimer.cancel();

        countdownTimer = new Timer("verify");
        // First tick after 100 ms, then one every 1000 ms. For example, startCountdownFrom(60)
        // shows "59s" at about 0.1 s and reaches 0 at about 59.1 s, when updateCountdownText
        // cancels the timer and restores the label.
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This runs on the Timer's thread, so the view update goes through
                // AsyncTasks.runOnMain instead of touching views here.
                countdownSeconds--;
                AsyncTasks.runOnMain(this::refreshCountdown);
            }

            private void refreshCountdown() {
                updateCountdownText(countdownSeconds);
            }
        }, 100, 1000);
    }


    private void setAgreed(boolean agreed) {
        this.agreed = agreed;
        binding.checkBox.setImageResource(agreed ? R.drawable.u3 : R.drawable.w5);
    }

    /**
     * Shows the section for the current type and sets its texts. Then, for any type value, it
     * rebuilds the agreement text and reapplies the bottom, full-width window layout.
     */
    private void refreshLayoutByType() {
        if (type == TYPE_SMS_LOGIN) {
            binding.quickLoginLayout.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.z1);
            binding.loginText.setText(R.string.t2);
            binding.descText.setText(R.string.u2);
            binding.verifyCodeText.setText("获取验证码");
            binding.verifyCodeItem.setMidText("");
            binding.verifyShadow.setVisibility(View.GONE);
            binding.loginVerifyText.setVisibility(View.GONE);

        } else if (type == TYPE_VERIFY) {
            binding.quickLoginLayout.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.titleText.setText(R.string.z1);
            binding.loginText.setText(R.string.s2);
            binding.descText.setText(R.string.u2);
            binding.verifyShadow.setVisibility(View.VISIBLE);
            binding.loginVerifyText.setVisibility(View.VISIBLE);

        } else if (type == TYPE_PASSWORD_LOGIN) {
            binding.quickLoginLayout.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.w0);
            binding.loginText.setText(R.string.u0);
            binding.descText.setText(R.string.M4);
            binding.verifyCodeText.setText(R.string.m1);
            binding.loginWayLayout.setVisibility(View.GONE);
            // Password mode always starts unagreed, whatever was toggled before.
            setAgreed(false);
            LogUtils.d(agreed);
        }

        // The two bracketed titles become clickable spans that report REQ_CODE_AGREE_SERVICE and
        // REQ_CODE_SUBMIT to the callback.
        SpanUtils.with(binding.msgText)
                .append("同意")
                .append("《服务协议》")
                .setClickSpan(0xFF33D6DC, false, this::onServiceAgreementClick)
                .append("及").append("《隐私协议》")
                .setClickSpan(0xFF33D6DC, false, this::onPrivacyPolicyClick).create();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.wd);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void updateCountdownText(int verifyTime) {
        // At zero or below, the timer stops and the send button is enabled again; otherwise the
        // label shows the shared counter, for example "42s".
        if (verifyTime <= 0) {
            countdownTimer.cancel();
            binding.verifyCodeText.setText("获取验证码");
            setSendCodeEnabled(true);
        } else {
            binding.verifyCodeText.setText(countdownSeconds + "s");
        }
    }

    public String getPhone() {
        return binding.phoneItem.getMidText();
    }

    public String getCode() {
        return binding.verifyCodeItem.getMidText();
    }

    public void setSendCodeEnabled(boolean enable) {
        binding.verifyCodeText.setEnabled(enable);
    }

    public void startCountdownFrom(int nextSendSecond) {
        countdownSeconds = nextSendSecond;
        startCountdown();
    }


    public void setLoginEnabled(boolean enable) {
        binding.wxShadow.setEnabled(enable);
    }

    /**
     * Passing the current type does nothing; any other value reruns the full layout refresh.
     */
    public void setType(int toastLoginType) {
        if (toastLoginType != type) {
            type = toastLoginType;
            refreshLayoutByType();
        }
    }

    @Override
    public void dismiss() {
        // Stops the countdown so the Timer thread does not keep posting label updates after the
        // dialog closes.
        if (countdownTimer != null) countdownTimer.cancel();
        super.dismiss();
    }

    @Override
    protected void initViews() {
        // An SMS request becomes one-tap verify when LoginHelper reports preLoginPassed; other
        // types are kept as given.
        if (type == TYPE_SMS_LOGIN)
            if (LoginHelper.getInstance().preLoginPassed) {
                type = TYPE_VERIFY;
            } else {
                type = TYPE_SMS_LOGIN;
            }
        refreshLayoutByType();
        setClickListeners(null, binding.closeIcon);
        setFlaggedClickListener(binding.loginText, REQ_CODE_TOP);
        setFlaggedClickListener(binding.verifyCodeText, REQ_CODE_SEND);
        setFlaggedClickListener(binding.wxShadow, REQ_CODE_PHONE);
        setFlaggedClickListener(binding.verifyShadow, REQ_CODE_OTHER);

        // The tip starts hidden, and showTipIfUnagreed takes alpha 0 to mean the tip is not shown.
        binding.guideLoginFrame.setAlpha(0);
        binding.checkBox.setOnClickListener(this::onAgreeClick);

        CommonUtils.applyClickEffect(binding.loginText);
    }

    @Override
    protected DialogLoginBinding createBinding() {
        return DialogLoginBinding.inflate(LayoutInflater.from(getContext()));
    }

    public boolean checkAgreed() {
        // A false result also fades in the tip as a side effect.
        if (!agreed) showTipIfUnagreed();
        return agreed;
    }

    public Activity getActivity() {
        return activity;
    }
}
