package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx.wmx.databinding.ActivityPermissionManagerLayoutBinding;
import com.dx.wmx.databinding.PermissionSetItemBinding;
import com.dx.wmx.dialog.CommonDialog;
import com.dx.wmx.widget.PermissionSetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permission request of the app's screens (BasePermissionActivity over XXPermissions)
 * and the permission screen's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSetActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers the system's permission dialog the way the user would. */
    private static void answer(PermissionSetActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no system permission dialog", request);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void aDeniedPermissionIsExplainedNextTimeAndAPermanentDenialSendsToSettings() {
        PermissionSetActivity activity = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        // First request: straight to the system dialog, which the user denies.
        activity.requestPermission(Manifest.permission.CAMERA, results::add);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of(false), results);

        // Second request: the rationale comes first; the system will not ask again, so its
        // confirm button sends the user to the app's settings page.
        activity.requestPermission(Manifest.permission.CAMERA, results::add);
        CommonDialog rationale = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertTrue(rationale.getContentView().getText().toString().contains("相机权限"));
        rationale.getBinding().confirmLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("相机权限被拒绝，请在设置开启", toast.getText().toString());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Granted in the settings: the next request reports it at once, with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.requestPermission(Manifest.permission.CAMERA, results::add);
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void theScreenShowsEachPermissionAndRereadsItOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<PermissionSetActivity> controller =
                Robolectric.buildActivity(PermissionSetActivity.class).setup();
        PermissionSetActivity activity = controller.get();
        ActivityPermissionManagerLayoutBinding rows = ActivityPermissionManagerLayoutBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        PermissionSetView camera = rows.cameraView;
        PermissionSetView phone = rows.phoneView;
        PermissionSetView overlay = rows.floatView;
        assertEquals(1, camera.getStatus());
        assertEquals(1, overlay.getStatus());
        assertEquals(0, phone.getStatus());
        assertEquals("开启权限", PermissionSetItemBinding.bind(phone).status.getText().toString());

        // Tapping a row that is off asks for it; the answer updates the row.
        phone.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, phone.getStatus());
        assertEquals("已开启", PermissionSetItemBinding.bind(phone).status.getText().toString());

        // The overlay is turned off in the system settings; coming back shows it.
        ShadowSettings.setCanDrawOverlays(false);
        controller.pause().resume();
        assertEquals(0, overlay.getStatus());
        assertFalse(activity.isFinishing());
    }
}
