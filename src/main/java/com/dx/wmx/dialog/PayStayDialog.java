/*
 * Fixed-size offer dialog that shows a content line and a live expiry countdown, and closes itself
 * when the countdown runs out. Nothing runs until the caller invokes startCountdown. That method
 * styles the content, shows the starting time and, for a positive time, starts a Timer whose ticks
 * decrement remainingSeconds on the timer thread and post the refreshed label through
 * AsyncTasks.runOnMain. dismiss cancels the timer.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;
import com.dx.wmx.databinding.DialogPayStayBinding;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PayStayDialog extends BaseDialog<PayStayDialog, DialogPayStayBinding> {

    private String content; // 弹窗内容
    /**
     * Once counting starts, only the timer thread decrements this.
     */
    private long remainingSeconds; // 剩余时间
    private Timer countdownTimer;

    public PayStayDialog(@NonNull Context context, String content, long time) {
        super(context);
        this.remainingSeconds = time;
        this.content = content;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 取消计时器
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void initViews() {
        setClickListeners(binding.ivDialog, binding.ivClose);
    }

    @Override
    protected int[] getWindowSize() {
        // Fixed size, SizeUtils.dp2px(246) wide by SizeUtils.dp2px(397) high, returned as width then height.
        int width = SizeUtils.dp2px(246);
        int height = SizeUtils.dp2px(397);
        return new int[]{width, height};
    }

    @Override
    protected DialogPayStayBinding createBinding() {
        return DialogPayStayBinding.inflate(LayoutInflater.from(getContext()));
    }

    public void startCountdown() {
        if (!TextUtils.isEmpty(content)) {
            // Content shorter than five characters is shown plain. Otherwise characters 0–1, 2–4
            // and 5 onward become three spans with the middle one at 28 dp; for example, "ABCDEFG"
            // gives "AB", "CDE" enlarged, then "FG".
            if (content.length() < 5) {
                binding.tvContent.setText(content);
            } else {
                String first = content.substring(0, 2);
                String middle = content.substring(2, 5);
                String end = content.substring(5);
                binding.tvContent.setText(end);
                SpanUtils.with(binding.tvContent)
                        .append(first)
                        .append(middle).setFontSize(28, true)
                        .append(end).create();
            }
        }
        showRemainingTime(remainingSeconds);
        // A zero or negative time only shows the label; no timer starts and the dialog does not
        // close itself.
        if (remainingSeconds > 0) {
            // 启动计时器
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The check runs before the decrement, so the counter passes zero before the
                    // dialog closes. Starting at 2, refreshes show 1, 0 and -1 at 1, 2 and 3 s,
                    // and the dismiss is posted at 4 s.
                    if (remainingSeconds < 0) {
                        countdownTimer.cancel();
                        // 倒计时结束
                        AsyncTasks.runOnMain(this::closeDialog);
                        return;
                    }

                    remainingSeconds--;
                    AsyncTasks.runOnMain(this::refreshRemainingTime);
                }

                private void refreshRemainingTime() {
                    showRemainingTime(remainingSeconds);
                }

                private void closeDialog() {
                    dismiss();
                }
            }, 1000, 1000);
        }
    }

    // 显示剩余时间
    public void showRemainingTime(long time) {
        SpanUtils.with(binding.tvTime)
                .appendImage(R.mipmap.u, 1)
                .append(" 还有：")
                .append(CommonUtils.formatTime(time)).setFontSize(20, true)
                .append(" 失效").create();
    }
}
