/*
 * Shows the profile page: account name, VIP expiry, phone binding, notification and shortcut
 * switches, and entries for wallet, settings, sharing, logout and a repair of the virtual
 * com.tencent.mm install. refreshUserInfo is the single place that maps login and VIP state from
 * AppStateStore onto the views. It runs on every resume, every 5 seconds through refreshRunnable,
 * after a successful heartbeat and on each login-related EventBus string. The binding from
 * initView must exist before initListener, initStatusBar or any refresh touches it. Actions that
 * need an account pass through checkLogin or isLoggedIn from the base class first. Logout clears
 * the stored user before it schedules a visitor login.
 */
package com.dx.wmx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.HeartInfo;
import com.dx.wmx.databinding.ActivityPersonCentreLayoutBinding;
import com.dx.wmx.dialog.CommonDialog;
import com.dx.wmx.dialog.LogoutDialog;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.consts.AppDirs;
import com.dx.wmx.tool.login.LoginManager;
import com.dx.wmx.tool.shortcut.ShortcutHelper;
import com.dx.wmx.tool.virtual.VirtualAppUtils;
import com.dx.wmx.relate.InstallManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VUserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.AccountUtils;
import app.core.DialogCallback;
import app.core.EventTracker;
import com.blankj.utilcode.util.StringUtils;
import core.ShareHelper;

public class PersonCentreActivity extends BasePermissionActivity {
    private ActivityPersonCentreLayoutBinding binding;
    /**
     * Reschedules itself: each run refreshes the user info and posts itself again 5000 ms later on
     * tvVipDate's handler. It repeats until onDestroy removes it, and initData posts the first
     * run.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshUserInfo();
            binding.tvVipDate.postDelayed(this, 5000);
        }
    };


    private void onClearCacheClick(View view) {
        clearCache();
    }


    private void onUserSettingsClick(View view) {
        openUserSettings();
    }

    private void onCloseClick(View view) {
        finish();
    }


    private void onVipCardClick(View view) {
        // The expiry text leads to the VIP page only for a user who passes isWechatLoggedIn and is
        // not yet VIP. For a VIP the tap does nothing.
        if (isWechatLoggedIn() && !AppStateStore.getInstance().isVip()) {
            EventTracker.onEvent("100401", "个人中心_点击【开通VIP】按扭");
            openVipPage();
        }
    }

    /**
     * The image opens the VIP page with no login or VIP check and records its own event.
     */
    private void onVipImageClick(View view) {
        EventTracker.onEvent("100402", "个人中心_点击【开通VIP】图片");
        openVipPage();
    }

    private void onAboutClick(View view) {
        openAbout();
    }

    private void onWalletClick(View view) {
        openWallet();
    }

    /**
     * Static, so the delayed task holds no reference to the finished activity. Null is passed as
     * the callback, so the visitor login result is not observed here.
     */
    private static void logoutRequest() {
        LoginApi.loginAsVisitor(null);
    }

    /**
     * The Boolean is not checked. Local user info is cleared and the page closes whatever the
     * result was, and a visitor login starts 1000 ms later.
     */
    private void onLogoutResult(Boolean success) {
        AppStateStore.getInstance().saveUserInfo(null);
        AsyncTasks.runDelayed(1000L, () -> logoutRequest());
        finish();
    }

    private void onLogoutDialogAction(View view, int index, LogoutDialog dialog) {
        dialog.dismiss();
        // Only index 1 starts the server logout. Every other index just dismisses the dialog.
        if (index == 1) {
            LoginApi.logout(AppStateStore.getInstance().getUserInfo(), this::onLogoutResult);
        }
    }


    private void openAbout() {
        AboutActivity.start(this);
    }


    private void clearCache() {
        CommonUtils.clearCache();
    }

    private void requestNotificationPermission3() {
        if (!isNotificationEnabled()) {
            openAppDetails(this);
        } else {
            XXPermissions.startPermissionActivity(this, XXPermissions.NOTIFICATION_SERVICE);
        }
    }


