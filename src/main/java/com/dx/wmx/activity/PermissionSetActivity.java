/*
 * Shows a permission screen whose rows each show one grant state: storage, phone state, camera,
 * overlay and notifications, with status 1 for granted and 0 for not. initView inflates the view
 * binding, initListener maps each row to a handler, and onResume reads every state again, so the
 * rows update after the user comes back from a request or a settings page. Runtime permissions go
 * through XXPermissions. A normal case is an in-app request, and a permanently denied permission
 * opens its settings page instead. The battery and self-start rows open the general permission
 * page without showing a state, and the tutorial row shows a toast.
 */
package com.dx.wmx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.dx.wmx.R;
import com.dx.wmx.databinding.ActivityPermissionManagerLayoutBinding;
import com.dx.wmx.tool.common.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import core.PermissionRequestCallback;
import com.blankj.utilcode.util.StringUtils;

public class PermissionSetActivity extends BasePermissionActivity {
    /**
     * Holds the inflated layout. Its rows keep a status through setStatus and getStatus, and the
     * click handlers treat that status as the record of each grant.
     */
    private ActivityPermissionManagerLayoutBinding binding;


    /**
     * 刷新权限状态
     */
    private void refreshPermissionStatus() {
        // Each row gets 1 when XXPermissions reports the permission granted and 0 otherwise. The
        // storage, phone and camera handlers read these values back to decide whether to request.
        binding.storageView.setStatus(hasPermission(CommonUtils.getStoragePermission()) ? 1 : 0);
        binding.phoneView.setStatus(hasPermission(Manifest.permission.READ_PHONE_STATE) ? 1 : 0);
        binding.cameraView.setStatus(hasPermission(Manifest.permission.CAMERA) ? 1 : 0);
        binding.floatView.setStatus(hasPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) ? 1 : 0);
        // Notification state is read through the inherited isNotificationEnabled, not through
        // XXPermissions.
        binding.sysMsgView.setStatus(isNotificationEnabled() ? 1 : 0);
    }

    private boolean hasPermission(String permission) {
        return XXPermissions.isGranted(this, permission);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onStorageClick(View view) {
        // A row already at 1 ignores taps, so a granted permission is never requested again. The
        // overlay handler checks the grant itself instead of reading the row.
        if (binding.storageView.getStatus() == 0) {
            requestPermission(CommonUtils.getStoragePermission());
        }
    }

    private void onPhoneStateClick(View view) {
        if (binding.phoneView.getStatus() == 0) {
            requestPermission(Manifest.permission.READ_PHONE_STATE);
        }
    }

    private void onCameraClick(View view) {
        if (binding.cameraView.getStatus() == 0) {
            requestPermission(Manifest.permission.CAMERA);
        }
    }

    private void onOverlayClick(View view) {
        requestOverlayPermission();
    }

    private void onNotificationClick(View view) {
        requestNotificationPermission2();
    }

    private void onSettingsClick(View view) {
        openAppSettings();
    }

    private void onPermissionSettingsClick(View view) {
        openPermissionSettings();
    }

    @Override
    protected void initData() {

    }

    /**
     * Static because it uses no activity state. It only shows the tutorial text from R.string.x4
     * as a toast.
     */
    private static void onHelpClick(View view) {
        CommonUtils.showToast(StringUtils.getString(R.string.x4));
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which covers coming back from pages opened by
        // startPermissionActivity or openAppDetails.
        refreshPermissionStatus();
    }

    @Override
    protected void initListener() {

        binding.backImage.setOnClickListener(this::onBackClick);
        binding.storageView.setOnClickListener(view -> {
            onStorageClick(view);
        });
        binding.phoneView.setOnClickListener(this::onPhoneStateClick);
        binding.cameraView.setOnClickListener(this::onCameraClick);
        binding.floatView.setOnClickListener(this::onOverlayClick);
        binding.sysMsgView.setOnClickListener(this::onNotificationClick);
        binding.batteryView.setOnClickListener(this::onSettingsClick);
        binding.selfStartView.setOnClickListener(this::onPermissionSettingsClick);
        binding.permissionTutorials.setOnClickListener(PermissionSetActivity::onHelpClick);
    }

    @Override
    protected void initView() {
        // binding must be assigned here before initListener or refreshPermissionStatus
        // dereference it.
        binding = ActivityPermissionManagerLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.I;
    }

    /**
     * The permission list and the all-granted flag are ignored. Any result just refreshes every
     * row.
     */
    private void onPermissionResult(List permissions, boolean all) {
        refreshPermissionStatus();
    }

    /**
     * Static entry that passes a permission result to the given instance, which must not be null.
     */
    public static void notifyPermissionResult(PermissionSetActivity activity, List permissions, boolean all) {
        activity.onPermissionResult(permissions, all);
    }

    private void requestOverlayPermission() {
        // Requests the overlay permission only when it is missing. onGranted and onDenied are
        // empty, so the row changes at the next onResume refresh.
        if (!XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            XXPermissions.with(this).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {

                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                }
            });
        }
    }

    private void requestNotificationPermission2() {
        // When notifications are off, openAppDetails tries the inherited request. When they are
        // already on, the tap opens XXPermissions' notification settings page instead.
        if (!isNotificationEnabled()) {
            openAppDetails(this);
        } else {
            XXPermissions.startPermissionActivity(this, XXPermissions.NOTIFICATION_SERVICE);
        }
    }

    private void requestPermission(String permission) {
        // When XXPermissions.isPermanentDenied is true for the permission,
        // XXPermissions.startPermissionActivity is called instead of issuing a new request. Otherwise
        // the result arrives through PermissionRequestCallback.
        if (XXPermissions.isPermanentDenied(this, permission)) {
            XXPermissions.startPermissionActivity(this, permission);
        } else {
            XXPermissions.with(this).permission(permission).request(new PermissionRequestCallback(this));
        }
    }


    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionSetActivity.class);
        context.startActivity(intent);
    }

    private void openPermissionSettings() {
        // Opens XXPermissions' default permission page for this app. openAppSettings below makes
        // the same call.
        XXPermissions.startPermissionActivity(this);
    }


    private void openAppSettings() {
        XXPermissions.startPermissionActivity(this);
    }

    public void openAppDetails(Context context) {
        // If the inherited notification request throws, the exception is logged and the system
        // application details screen opens instead.
        try {
            requestNotificationPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts builds a package URI for this app, such as package:<applicationId>,
            // which is the form ACTION_APPLICATION_DETAILS_SETTINGS reads.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }


    }


    public void requestIgnoreBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older devices skip the
        // whole request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The system prompt opens only while the app is not already exempt from battery
            // optimization.
            if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }
}
