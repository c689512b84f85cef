/*
 * Wraps XXPermissions requests for subclass screens with an explanation dialog and result
 * callbacks. requestPermission is the entry point. Permissions for which
 * AccountUtils.needsRationale is false are requested at once, and permissions already granted
 * report true. Any other permission shows a CommonDialog that either reports false or hands on to
 * requestPermissionWithRationale, which logs an event and then either requests the permission or
 * sends the user to its settings page. notificationState keeps the last seen storage-permission
 * grant so checkPermissionChanged can tell when it flips, and a separate ConfirmDialog path asks
 * for the overlay permission.
 */
package com.dx.wmx.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.dialog.CommonDialog;
import com.dx.wmx.dialog.ConfirmDialog;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.virtual.ResultCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.core.AccountUtils;
import app.core.EventTracker;
import com.hjq.permissions.OnPermissionCallback;

public abstract class BasePermissionActivity extends BaseActivity {
    /**
     * Null until the first check. It holds the storage-permission grant, not notification state,
     * as the string "true" or "false".
     */
    private String notificationState;
    private ConfirmDialog floatWindowDialog;

    /**
     * Kept so onGranted in requestPermissionWithRationale can dismiss it. Each call to
     * requestPermission that shows a dialog replaces it.
     */
    private CommonDialog rationaleDialog;

    /**
     * 权限说明弹框点击回调
     */
    private void onRationaleResult(ResultCallback<Boolean> yes, StringBuilder sb, String permission, View view, int part, CommonDialog dialog) {
        // Part 0 reports false and closes the dialog. Part 1 requests the permission using the
        // label built in requestPermission, then closes the dialog without waiting for the system
        // result. Any other part leaves the dialog open.
        switch (part) {
            case 0:
                if (yes != null) {
                    yes.onResult(false);
                }
                dialog.dismiss();
                break;
            case 1:
                requestPermissionWithRationale(sb.toString(), permission, yes);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 悬浮窗权限申请弹框
     */
    private void onFloatWindowResult(View view, int part, ConfirmDialog dialog) {
        if (part == 0) {
            dialog.dismiss();
        } else if (part == 1) {
            // Uses the view's Context for the request, and the dialog is dismissed as soon as the
            // request is made rather than after the user answers.
            XXPermissions.with(view.getContext()).permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {

                }
            });
            dialog.dismiss();
        }
    }

