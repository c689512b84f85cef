/*
 * Callback for permission requests: rationale needed, all granted, or denied, each with the
 * permission names.
 */
package com.dx.wmx.tool.permission.nomal;

import androidx.annotation.NonNull;

public interface PermissionCallback {


    /**
     * 需要向用户说明这些权限的作用
     */
    void onRationale(@NonNull String[] permissions);


    /**
     * 当权限全部拿到
     */
    void onGranted(@NonNull String[] permissions);


    /**
     * 当权限被拒绝
     */
    void onDenied(@NonNull String[] permissions);
}
