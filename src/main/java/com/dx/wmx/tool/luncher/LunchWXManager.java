/*
 * Runs the launch flow for the virtual com.tencent.mm package for one BasePermissionActivity.
 * onLaunchClicked sends non-VIP users to VipActivity. VIP users pass an optional guide dialog, a
 * shortcut offer on their second launch, an overlay permission dialog and a storage permission
 * request. showLaunchDialog then picks a dialog by install state, and startVirtualWeChat hands off
 * to VirtualLaunchHelper. Each step continues the chain from a dialog or permission callback
 * rather than by returning, and the dialog fields are kept so the lifecycle observer can dismiss
 * them on destroy.
 */
package com.dx.wmx.tool.luncher;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AccountUtils;
import app.core.EventTracker;
import com.hjq.permissions.OnPermissionCallback;

import com.blankj.utilcode.util.Utils;
import com.dx.wmx.activity.BasePermissionActivity;
import com.dx.wmx.activity.BeautyTestActivity;
import com.dx.wmx.activity.VipActivity;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.dialog.ConfirmDialog;
import com.dx.wmx.dialog.GuideWxDialog;
import com.dx.wmx.dialog.ShortcutDialog;
import com.dx.wmx.dialog.WxInstallDialog;
import com.dx.wmx.dialog.WxSetupDialog;
import com.dx.wmx.http.PraiseApi;
import com.dx.wmx.relate.InstallManager;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.shortcut.ShortcutHelper;
import com.hjq.permissions.XXPermissions;

import java.util.Calendar;
import java.util.List;

public class LunchWXManager {

    private final BasePermissionActivity activity;
    private WxSetupDialog activeDialog;
    private boolean shortcutChecked = false;
    /**
     * When setCheckShortcut sets this to false, proceedLaunch never offers the shortcut dialog.
     */
    private boolean checkShortcut = true;
    /**
     * Created the first time it is needed and reused after that, unlike activeDialog, which is
     * replaced on each call.
     */
    private WxInstallDialog permissionDialog;
    private ConfirmDialog overlayDialog;
    private VirtualLaunchHelper launchHelper;

    public LunchWXManager(BasePermissionActivity activity) {
        this.activity = activity;
        registerLifecycleObserver();
    }

    private void onDialogAgreed(Boolean agreed) {
        if (agreed) {
            checkOverlayPermission();
        }
    }

    /**
     * Button 0 only closes the dialog. Button 1 asks XXPermissions for the system alert window
     * permission and closes the dialog at once, without waiting for the answer; the flow goes on
     * to requestOverlayPermission only if the grant arrives, and a denial ends it.
     */
    private void handleOverlayDialogClick(View view, int which, ConfirmDialog dialog) {
        switch (which) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                XXPermissions.with(view.getContext())
                        .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> list, boolean b) {
                                requestOverlayPermission();
                            }

