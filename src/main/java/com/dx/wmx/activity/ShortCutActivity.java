/*
 * Acts as the launch target of a home-screen shortcut. It gives the splash base class a layout, an
 * ad container id and a try count, then gates the start of the com.tencent.mm package through
 * VirtualLaunchHelper in showMainActivity. The gates run in order: logged in and VIP, a heartbeat
 * reply, an install for the current virtual user, the overlay permission, then the storage
 * permission. The first failing gate posts a sticky EventBus message prefixed with "Short", opens
 * MainActivity and closes this page. When every gate passes, the app starts and a timer watches
 * for the launch to finish.
 */
package com.dx.wmx.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.HeartInfo;
import com.dx.wmx.dialog.PermissionRationaleDialog;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.PraiseApi;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.luncher.VirtualLaunchHelper;
import com.dx.wmx.tool.virtual.VirtualAppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lody.virtual.os.VUserManager;
import com.fentalix.sdk.join.BaseSplashActivity2;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AccountUtils;

/** 桌面快捷方式入口 */
public class ShortCutActivity extends BaseSplashActivity2 {

    /**
     * Set by the heartbeat callback just before checkPermissionsAndStart reads it. False means the
     * heartbeat returned an error.
     */
    private boolean hasUserInfo = false;
    private PermissionRationaleDialog dialog;

    @Override protected int adContainerId() {
        return R.id.md;
    }

    @Override protected int layoutId() {
        return R.layout.K;
    }

    @Override protected int maxTryCount() {
        return 2;
    }

    @Override protected String splashId() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override protected void onHandlePrivacy(OnAgreePrivacy onAgreePrivacy) {
        // 直接同意隐私协议
        onAgreePrivacy.onAgree();
    }

    @Override protected void showMainActivity() {
        try {
            // 检查登录和会员状态
            if (!AccountUtils.isLoggedIn()
                    || !AppStateStore.getInstance().isVip()) {
                showErrorAndExit("您的会员已过期或未登录，请先登录或购买会员");
                return;
            }
            // 发送心跳检测
            HeartBeatApi.sendHeartBeatWithCallback(new ResultCallback<HeartInfo>() {
                @Override public void onError(int code, String msg) {
                    hasUserInfo = false;
                    checkPermissionsAndStart();
                }

                @Override public void onSuccess(HeartInfo result) {
                    hasUserInfo = true;
                    checkPermissionsAndStart();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showErrorAndExit("微信启动失败，请重试");
        }
    }

    /** 检查权限并启动微信 */
    private void checkPermissionsAndStart() {
        if (!hasUserInfo) {
            showErrorAndExit("获取用户信息失败，请重试");
            return;
        }

        // 检查微信是否安装
        if (!isWechatInstalled()) {
            showErrorAndExit("微信安装中请稍后");
            return;
        }

        // 检查悬浮窗权限
        if (!XXPermissions.isGranted(this, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            showErrorAndExit("需要悬浮窗权限");
            return;
        }

        // 检查存储权限
        if (!XXPermissions.isGranted(this, CommonUtils.getStoragePermission())) {
            showErrorAndExit("需要存储权限");
            return;
        }

        // 所有检查通过，启动微信
        launchWechatClone();
        startCountdownWatch();
    }

    /** 检查微信是否安装 */
    private boolean isWechatInstalled() {
        return VirtualAppUtils.getInstalledAppInfo("com.tencent.mm", VUserManager.get().getUserHandle()) != null;
    }

    /** 启动微信 */
    private void launchWechatClone() {
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // Only the week number is compared, not the year. A saved time in week 10 and a current
        // time in week 11 cause one upload and save the current time, while the same week number
        // in another year causes none.
        final long lastStyleTime = AccountUtils.getLastWeekTime();
        Calendar lastWeekCalendar = Calendar.getInstance();
        lastWeekCalendar.setTimeInMillis(lastStyleTime);
        int lastWeek = lastWeekCalendar.get(Calendar.WEEK_OF_YEAR);

        // 每周更新一次风格
        if (currentWeek != lastWeek) {
            PraiseApi.uploadBeautyStyle();
            AccountUtils.saveLastWeekTime(calendar.getTimeInMillis());
        }

        // Launches for the current virtual user handle, the same one isWechatInstalled checked.
        VirtualLaunchHelper launchHelper = new VirtualLaunchHelper(this, VUserManager.get().getUserHandle(),
                "com.tencent.mm");
        launchHelper.start();
    }

    /** 开启计时器轮询，启动完成或超过10秒后关闭页面 */
    private void startCountdownWatch() {
        // Resets the launched flag before polling. The first check runs after 1000 ms and then
        // every 200 ms, so a tick at 10 200 ms closes the page even if isLaunchDone never turned
        // true. Cancelling the timer stops further ticks.
        AccountUtils.setWechatLaunched(false);
        final long startMillis = System.currentTimeMillis();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                if (AccountUtils.isLaunchDone()
                        || System.currentTimeMillis() - startMillis > 10 * 1000) {
                    finish();
                    timer.cancel();
                }
            }
        }, 1000, 200);
    }

    /** 显示错误信息并退出 */
    private void showErrorAndExit(String message) {
        // A sticky post keeps the message for a subscriber that registers later. For example, a
        // missing overlay permission posts "Short需要悬浮窗权限".
        EventBus.getDefault().postSticky("Short" + message);
        MainActivity.launch(this);
        finish();
    }

}
