/*
 * Runs the app's virtual WeChat flows under Robolectric against the server that TestServer starts
 * for the class. setUp resets the singletons, the account and the download folder, so each test
 * starts like a fresh process. Helpers log in with VIP status by editing the server's user and
 * sending a heartbeat. They install WeChat by watching InstallManager's LiveData until the install
 * ends, and they take the host's StubActivity start from the app's queue of started activities,
 * then build it as Android would. The tests then check dialogs, whether activities finish, pinned
 * shortcuts, floating windows and the records the server keeps.
 */
package com.dx.wmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dx.wmx.activity.BeautyTestActivity;
import com.dao.beauty.ui.EffectView;
import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.activity.PermissionRequestActivity;
import com.dx.wmx.activity.PersonCentreActivity;
import com.dx.wmx.activity.ShortCutFirstActivity;
import com.dx.wmx.activity.VipActivity;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.dialog.CommonDialog;
import com.dx.wmx.dialog.ConfirmDialog;
import com.dx.wmx.dialog.ShortcutDialog;
import com.dx.wmx.dialog.WxInstallDialog;
import com.dx.wmx.dialog.WxSetupDialog;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.relate.InstallManager;
import com.dx.wmx.tool.consts.AppDirs;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.StubActivity;
import com.tencent.mmkv.MMKV;
import com.xwx.CameraHook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AccountUtils;
import sdk.SdkTestSupport;
import stub.server.AccountRoutes;

