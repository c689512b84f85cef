/*
 * Shows account settings: the bind state of the phone and WeChat, a copyable UID, and logout. Bind
 * state is read from the shared AppStateStore user info and written as row text. The click
 * handlers then act on that same text, so the strings in refreshBindState and the checks in
 * bindPhoneNumber and onWeChatLoginClick must match. WeChat binding takes two steps: a click sends
 * an auth request, and the WxAuthEvent later received through EventBus carries the code that is
 * sent to the server.
 */
package com.dx.wmx.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.databinding.ActivityUserSettingBinding;
import com.dx.wmx.dialog.LogoutDialog;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.login.LoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSettingActivity extends BasePermissionActivity {

    /**
     * Set in initContentView; every view access goes through it, so that hook must run before the
     * others.
     */
    private ActivityUserSettingBinding binding;

    // 绑定微信账号
    private void bindWeChatAccount(String authToken) {
        // checkLogin is inherited; when it fails, no request is sent.
        if (!checkLogin()) return;

        UserInfo userInfo = AppStateStore.getInstance().getUserInfo();

        // 发送绑定微信请求
        LoginApi.bindWechat(
                authToken,
                userInfo.token,
                this::handleBindResult
        );
    }

    // 绑定手机号
    private void bindPhoneNumber() {
        // Only the unbound placeholder opens the login flow; a masked number means the phone is
        // already bound, and the click does nothing.
        if (binding.civPhone.getMidText().equals("点击绑定手机")) {
            LoginManager.getInstance().showLogin();
        }
    }

    // 微信登录
    private void onWeChatLoginClick() {
        // The auth reply is not returned here; it comes back later in onWeChatAuthEvent.
        if (binding.civBindWx.getMidText().equals("已绑定")) return;
        LoginManager.getInstance().sendWxAuthRequest();
    }

    // 复制UID
    private void copyUid() {
        UserInfo userInfo = AppStateStore.getInstance().getUserInfo();
        // A null or empty UID neither copies nor shows a toast.
        if (!TextUtils.isEmpty(userInfo.showUid)) {
            CommonUtils.copyToClipboard(userInfo.showUid);
            // 资源化字符串: 字符串直接写在代码里
            ToastUtils.showShort("复制成功");
        }
    }

    // 处理绑定结果
    private void handleBindResult(LoginInfo info) {
        // With no LoginInfo the rows are not redrawn.
        if (info == null) {
            // 资源化字符串: 字符串直接写在代码里
            ToastUtils.showShort("绑定失败，请稍后重试");
            return;
        }

        // Any server message is shown whether the bind worked or not, and then the rows are
        // rebuilt from the stored user info.
        if (!TextUtils.isEmpty(info.message)) {
            ToastUtils.showShort(info.message);
        }

        // 刷新绑定状态
        refreshBindState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.O;
    }

    @Override
    protected void initData() {
        refreshBindState();
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());

        binding.civBindWxClick.setOnClickListener(v -> onWeChatLoginClick());

        binding.tvLoginOut.setOnClickListener(v -> showLogoutDialog());

        binding.civBindPhoneClick.setOnClickListener(v -> bindPhoneNumber());

        binding.civShouUid.setOnClickListener(v -> copyUid());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        // The back button's top margin is set to the status bar height, which moves it below the
        // bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivBack.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
    }

    private static void exitApp() {
        // With a null callback, the result of the visitor login is not handled.
        LoginApi.loginAsVisitor(null);
    }

    // 登出应用
    private void onLogoutDone(Boolean success) {
        // Local user info is cleared and the screen closed at once, whatever success holds;
        // loginAsVisitor(null) runs 1000 ms later.
        AppStateStore.getInstance().saveUserInfo(null);
        AsyncTasks.runDelayed(1000L, UserSettingActivity::exitApp);
        finish();
    }

    // 登出确认
    private void onLogoutConfirm(View view, int btnType, LogoutDialog dialog) {
        // The dialog closes for every button, but only btnType 1 starts logout, and the server
        // reply goes to onLogoutDone.
        dialog.dismiss();
        if (btnType == 1) {
            LoginApi.logout(AppStateStore.getInstance().getUserInfo(), this::onLogoutDone);
        }
    }

    private void showLogoutDialog() {
        LogoutDialog dialog = new LogoutDialog(this);
        dialog.setCallback(this::onLogoutConfirm);
        dialog.show();
    }

    private void refreshBindState() {
        // 获取用户信息
        UserInfo info = AppStateStore.getInstance().getUserInfo();

        // Stored user info must not be null here. A masked number or the phone placeholder goes in
        // the phone row, and any non-empty openid counts as WeChat bound.
        if (info.isBindPhone) {
            binding.civPhone.setMidText(CommonUtils.maskPhone(info.phoneNum));
        } else {
            // 资源化字符串: 字符串直接写在代码里
            binding.civPhone.setMidText("点击绑定手机");
        }
        // 资源化字符串: 字符串直接写在代码里
        binding.civBindWx.setMidText(!TextUtils.isEmpty(info.openid) ? "已绑定" : "点击绑定微信");
    }

    /**
     * EventBus hands every posted String to this method on the main thread; only the
     * bind_phone_success value triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccess(String str) {
        if (str.equals("bind_phone_success")) {
            refreshBindState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuthEvent(LoginManager.WxAuthEvent wxAuthEvent) {
        SendAuth.Resp resp = wxAuthEvent.resp;
        // A missing response or an empty code ends here without calling the server.
        if (resp == null || TextUtils.isEmpty(resp.code)) {
            return;
        }

        // 获取到微信授权码后绑定调用服务端接口绑定微信账号
        bindWeChatAccount(resp.code);
    }

    @Override
    protected void initContentView() {
        binding = ActivityUserSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
