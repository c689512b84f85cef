/*
 * Checks and requests runtime permissions under a single request code. checkAndRequest asks only
 * for the permissions still missing and logs a tracking event for each camera, phone-state or
 * storage one. The caller's permission-result callback then passes the system's answer to
 * handleResult. That method turns it into GRANTED, DENIED or WAIT.
 */
package com.dx.wmx.tool.permission.nomal;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.core.EventTracker;
import com.dx.wmx.tool.common.CommonUtils;

public class PermissionRequester {

    /**
     * 权限申请请求码
     */
    public static final int REQUEST_CODE = 2000;


    public static void requestFromActivity(@NonNull Activity activity, @NonNull String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Requests made this way report back to the fragment's result callback, not the activity's.
     */
    public static void requestFromFragment(Fragment fragment, String[] permissions) {
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    //    1. 检查是否已经授权
//    2. 如果没有授权，调起授权申请
//    3. 最终的授权结果由 handleResult 判断
    public static PermissionStatus checkAndRequest(Activity activity, String... permissions) {
        List<String> needRequestPermission = new ArrayList<>();
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            boolean isGranted = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                final String permission = permissions[i];
                if (Manifest.permission.CAMERA.equals(permission)) {
                    EventTracker.onEvent("100104", "展现_摄像头权限_对话框");
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    EventTracker.onEvent("100103", "展现_电话权限（识别码）_对话框");
                } else if (CommonUtils.getStoragePermission().equals(permission)) {
                    EventTracker.onEvent("100106", "展现_存储权限_对话框_写入");
                } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    EventTracker.onEvent("100106", "展现_存储权限_对话框_读取");
                }
                // Every missing permission is requested, whether or not it matched a tracked type.
                needRequestPermission.add(permission);
            }
        }
        if (!needRequestPermission.isEmpty()) {
            requestFromActivity(activity, needRequestPermission.toArray(new String[needRequestPermission.size()]));
        }
        // GRANTED only when nothing is missing, including an empty argument list. WAIT means a
        // request was sent and the answer comes through handleResult.
        return needRequestPermission.size() <= 0 ? PermissionStatus.GRANTED : PermissionStatus.WAIT;
    }


    /**
     * Only denials of names listed in pers count. Example: CAMERA and storage are requested,
     * storage is denied, and pers holds only CAMERA, so the result is GRANTED. With an empty pers,
     * any non-empty result is GRANTED.
     */
    public static PermissionStatus handleResult(int requestCode, String[] permissions, int[] grantResults, String... pers) {
        if (requestCode == REQUEST_CODE) {
            int length = permissions.length;
            // An empty permissions array means the request was interrupted, so the status stays
            // WAIT.
            if (length == 0) { // 请求被中断，视为取消
                return PermissionStatus.WAIT;
            }
            // default all grant
            boolean isAllGrant = true;
            for (int i = 0; i < length; i++) {
                // grantResults is indexed alongside permissions, so both arrays must be the same
                // length.
                boolean isCurrentGrant = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (!isCurrentGrant) {// 未授权
                    for (String permission : pers) {
                        if (TextUtils.equals(permission, permissions[i])) {
                            isAllGrant = false;
                        }
                    }
                }
            }
            if (isAllGrant) { // 全部授权成功
                return PermissionStatus.GRANTED;
            }

            if (!isAllGrant) { // 拒绝授权
                return PermissionStatus.DENIED;
            }
        }
        return PermissionStatus.WAIT;
    }


    public enum PermissionStatus {
        GRANTED("已授权"), // 系统权限已获取
        DENIED("未授权"), // 系统权限已被拒绝
        WAIT("等待授权");

        /**
         * A Chinese label for the status, returned by stringValue().
         */
        String stringValue;

        PermissionStatus(String desc) {
            this.stringValue = desc;
        }

        public String stringValue() {
            return stringValue;
        }
    }


}
