/*
 * Forwards the permission library's result to PermissionSetActivity.notifyPermissionResult, the
 * same way for a grant and a denial.
 */
package core;

import com.dx.wmx.activity.PermissionSetActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * The permission screen's request result: granted or denied, the screen re-reads its rows.
 */
public class PermissionRequestCallback implements OnPermissionCallback {
    private final PermissionSetActivity activity;

    public PermissionRequestCallback(PermissionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        PermissionSetActivity.notifyPermissionResult(activity, permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial always reports false for all, and the never flag (permanently denied) is not
        // passed on.
        PermissionSetActivity.notifyPermissionResult(activity, permissions, false);
    }
}