    private void openPermissionSet() {
        PermissionSetActivity.start(this);
    }


    private void noOp() {

    }

    private void showMessage() {
        CommonUtils.showToast(StringUtils.getString(R.string.N0));
    }

    private void shareWechat() {
        // Share content is fixed in code. imagePath stays null, so ShareHelper gets no image path.
        String appId = "WECHAT_APP_ID";
        String title = "示例应用";
        String desc = "仙女们都在用的微信视频通话实时美颜神器【示例应用】";
        String webpageUrl = "http://protocol.example/wxmy/shar/fxhy.html";
        String imagePath = null;
        ShareHelper.share(this, appId, webpageUrl, title, desc, imagePath);
    }

    private void showLogoutDialog() {
        LogoutDialog dialog = new LogoutDialog(this);
        dialog.setCallback((view, index, dlg) -> onLogoutDialogAction(view, index, dlg));
        dialog.show();
    }


    private void openUserSettings() {
        if (!checkLogin()) {
            return;
        }
        startActivity(new Intent(this, UserSettingActivity.class));
    }


    private void showWechatRepairDialog() {
        // When VirtualAppUtils reports no install for user 0, a toast is shown and no dialog
        // opens.
        if (VirtualAppUtils.getInstalledAppInfo("com.tencent.mm", 0) == null) {
            ToastUtils.showShort("内置微信未安装");
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("一键修复").setConfirmText("开始修复").setCancelText("关闭修复").setTipText("是否确认开始一键修复？").setContentText("如遇到闪退问题可尝试使用一键修复，修复完成后有大概率会解决闪退问题；但修复后您可能会需要重新登录微信，且内置微信的聊天记录可能丢失。");
        dialog.setCallback(new DialogCallback<CommonDialog>() {
            @Override
            public void onResult(View view, int index, CommonDialog dialog) {
                // Index 0 only closes. Index 1 closes and runs repairWechat. Any other index
                // leaves the dialog open.
                switch (index) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        PersonCentreActivity.this.repairWechat();
                        break;
                }
            }
        });
        dialog.show();
    }

    private void createShortcut() {
        ShortcutHelper.addWechatShortcut(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonCentreActivity.class);
        context.startActivity(intent);
    }


    private void openVip() {
        EventTracker.onEvent("100500", "展现_支付页->个人中心");
        startActivity(new Intent(this, VipActivity.class));
    }

    private void openVipPage() {
        openVip();
    }

    private void refreshNotificationStatus() {
        boolean enabled = isNotificationEnabled();
        binding.psvSysMsg.setStatus(enabled ? 1 : 0);
    }


    private void copyPhoneNum() {
        // Requires a logged-in user. A null or empty phone number copies nothing and shows no
        // toast.
        if (!isLoggedIn()) {
            return;
        }
        String phoneNum = AppStateStore.getInstance().getUserInfo().phoneNum;
        if (!TextUtils.isEmpty(phoneNum)) {
            CommonUtils.copyToClipboard(phoneNum);
            ToastUtils.showShort("复制成功");
        }
    }

    private void repairWechat() {
        // Does nothing, with no message, unless VirtualCore.get().uninstallPackage returns true for
        // the package.
        if (VirtualCore.get().uninstallPackage("com.tencent.mm")) {
            ToastUtils.showShort("正在修复");
            // Empties the download directory, then installs the package again for
            // AccountUtils.getUserId().
            FileUtils.deleteAllInDir(AppDirs.downloadDir);
            InstallManager.getInstance().installPackage(this, "com.tencent.mm", AccountUtils.getUserId());
            // The success toast is scheduled 1000 ms later through a static method, so the task
            // does not capture this activity.
            AsyncTasks.runDelayed(1000L, () -> showRepairSuccess());
        }
    }

    private void openWallet() {
        if (checkLogin()) {
            startActivity(new Intent(this, MyWalletActivity.class));
        }
    }