                            @Override
                            public void onDenied(List<String> list, boolean b) {

                            }
                        });
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Sends the weekly report at most once per week number. If the last report was stamped in week
     * 10 and today falls in week 11, it reports and stores now; a second launch in week 11 skips
     * the report. The package is then started for virtual user 0.
     */
    private void startVirtualWeChat() {
        Calendar calendar = Calendar.getInstance();
        int weekNow = calendar.get(Calendar.WEEK_OF_YEAR);

        // 获取上次记录的周数
        long cache = AccountUtils.getLastReportTime();
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(cache);
        int weekLast = lastCal.get(Calendar.WEEK_OF_YEAR);

        // 如果周数不同，则更新上报并重置缓存
        if (weekNow != weekLast) {
            PraiseApi.reportWeekly();

            AccountUtils.setLastReportTime(calendar.getTimeInMillis());
        }

        launchHelper = new VirtualLaunchHelper(activity, 0, "com.tencent.mm");
        launchHelper.start();
    }

    /**
     * INSTALLED starts the app before showing the setup dialog. INSTALLING shows the dialog in its
     * installing mode and starts the app only when its install callback reports success. Any other
     * state shows the install dialog. In BeautyTestActivity, dismissing either setup dialog
     * finishes the activity.
     */
    private void showLaunchDialog() {
        InstallState state = AppStateStore.getInstance().getInstallState();
        if (state == InstallState.INSTALLED) {
            startVirtualWeChat();
            activeDialog = new WxSetupDialog(activity, false);
            if (activity instanceof BeautyTestActivity) {
                activeDialog.setOnDismissListener(this::finishOnDismiss);
            }
            activeDialog.show();
        } else if (state == InstallState.INSTALLING) {
            activeDialog = new WxSetupDialog(activity, true);
            activeDialog.setInstallCallback(this::onVirtualPermissionResult);
            if (activity instanceof BeautyTestActivity) {
                activeDialog.setOnDismissListener(this::finishOnDismissCallback);
            }
            activeDialog.show();
        } else {
            if (permissionDialog == null) {
                permissionDialog = new WxInstallDialog(activity);
                permissionDialog.setCallback(LunchWXManager::handleSyncDialogClick);
                permissionDialog.setFinishedCallback(this::onDialogAgreed);
            }
            permissionDialog.show();
        }
    }

    /**
     * If the permission is already granted, it drops any leftover ConfirmDialog and moves on;
     * otherwise it shows a new ConfirmDialog whose buttons go to handleOverlayDialogClick.
     */
    private void checkOverlayPermission() {
        if (XXPermissions.isGranted(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (overlayDialog != null) {
                overlayDialog.dismiss();
                overlayDialog = null;
            }
            requestOverlayPermission();
        } else {
            overlayDialog = new ConfirmDialog(activity, this::handleOverlayDialogClick);
            overlayDialog.show();
        }
    }

    /**
     * Requests the storage permission from CommonUtils through the activity; only an agreed result
     * goes on to showLaunchDialog.
     */
    private void requestOverlayPermission() {
        activity.requestPermission(CommonUtils.getStoragePermission(), this::onRequestResult);
    }

    private void showStartupDialog() {
        if (AccountUtils.shouldShowGuide()) {
            GuideWxDialog guideDialog = new GuideWxDialog(activity);
            guideDialog.setGuideFinishListener(this::proceedLaunch);
            guideDialog.show();
        } else {
            proceedLaunch();
        }
    }

    /**
     * Each VIP pass through here raises the launch count by one. It stops to show the shortcut
     * dialog only when the new count is exactly 2, the shortcut is not pinned, and checkShortcut
     * is set. For example, the first launch stores 1 and continues, the second stores 2 and shows
     * the dialog, and the third stores 3 and continues.
     */
    private void proceedLaunch() {
        if (AppStateStore.getInstance().isVip()) {
            int count = AccountUtils.getLaunchCount() + 1;
            AccountUtils.setLaunchCount(count);
            // The shortcut id joins the package name, a fixed suffix and the current virtual user
            // handle.
            final boolean isShowed = ShortcutHelper.isShortcutPinned("com.tencent.mm@SPLTMY" + com.lody.virtual.os.VUserManager.get().getUserHandle());

            // 第1次打开不弹快捷方式弹窗, 如果已经添加也不弹快捷方式弹窗
            if (count == 2 && !isShowed && checkShortcut) {
                ShortcutDialog dialog = new ShortcutDialog(activity);
                dialog.setCallback(this::handleShortcutDialogClick);
                dialog.show();
                EventTracker.onEvent("101200", "展现_快捷方式弹窗");
                return;
            }
            checkOverlayPermission();
        } else {
            checkOverlayPermission();
        }
    }

    private void openVipPage() {
        EventTracker.onEvent("100500", "展现_支付页->调试效果");
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    public void onLaunchClicked() {
        if (!AppStateStore.getInstance().isVip()) {
            openVipPage();
        } else {
            showStartupDialog();
        }
    }

    private void registerLifecycleObserver() {
        activity.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Dismissed on destroy so the dialogs do not outlive their activity's window.
                if (activeDialog != null && activeDialog.isShowing()) {
                    activeDialog.dismiss();
                }
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                if (overlayDialog != null) {
                    overlayDialog.dismiss();
                }
            }

            // On every resume of a BeautyTestActivity this runs InstallManager.install, but only
            // once the storage permission is granted.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (activity instanceof BeautyTestActivity) {
                    syncRelateDataOnResume();
                }
            }
        });
    }

    private void syncRelateData() {
        InstallManager.getInstance().install(Utils.getApp());
    }

    private void syncRelateDataOnResume() {
        if (XXPermissions.isGranted(activity, CommonUtils.getStoragePermission())) {
            syncRelateData();
        }
    }

    private void onRequestResult(Boolean agreed) {
        if (agreed) {
            showLaunchDialog();
        }
    }

    /**
     * Close dismisses the dialog and continues to the overlay check. Add dismisses it and pins the
     * shortcut but does not continue, so that launch ends there. Each button logs its own event.
     */
    private void handleShortcutDialogClick(View view, int which, ShortcutDialog shortcutDialog) {
        switch (which) {
            case 0: {
                shortcutDialog.dismiss();
                EventTracker.onEvent("101201", "快捷方式弹窗_点击关闭");
                checkOverlayPermission();
                break;
            }
            case 1: {
                shortcutDialog.dismiss();
                ShortcutHelper.addWechatShortcut(activity);
                EventTracker.onEvent("101202", "快捷方式弹窗_点击添加");
                break;
            }
        }
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    private void onVirtualPermissionResult(Boolean success) {
        if (success) {
            startVirtualWeChat();
        }
    }

    private void finishOnDismissCallback(DialogInterface dialogInterface) {
        activity.finish();
    }

    /**
     * Only button 9 starts InstallManager.install; any other value does nothing here.
     */
    private static void handleSyncDialogClick(View v, int btn, WxInstallDialog dialog) {
        if (btn == 9) {
            InstallManager.getInstance().install(Utils.getApp());
        }
    }

    public void setCheckShortcut(boolean checkShortcut) {
        this.checkShortcut = checkShortcut;
    }
}