    /**
     * 因引导拒绝权限申请
     */
    private void requestPermissionWithRationale(String rationale, String permission, ResultCallback<Boolean> yes) {

        // Logs a display event whose id and label depend on the permission. The two storage
        // permissions share one event, and any other permission logs nothing.
        switch (permission) {
            case "android.permission.READ_PHONE_STATE":
                EventTracker.onEvent("100103", "展现_电话权限（识别码）_对话框");
                break;
            case "android.permission.CAMERA":
                EventTracker.onEvent("100104", "展现_摄像头权限_对话框");
                break;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                EventTracker.onEvent("100106", "展现_存储权限_对话框");
                break;
        }
        // For a permanently denied permission, a toast shows the label plus the denial text and
        // the permission's settings page opens. yes is not called on this branch.
        if (XXPermissions.isPermanentDenied(this, permission)) {
            ToastUtils.showLong(rationale + "被拒绝，请在设置开启");
            XXPermissions.startPermissionActivity(this,permission);
        } else {
            XXPermissions.with(this).permission(permission).request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (yes != null) {
                        yes.onResult(false);
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // rationaleDialog refers to the latest dialog shown by requestPermission,
                    // which may not be the one that started this request.
                    if (rationaleDialog != null) {
                        rationaleDialog.dismiss();
                    }
                    if (yes != null) {
                        yes.onResult(true);
                    }
                }
            });
        }


    }

    /**
     * Skips any dialog. It records the request with AccountUtils, then asks the system and maps
     * onDenied to false and onGranted to true. It does not first check whether the permission is
     * already held.
     */
    private void requestPermissionDirectly(String permission, ResultCallback<Boolean> yes) {
        AccountUtils.markRequested(permission);
        XXPermissions.with(this).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (yes != null) {
                    yes.onResult(false);
                }

            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (yes != null) {
                    yes.onResult(true);
                }
            }
        });
    }


    private void openUserSettingIfNeeded() {
        if (!XXPermissions.isGranted(this,
                "android.permission.CAMERA"
                , CommonUtils.getStoragePermission()
                , "android.permission.READ_PHONE_STATE")
                && !(this instanceof UserSettingActivity)) {
            startActivity(new Intent(this, UserSettingActivity.class));
        }

    }


    /**
     * 验证权限是否发生改变
     */
    public boolean checkPermissionChanged() {
        // The first call only records the baseline and returns true. Later calls return true only
        // when the grant state differs from the stored one, and they store the new state. For
        // example, stored "false" and now granted gives "true" and returns true, and an immediate
        // second call returns false.
        if (notificationState == null) {
            notificationState = XXPermissions.isGranted(this
                    , CommonUtils.getStoragePermission())
                    ? "true" : "false";
            return true;
        } else {
            String cur = XXPermissions.isGranted(this
                    , CommonUtils.getStoragePermission())
                    ? "true" : "false";
            if (notificationState.equals(cur)) {
                return false;
            } else {
                notificationState = cur;
                return true;
            }
        }
    }

    /**
     * 申请通知栏权限
     */
    protected void requestNotificationPermission() {
        XXPermissions.with(this).permission(XXPermissions.NOTIFICATION_SERVICE).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }
        });

    }

    /**
     * 切换悬浮弹框页面
     */
    public void toggleFloatWindowDialog() {
        // When the overlay permission is granted, any open dialog is closed and the field is
        // cleared. Otherwise a new ConfirmDialog is created and shown on every call, replacing the
        // field's reference.
        if (XXPermissions.isGranted(this, android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (floatWindowDialog != null) {
                floatWindowDialog.dismiss();
                floatWindowDialog = null;
            }
        } else {
            floatWindowDialog = new ConfirmDialog(this, this::onFloatWindowResult);
            floatWindowDialog.show();
        }
    }

    protected boolean isNotificationEnabled() {
        // Any exception from the system lookup is printed and treated as notifications being
        // disabled.
        try {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void refreshNotificationState() {
        // Resets the baseline without reporting a change, so the next checkPermissionChanged
        // compares against the state as of now.
        notificationState =
                XXPermissions.isGranted(this, CommonUtils.getStoragePermission()) ? "true" : "false";

    }

    /**
     * 申请某权限
     */
    public void requestPermission(String permission, ResultCallback<Boolean> yesIf) {
        // This check comes before the granted check, so permissions that skip the rationale are
        // requested even when already held, and each such call goes through markRequested.
        if (!AccountUtils.needsRationale(permission)) {
            requestPermissionDirectly(permission, yesIf);
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (XXPermissions.isGranted(this, permission)) {
            if (yesIf != null) yesIf.onResult(true);
            return;
        }
        // Only phone state, camera and the two storage permissions get a label. For any other
        // permission sb stays empty and the message names nothing.
        switch (permission) {
            case "android.permission.READ_PHONE_STATE":
                sb.append("设备权限");
                break;
            case "android.permission.CAMERA":
                sb.append("相机权限");
                break;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                sb.append("存储权限");
                break;
        }
        String tipStr = "您需要同意并授权" + sb.toString() + "后，才可保证微格视频美颜正常使用，如您不同意该权限，很遗憾我们将无法为您提供服务！";
        rationaleDialog = new CommonDialog(this)
                .setTitleText("提醒")
                .setCancelText("仍不同意")
                .setConfirmText("开启权限")
                .setContentText(tipStr);
        // sb and permission are captured so the confirm path can reuse the same label in the
        // permanent-denial toast.
        rationaleDialog.setCallback((v, p, d) -> onRationaleResult(yesIf, sb, permission, v, p, d));
        rationaleDialog.show();

    }


}