/**
 * The virtual WeChat: launched with beauty from the preview page, installed from the server's
 * APK and repaired, pinned to the desktop and launched from that shortcut, its camera under the
 * floating beauty panel. The test plays Android where the host starts the virtual app's window,
 * and the virtual WeChat where it opens its camera.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualWechatTest extends TestServer {
    /**
     * Package name used to ask whether WeChat is installed; the pinned shortcut's id starts with
     * it.
     */
    private static final String WECHAT = "com.tencent.mm";
    private Application app;

    @Before
    public void setUp() {
        // The application Robolectric creates for each test; the other steps of setUp act on it.
        app = RuntimeEnvironment.getApplication();
        // The phone's shared storage, and the key-value store the beauty engine reads.
        ShadowEnvironment.addExternalDir("sdcard");
        MMKV.initialize(app);
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        // Granted up front so no flow stops at a permission request; the permission test denies
        // camera and audio itself.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Each test starts logged out; only tests that call loginAsVip have an account.
        AccountUtils.saveUserInfo(null);
        // A new process: no install under way, nothing downloaded.
        ReflectionHelpers.setStaticField(InstallManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AppStateStore.class, "instance", null);
        // Leaves no file from an earlier test in the download folder.
        FileUtils.deleteAllInDir(AppDirs.downloadDir);
    }

    @After
    public void logOut() {
        // Cleared again after each test, so no later test starts logged in.
        AccountUtils.saveUserInfo(null);
    }

    /**
     * This edits users.get(0), so it assumes the account this login uses is the server's first
     * user.
     */
    private void loginAsVip() throws Exception {
        LoginApi.bindWechatWithToken("wx-auth-code", "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        // Expiry set 30 days ahead, that is now plus 2,592,000,000 ms, so the heartbeat that
        // follows brings back an active VIP.
        AccountRoutes.of(server).users.get(0).vipExpireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        // No callback is passed; the wait on the next line is what sees the refreshed user info.
        HeartBeatApi.sendHeartBeatWithCallback(null);
        SdkTestSupport.await(() -> AccountUtils.getUserInfo().isVip);
    }

    /** Installs WeChat. */
    private void installWechat() throws Exception {
        // Waiting for either INSTALLED or CHECK_FAILED lets a failed check end the wait too,
        // instead of the wait running out.
        List<InstallState> states = new ArrayList<>();
        Observer<InstallManager.InstallInfo> observer = info -> states.add(info.installState);
        InstallManager.getInstance().stateLiveData.observeForever(observer);
        InstallManager.getInstance().install(app);
        SdkTestSupport.await(() -> states.contains(InstallState.INSTALLED) || states.contains(InstallState.CHECK_FAILED));
        // Removed so the list stops growing once this helper returns.
        InstallManager.getInstance().stateLiveData.removeObserver(observer);
    }

    /** The host's request to show a virtual app's window, or null. */
    private Intent nextStubStart() {
        // Each getNextStartedActivity call removes one intent from the queue. Starts that are not
        // StubActivity are dropped here, and a later call won't see them again.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The component is checked for null because an intent given only by action, such as
            // the settings request, has none.
            if (started.getComponent() != null && StubActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /** Android bringing up the window the host asked for: the virtual WeChat's main page. */
    private StubActivity hostStartsWechat() {
        // setup runs the activity through create, start and resume, which is where the virtual
        // WeChat's page comes up.
        return Robolectric.buildActivity(StubActivity.class, nextStubStart()).setup().get();
    }

    @Test
    public void vipApplyToWechatShowsTheGuideThenLaunchesAndTheLaunchCallbackClosesThePage() throws Exception {
        loginAsVip();
        // With the overlay already allowed, the launch goes on without the settings detour that
        // the second test walks through.
        ShadowSettings.setCanDrawOverlays(true);
        installWechat();
        BeautyTestActivity preview = Robolectric.buildActivity(BeautyTestActivity.class).setup().get();
        // The user is a VIP here, so the click leads to the guide dialog; idling the main looper
        // runs the posted work that shows it.
        preview.findViewById(R.id.Ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide's three pages; its last button goes on to the launch.
        TextView next = ShadowDialog.getLatestDialog().findViewById(R.id.fp);
        // The same button is clicked three times: the dialog reuses it on each page, and the third
        // click leaves the guide and starts the launch.
        for (int page = 0; page < 3; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AccountUtils.shouldShowGuide());

        // Takes the window start that the launch queued.
        StubActivity wechat = hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponentName().getClassName());
        // Read from Activity's private field, which holds the task description the page set.
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(wechat, "mTaskDescription");
        assertEquals("微信 (1)", task.getLabel());
        assertTrue(AccountUtils.isLaunchDone());
        assertTrue(preview.isFinishing());
        // The launch's report to the server is asynchronous, so the test waits for it. Exactly one
        // record means one report for one launch.
        SdkTestSupport.await(() -> server.records("weekly").size() == 1);
    }

    @Test
    public void theSecondQuickLaunchOffersTheShortcutThenAsksForTheOverlayInSettings() throws Exception {
        loginAsVip();
        // The guide is skipped, and a count of 1 makes this the second quick launch, the one that
        // offers the shortcut.
        AccountUtils.setShowGuide(false);
        AccountUtils.setLaunchCount(1);
        installWechat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.X2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortcutDialog);

        // Not now: without the overlay permission the confirm dialog asks for it, in settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.L2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.k3).performClick();
        // The confirm dialog opened settings for a result from main, so the result is handed back
        // through main.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // Granted before the result arrives, so the check made on return sees the overlay allowed.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountUtils.isLaunchDone());
        // The launch callback closed the setup dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxSetupDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aUserWithoutVipIsSentToTheVipPage() {
        // setUp left the user logged out, so there is no VIP: the click opens VipActivity and
        // starts nothing else.
        BeautyTestActivity preview = Robolectric.buildActivity(BeautyTestActivity.class).setup().get();
        preview.findViewById(R.id.Ad).performClick();
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void notInstalledTheQuickLaunchFollowsTheInstallOfTheServersApkThenStartsWechat() throws Exception {
        loginAsVip();
        AccountUtils.setShowGuide(false);
        // A count of 2 is past the shortcut offer (the test above uses 1), so the click goes to
        // the install dialog.
        AccountUtils.setLaunchCount(2);
        ShadowSettings.setCanDrawOverlays(true);
        // Not resumed yet; home.resume() below plays the return from the storage grant.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create().start();
        home.get().findViewById(R.id.X2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WxInstallDialog dialog = (WxInstallDialog) ShadowDialog.getLatestDialog();
        List<InstallState> states = new ArrayList<>();
        // Registered before the resume, so states.get(0) is the first state of this install run.
        InstallManager.getInstance().stateLiveData.observeForever(info -> states.add(info.installState));
        // Back from the storage grant, the home screen installs by itself.
        home.resume();
        SdkTestSupport.await(() -> states.contains(InstallState.INSTALLED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(InstallState.CHECKING, states.get(0));
        assertTrue(states.indexOf(InstallState.DOWNLOADING) < states.indexOf(InstallState.INSTALLING));
        assertFalse(dialog.isShowing());
        assertTrue(VirtualCore.get().V(WECHAT, 0, false));
        hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountUtils.isLaunchDone());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null here means the install queued only one window start, and the helper above already
        // consumed it.
        assertEquals(null, nextStubStart());
        // Back on the home screen, only the quick check runs and nothing starts WeChat again.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallState.INSTALLED, states.get(states.size() - 1));
        assertEquals(null, nextStubStart());
        // Whole InstallInfo objects are kept so the download progress can be checked below.
        List<InstallManager.InstallInfo> repair = new ArrayList<>();
        InstallManager.getInstance().stateLiveData.observeForever(repair::add);
        // observeForever delivers the LiveData's current value at once, so the INSTALLED state
        // left from the first install is cleared here.
        repair.clear();

        // The personal centre's one-click repair: uninstalled, downloaded again, installed.
        PersonCentreActivity centre = Robolectric.buildActivity(PersonCentreActivity.class).setup().get();
        // This opens a CommonDialog, and its confirm starts the repair.
        centre.findViewById(R.id.B2).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getBinding().confirmLayout.performClick();
        // Waits until the newest posted state is INSTALLED; the clear above keeps the earlier
        // install from counting.
        SdkTestSupport.await(() -> !repair.isEmpty() && repair.get(repair.size() - 1).installState == InstallState.INSTALLED);
        // At least one DOWNLOADING update must have progress strictly between 0 and 1000, so the
        // download reported progress partway through.
        assertTrue(repair.stream().anyMatch(info -> info.installState == InstallState.DOWNLOADING
                && info.progress > 0 && info.progress < 1000));
        assertTrue(VirtualCore.get().V(WECHAT, 0, false));
        // The repair installs WeChat without starting it.
        assertEquals(null, nextStubStart());
    }

    @Test
    public void wechatsRuntimePermissionsAreAskedBeforeItStartsAndADenialStartsNothing() throws Exception {
        // Installed while the permissions are still granted; they are denied only afterwards.
        installWechat();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Starts the entry the way a desktop shortcut does, flagged with the isShortcut extra.
        Intent shortcut = new Intent(app, ShortCutFirstActivity.class).putExtra("isShortcut", true);
        ShortCutFirstActivity entry = Robolectric.buildActivity(ShortCutFirstActivity.class, shortcut).setup().get();
        // With camera and audio denied, the entry opens PermissionRequestActivity instead of
        // starting WeChat's window.
        Intent ask = shadowOf(entry).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());

        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked));
        int denied = PackageManager.PERMISSION_DENIED;
        // Robolectric shows no system prompt, so the test delivers the denial itself.
        request.onRequestPermissionsResult(6, asked, new int[]{denied, denied});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isFinishing());
        assertEquals(null, nextStubStart());

        // A second request built from the same intent. The permissions are granted in the app
        // first, so any check made after the result sees them granted.
        request = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        shadowOf(app).grantPermissions(asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        request.onRequestPermissionsResult(6, asked, new int[]{granted, granted});
        assertEquals("com.tencent.mm.ui.LauncherUI", hostStartsWechat().getComponentName().getClassName());
    }

    @Test
    public void theBeautyPanelFloatsOverTheVirtualWechatWhileItsCameraIsOpen() {
        // The shadow window manager lists every view added as a window.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Plays the virtual WeChat opening its camera, which adds one window: the floating icon.
        CameraHook.onCameraOpened();
        List<View> shown = windows.getViews();
        assertEquals(1, shown.size());

        // A short tap on the floating icon opens the effect panel.
        View icon = shown.get(0).findViewById(R.id.Ke);
        // Down and up are sent at the same time and point, so no delay or movement separates them
        // and the icon treats them as a tap.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(windows.getViews().stream().anyMatch(view -> view instanceof EffectView));

        // Closing the camera removes every floating window, the effect panel included.
        CameraHook.onCameraClosed();
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void theDesktopShortcutIsPinnedOnceAndOpensTheVirtualWechat() throws Exception {
        installWechat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.to).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("com.tencent.mm@SPLTMY0", pinned.get(0).getId());
        // Once the shortcut is pinned, its add button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.to).getVisibility());
        // A second add shows a toast saying it is already on the desktop; it does not pin the
        // shortcut again.
        main.findViewById(R.id.L7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text is read from the message TextView inside its view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已成功添加Wego微信至桌面，请勿重复添加", toast.getText().toString());

        // The launcher opens the shortcut: WeChat comes up and its main page closes the entry.
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(ShortCutFirstActivity.class.getName(), shortcut.getComponent().getClassName());
        // Built from the pinned shortcut's own intent, as the launcher would start it.
        ShortCutFirstActivity entry = Robolectric.buildActivity(ShortCutFirstActivity.class, shortcut).setup().get();
        hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry finishes once WeChat's window has started.
        assertTrue(entry.isFinishing());
        assertTrue(AccountUtils.isLaunchDone());
    }
}
