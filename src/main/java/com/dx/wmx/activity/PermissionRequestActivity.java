/*
 * A caller opens this page through requestPermissions, which packs the permission list, app name,
 * virtual user id, package and request code into intent extras. onCreate reads them back and
 * closes the page at once if the list or the package is absent. Otherwise it builds the helper
 * from the user id and package before asking the system. The system's answer comes to
 * onRequestPermissionsResult, which hands it on unchanged, carrying the request code given at the
 * start.
 */
package com.dx.wmx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dx.wmx.tool.luncher.VirtualLaunchHelper;

/**
 * Asks for the runtime permissions a virtual app needs before it starts; the answer goes to
 * VirtualLaunchHelper, which launches the app on a grant and closes this page.
 */
public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_APP_NAME = "app_name";
    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_PACKAGE = "package";
    private static final String EXTRA_REQUEST_CODE = "request_code";

    private VirtualLaunchHelper launchHelper;

    public static void requestPermissions(Activity activity, String[] permissions, String appName, int userId, String packageName, int requestCode) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_APP_NAME, appName)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_PACKAGE, packageName)
                .putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        // With no permissions to ask for or no package to launch there is nothing to do, so the
        // page closes; launchHelper is left unset in that case.
        if (permissions == null || packageName == null) {
            finish();
            return;
        }
        // A missing user id falls back to 0, as does a missing request code below.
        launchHelper = new VirtualLaunchHelper(this, intent.getIntExtra(EXTRA_USER_ID, 0), packageName);
        // Only on a first creation: a page recreated after a configuration change or restore does
        // not ask a second time and waits for the pending result instead.
        if (savedInstanceState == null) {
            requestPermissions(permissions, intent.getIntExtra(EXTRA_REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        launchHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
