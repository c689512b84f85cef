/*
 * Handles a shortcut tap with minimal checks. When VirtualCore.get().V returns true, it starts the
 * com.tencent.mm package right away, and otherwise it hands off to ShortCutActivity and closes. On
 * the direct path it registers a receiver for the launcher-UI action, starts the launch and runs
 * the same 10-second watch as ShortCutActivity. onDestroy unregisters that receiver.
 */
package com.dx.wmx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dx.wmx.broadcast.MyBroadcast;
import com.dx.wmx.tool.luncher.VirtualLaunchHelper;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VUserManager;

import java.util.Timer;
import java.util.TimerTask;

import app.core.AccountUtils;

/**
 * 桌面快捷方式入口
 */
public class ShortCutFirstActivity extends Activity {

    private MyBroadcast launchedReceiver;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays false when V throws, which sends the tap to ShortCutActivity.
        boolean isInstall = false;
        try {
            isInstall = VirtualCore.get().V("com.tencent.mm", 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isInstall) {
            // Also closes as soon as WeChat's main page comes up in the virtual space.
            launchedReceiver = new MyBroadcast(this);
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
            ContextCompat.registerReceiver(this, launchedReceiver,
                    new IntentFilter("va:com.tencent.mm.ui.LauncherUI"), ContextCompat.RECEIVER_NOT_EXPORTED);
            launchWechatClone();
            startCountdownWatch();
        } else {
            startActivity(new Intent(this, ShortCutActivity.class));
            finish();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the hand-off branch ran, since the receiver is only created on the direct
        // launch path.
        if (launchedReceiver != null) {
            unregisterReceiver(launchedReceiver);
        }
    }

    /**
     * 启动微信
     */
    private void launchWechatClone() {
        VirtualLaunchHelper launchHelper = new VirtualLaunchHelper(this, VUserManager.get().getUserHandle(),
                "com.tencent.mm");
        launchHelper.start();
    }


    /**
     * 开启计时器轮询，启动完成或超过10秒后关闭页面
     */
    private void startCountdownWatch() {
        // Resets the launched flag before the first check 1000 ms later. Later checks follow every
        // 200 ms, and the timer is cancelled once the page finishes.
        AccountUtils.setWechatLaunched(false);
        final long startMillis = System.currentTimeMillis();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (AccountUtils.isLaunchDone() || System.currentTimeMillis() - startMillis > 10 * 1000) {
                    finish();
                    timer.cancel();
                }
            }
        }, 1000, 200);
    }

}