    private static void showRepairSuccess() {
        ToastUtils.showShort("修复成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 5-second loop. Without this the runnable would keep posting itself and
        // updating views of a destroyed activity.
        binding.tvVipDate.removeCallbacks(refreshRunnable);
    }

    public void refreshWechatStatus() {
        // On API 25 and below the shortcut row is hidden, though its status is still computed
        // below.
        if (Build.VERSION.SDK_INT <= 25) {
            binding.psvAddWxShort.setVisibility(View.GONE);
        }
        // Must match the id used when the shortcut was pinned. For example,
        // VUserManager.get().getUserHandle() returning 0 gives "com.tencent.mm@SPLTMY0".
        String uniqueId = "com.tencent.mm@SPLTMY" + VUserManager.get().getUserHandle();
        // Status 1 means a pinned shortcut with this id exists, and 0 means none.
        boolean isAdded = ShortcutHelper.isShortcutPinned(uniqueId);
        if (isAdded) {
            binding.psvAddWxShort.setStatus(1);
        } else {
            binding.psvAddWxShort.setStatus(0);
        }
    }

    public void refreshUserInfo() {
        if (isLoggedIn()) {
            // 已登录
            binding.tvName.setText(AppStateStore.getInstance().getUserInfo().getShowName());
            binding.tvVipDate.setVisibility(View.VISIBLE);

            // VIP状态
            if (AppStateStore.getInstance().isVip()) {
                // The expiry millis from AppStateStore are formatted as yyyy-MM-dd on a second
                // line under a fixed label.
                String vipText = "会员有效期\n" + TimeUtils.millis2String(AppStateStore.getInstance().getVipExpireTime(), "yyyy-MM-dd");
                binding.tvVipDate.setText(vipText);
                binding.commonHead.setImageResource(R.mipmap.d0);
            } else {
                binding.tvVipDate.setText(R.string.b9);
                binding.commonHead.setImageResource(R.mipmap.s);
            }

            // 复制按钮可见性
            binding.ivCopy.setVisibility(hasPhoneNum() ? View.VISIBLE : View.GONE);

            // 绑定手机号
            if (AppStateStore.getInstance().getUserInfo().isBindPhone) {
                binding.tvBindPhone.setVisibility(View.GONE);
            } else {
                binding.tvBindPhone.setVisibility(View.VISIBLE);
            }

        } else {
            // 未登录
            binding.tvName.setText(R.string.L0);
            binding.tvVipDate.setVisibility(View.GONE);
            binding.tvBindPhone.setVisibility(View.GONE);
            binding.ivCopy.setVisibility(View.GONE);
            binding.commonHead.setImageResource(R.mipmap.c0);
        }

        // 退出登录按钮
        if (isWechatLoggedIn()) {
            binding.layoutExitLogin.setVisibility(View.VISIBLE);
        } else {
            binding.layoutExitLogin.setVisibility(View.GONE);
        }
    }

    private void onExitLoginClick(View view) {
        showLogoutDialog();
    }

    private void onCopyClick(View view) {
        copyPhoneNum();
    }

    private void onPermissionSetClick(View view) {
        openPermissionSet();
    }

    private void onFeedbackClick(View view) {
        showMessage();
    }

    private void onNameClick(View view) {
        openUserSettings();
    }

    /**
     * Privacy and terms entries only toast a string resource. They are static because they use no
     * activity state.
     */
    private static void onPrivacyAgreementClick(View view) {
        CommonUtils.showToast(StringUtils.getString(R.string.C4));
    }

    private static void onTermsClick(View view) {
        CommonUtils.showToast(StringUtils.getString(R.string.J8));
    }

    private void onNotificationClick(View view) {
        requestNotificationPermission3();
    }

    private void onShortcutClick(View view) {
        createShortcut();
    }

    private void onWechatRepairClick(View view) {
        showWechatRepairDialog();
    }

    private static void onTutorialsClick(View view) {
        CommonUtils.showToast(StringUtils.getString(R.string.x4));
    }

    /**
     * Binding a phone needs checkLogin to pass, then opens LoginManager's login flow.
     */
    private void onBindPhoneClick(View view) {
        if (checkLogin()) {
            LoginManager.getInstance().showLogin();
        }
    }

    private void onShareClick(View view) {
        shareWechat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventName) {
        // Four event names lead to the same refresh, and any other string posted on the bus is
        // ignored. ThreadMode.MAIN keeps the view updates on the UI thread.
        if (eventName.equals("login_success")) {
            refreshUserInfo();
        } else if (eventName.equals("login_out")) {
            refreshUserInfo();
        } else if (eventName.equals("refresh_User")) {
            refreshUserInfo();
        } else if (eventName.equals("bind_phone_success")) {
            refreshUserInfo();
        }
    }

    public void openAppDetails(Context context) {
        // If the inherited notification request throws, the exception is logged and the system
        // application details screen for this package opens.
        try {
            requestNotificationPermission();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }


    }

    @Override
    protected void initData() {
        EventTracker.onEvent("100400", "展现_个人中心页");
        // The first periodic refresh runs 5000 ms after this, not at once.
        binding.tvVipDate.postDelayed(refreshRunnable, 5000);
    }

    @Override
    protected void initListener() {
        binding.layoutPermissionSet.setOnClickListener(this::onPermissionSetClick);
        binding.layoutQuestion.setOnClickListener(this::onFeedbackClick);
        binding.layoutShare.setOnClickListener(this::onShareClick);
        binding.layoutConcat.setOnClickListener(this::onClearCacheClick);
        // Looked up by id rather than through the binding. Opening user settings still requires
        // checkLogin to pass.
        findViewById(R.id.j3).setOnClickListener(this::onUserSettingsClick);
        binding.iamgeBack.setOnClickListener(this::onCloseClick);
        binding.tvVipDate.setOnClickListener(this::onVipCardClick);
        binding.openVip.setOnClickListener(this::onVipImageClick);
        binding.layoutAboutUs.setOnClickListener(this::onAboutClick);
        binding.civWallet.setOnClickListener(this::onWalletClick);
        binding.tvName.setOnClickListener(this::onNameClick);
        binding.layoutPrivacyAgreement.setOnClickListener(PersonCentreActivity::onPrivacyAgreementClick);
        binding.layoutTermsOfService.setOnClickListener(PersonCentreActivity::onTermsClick);
        binding.layoutExitLogin.setOnClickListener(this::onExitLoginClick);
        binding.ivCopy.setOnClickListener(this::onCopyClick);
        binding.psvSysMsg.setOnClickListener(this::onNotificationClick);
        binding.psvAddWxShort.setOnClickListener(this::onShortcutClick);
        binding.civOneClickRepair.setOnClickListener(this::onWechatRepairClick);
        binding.scPermissionTutorials.setOnClickListener(PersonCentreActivity::onTutorialsClick);
        binding.tvBindPhone.setOnClickListener(this::onBindPhoneClick);
    }

    @Override
    protected void initView() {
        binding = ActivityPersonCentreLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.J;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The wallet entry is visible only while BaseApp's sdkReady flag is false. This reads
        // binding, so initView must already have run.
        boolean sdkReady = BaseApp.getApp().sdkReady;
        binding.civWallet.setVisibility(sdkReady ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        refreshNotificationStatus();
        refreshWechatStatus();
        // The heartbeat is sent only for an isWechatLoggedIn user. A 404 error clears user data
        // through LoginManager, other error codes change nothing, and success refreshes the
        // profile.
        if (isWechatLoggedIn()) {
            HeartBeatApi.sendHeartBeatWithCallback(new ResultCallback<HeartInfo>() {
                @Override
                public void onError(int code, String message) {
                    if (code == 404) {
                        LoginManager.getInstance().clearUserData();
                    }
                }

                @Override
                public void onSuccess(HeartInfo heartInfo) {
                    refreshUserInfo();
                }
            });
        }
    }
}
