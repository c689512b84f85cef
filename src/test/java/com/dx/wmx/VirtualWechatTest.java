package com.dx.wmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.dx.wmx.activity.BeautyTestActivity;
import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.activity.ShortCutFirstActivity;
import com.dx.wmx.activity.VipActivity;
import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.dialog.WxInstallDialog;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.relate.InstallManager;
import com.lody.virtual.client.core.f;
import com.lody.virtual.client.stub.StubActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AccountUtils;
import sdk.SdkTestSupport;
import stub.server.AccountRoutes;

/**
 * The virtual WeChat: launched with beauty from the preview page, installed from the server's
 * APK, pinned to the desktop and launched from that shortcut. The test plays Android where the
 * host starts the virtual app's window.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualWechatTest {
    private static final String WECHAT = "com.tencent.mm";
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The phone's shared storage, and the key-value store the beauty engine reads.
        ShadowEnvironment.addExternalDir("sdcard");
        MMKV.initialize(app);
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AccountUtils.saveUserInfo(null);
    }

    private void loginAsVip() throws Exception {
        LoginApi.bindWechatWithToken("wx-auth-code", "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        AccountRoutes.of(TestServer.server).users.get(0).vipExpireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        HeartBeatApi.sendHeartBeatWithCallback(null);
        SdkTestSupport.await(() -> AccountUtils.getUserInfo().isVip);
    }

    /** Installs WeChat (the main screen starts it, too) and returns the states it went through. */
    private List<InstallState> installWechat(Runnable whileObserved) throws Exception {
        List<InstallState> states = new ArrayList<>();
        Observer<InstallManager.InstallInfo> observer = info -> states.add(info.installState);
        InstallManager.getInstance().stateLiveData.observeForever(observer);
        whileObserved.run();
        InstallManager.getInstance().install(app);
        SdkTestSupport.await(() -> states.contains(InstallState.INSTALLED) || states.contains(InstallState.CHECK_FAILED));
        InstallManager.getInstance().stateLiveData.removeObserver(observer);
        return states;
    }

    /** Android bringing up the window the host asked for: the virtual WeChat's main page. */
    private StubActivity hostStartsWechat() {
        Intent started = shadowOf(app).getNextStartedActivity();
        while (started != null && !StubActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(StubActivity.class, started).setup().get();
    }

    @Test
    public void vipApplyToWechatShowsTheGuideThenLaunchesAndTheLaunchCallbackClosesThePage() throws Exception {
        loginAsVip();
        ShadowSettings.setCanDrawOverlays(true);
        installWechat(() -> { });
        BeautyTestActivity preview = Robolectric.buildActivity(BeautyTestActivity.class).setup().get();
        preview.findViewById(R.id.Ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide's three pages; its last button goes on to the launch.
        TextView next = ShadowDialog.getLatestDialog().findViewById(R.id.fp);
        for (int page = 0; page < 3; page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AccountUtils.shouldShowGuide());

        StubActivity wechat = hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponentName().getClassName());
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(wechat, "mTaskDescription");
        assertEquals("微信 (1)", task.getLabel());
        assertTrue(AccountUtils.isLaunchDone());
        assertTrue(preview.isFinishing());
        SdkTestSupport.await(() -> TestServer.server.records("weekly").size() == 1);
    }

    @Test
    public void aUserWithoutVipIsSentToTheVipPage() {
        BeautyTestActivity preview = Robolectric.buildActivity(BeautyTestActivity.class).setup().get();
        preview.findViewById(R.id.Ad).performClick();
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theInstallDialogFollowsTheDownloadAndInstallOfTheServersApk() throws Exception {
        Boolean[] installed = {null};
        WxInstallDialog[] dialog = {null};
        List<InstallState> states = installWechat(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            dialog[0] = new WxInstallDialog(main);
            dialog[0].setInstalledCallback(result -> installed[0] = result);
            dialog[0].show();
        });

        assertEquals(InstallState.CHECKING, states.get(0));
        assertTrue(states.indexOf(InstallState.DOWNLOADING) < states.indexOf(InstallState.INSTALLING));
        assertEquals(InstallState.INSTALLED, states.get(states.size() - 1));
        assertEquals(Boolean.TRUE, installed[0]);
        assertFalse(dialog[0].isShowing());
        assertTrue(f.i().V(WECHAT, 0, false));
    }

    @Test
    public void theDesktopShortcutIsPinnedOnceAndOpensTheVirtualWechat() throws Exception {
        installWechat(() -> { });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.to).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("com.tencent.mm@SPLTMY0", pinned.get(0).getId());
        assertEquals(View.GONE, main.findViewById(R.id.to).getVisibility());
        main.findViewById(R.id.L7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已成功添加Wego微信至桌面，请勿重复添加", toast.getText().toString());

        // The launcher opens the shortcut: WeChat comes up and its main page closes the entry.
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(ShortCutFirstActivity.class.getName(), shortcut.getComponent().getClassName());
        ShortCutFirstActivity entry = Robolectric.buildActivity(ShortCutFirstActivity.class, shortcut).setup().get();
        hostStartsWechat();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertTrue(AccountUtils.isLaunchDone());
    }
}
