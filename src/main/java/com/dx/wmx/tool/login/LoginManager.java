/*
 * Drives login through a single LoginDialog shown on the current top activity, with a shared
 * LoadingDialog during network calls. Dialog actions go to handleDialogAction, which sends SMS
 * codes, starts WX authorization, or routes the login button by dialog type to one-key login,
 * phone binding or phone login. LoginApi results come back through ResultCallback handlers that
 * dismiss the dialogs and post the string events "login_success", "bind_phone_success" or
 * "login_out" on EventBus. The constructor registers with EventBus so onWxAuth receives
 * WxAuthEvent on the main thread. Both dialog fields are shared state, and they are replaced when
 * the top activity changes.
 */
package com.dx.wmx.tool.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.core.AccountUtils;
import app.core.EventTracker;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.activity.PersonCentreActivity;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.data.bean.VerifyCodeInfo;
import com.dx.wmx.dialog.LoadingDialog;
import com.dx.wmx.dialog.LoginDialog;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.virtual.ResultCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weigekeji.beautymaster.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginManager {

    /**
     * Reused across requests; dismissing it keeps the instance, and showLoadingDialog replaces it
     * when its owner is no longer the top activity.
     */
    private LoadingDialog loadingDialog;
    /**
     * The one tracked login dialog; it is null when none is open, and several handlers return
     * early on null.
     */
    private LoginDialog loginDialog;

    public LoginManager() {
        // Registration lets onWxAuth receive WxAuthEvent posts for as long as this instance lives.
        EventBus.getDefault().register(this);
    }

    /**
     * Logs event 100300 labelled by the opening page; activities not listed here log nothing.
     */
    private void recordSourcePage(Activity activity) {
        if (activity instanceof MainActivity) {
            EventTracker.onEvent("100300","首页_展现_登录页");
        } else if (activity instanceof WXPayEntryActivity) {
            EventTracker.onEvent("100300","会员购买页_展现_登录页");
        } else if (activity instanceof PersonCentreActivity) {
            EventTracker.onEvent("100300","个人中心_展现_登录页");
        }
    }

    private void requestSmsCode() {
        // The result goes to handleVerifyCode, which starts the countdown or re-enables the send
        // button.
        LoginApi.sendVerifyCode(loginDialog.getPhone(), LoginManager.this::handleVerifyCode);
    }

    private void showLoginDialog(int type) {
        // If getTopActivity() returns null, no dialog is shown.
        showLoginDialogFor(ActivityUtils.getTopActivity(), type);
    }

    /**
     * A dialog already showing on the same activity only changes type. A dialog on another
     * activity is dismissed and replaced. A null activity builds nothing, though a dialog on
     * another page may already have been dismissed.
     */
    private void showLoginDialogFor(Activity activity, int type) {
        // 当前已存在对话框时 直接修改状态
        if (loginDialog != null && loginDialog.isShowing()) {
            if (activity == loginDialog.getActivity()) {
                loginDialog.setType(type);
                return;
            } else {
                loginDialog.dismiss();
                loginDialog = null;
            }
        }

        if (activity != null) {
            final LoginDialog dialog = new LoginDialog(activity, type);
            loginDialog = dialog;
            // 界面销毁时移除对话框
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().addObserver(
                        new androidx.lifecycle.LifecycleObserver() {
                            // Dismisses this page's dialog and drops the field if it still
                            // points at it.
                            @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
                            public void onDestroy() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A later dialog for another page may already occupy the field, so
                                // it is cleared only when it still holds this one.
                                if (loginDialog == dialog) {
                                    loginDialog = null;
                                }
                            }
                        });
            }
            // The callback is set before show so that every action reaches handleDialogAction.
            loginDialog.setCallback(LoginManager.this::handleDialogAction);
            // Logged only when a new dialog is built, not when an open dialog just changes type.
            recordSourcePage(activity);
            loginDialog.show();
        }
    }

    private void showLoadingDialog() {
        // A new dialog is built when the activity from getTopActivity() differs from the current dialog's
        // owner.
        if (loadingDialog == null && ActivityUtils.getTopActivity() != null) {
            loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
        } else if (loadingDialog.getOwnerActivity() != ActivityUtils.getTopActivity()) {
            loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
        }
        // Skipping show when already visible lets repeated requests share one visible loading
        // dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Returns silently if there is no dialog or the phone or code fails CommonUtils validation.
     * The loading dialog appears only after those checks pass, and the result callback dismisses
     * it.
     */
    private void loginByPhone(ResultCallback<Boolean> resultCallback) {
        if (loginDialog == null) {
            return;
        }
        if (!CommonUtils.isPhoneValid(loginDialog.getPhone())) {
            return;
        }
        if (!CommonUtils.isCodeValid(loginDialog.getCode())) {
            return;
        }
        showLoadingDialog();
        LoginApi.bindPhone(loginDialog.getPhone(), loginDialog.getCode(), resultCallback);
    }

    /**
     * The field is nulled only when the dialog was showing.
     */
    private void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * The instance is kept so showLoadingDialog can reuse it.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static LoginManager getInstance() {
        return LoginManager.SingletonHolder.INSTANCE;
    }

    /**
     * A null result only shows a toast. An empty token switches the dialog to type 2 to bind a
     * phone; otherwise login counts as done. Any server message is toasted in both non-null cases.
     */
    private void handleLoginResult(LoginInfo loginInfo) {
        if (loginInfo == null) {
            ToastUtils.showShort("登录失败，请稍后重试");
            return ;
        } else {
            if (TextUtils.isEmpty(loginInfo.token)) {
                // 显示 绑定手机号 弹窗
                showLoginDialog(2);
            } else {
                dismissLoginDialog();
                postLoginSuccess();
            }
            if (!TextUtils.isEmpty(loginInfo.message)) {
                ToastUtils.showShort(loginInfo.message);
            }
        }
    }

    private void handleLoginSuccess(Boolean success) {
        // The person centre page is refreshed before dismissLoginDialog clears the field it is
        // read from. The loading dialog is dismissed whether the login succeeded or not.
        if (success) {
            // 登录成功后通知个人中心页
            if (loginDialog != null && loginDialog.getActivity() instanceof PersonCentreActivity) {
                ((PersonCentreActivity) loginDialog.getActivity()).refreshUserInfo();
            }
            dismissLoginDialog();
            postLoginSuccess();
        }
        dismissLoadingDialog();
    }

    private void handleBindPhoneSuccess(Boolean success) {
        if (success) {
            // On success the dialog closes and subscribers get "bind_phone_success"; the loading
            // dialog is dismissed either way.
            dismissLoginDialog();
            // 通知用户已绑定手机号
            EventBus.getDefault().post("bind_phone_success");
        }
        dismissLoadingDialog();
    }

    /**
     * Exchanges a one-key login token through loginByToken and reports the result to the given
     * callback.
     */
    private static void requestWxAccessToken(ResultCallback callback, String token) {
        LoginApi.loginByToken(token, callback);
    }

    /**
     * Passes a null callback, so the visitor login result is not handled here.
     */
    private static void clearLoginCache() {
        LoginApi.loginAsVisitor(null);
    }

    /**
     * Returns if the dialog has closed. A null result re-enables the send button for a retry;
     * otherwise the countdown starts from the server's nextSendSecond.
     */
    private void handleVerifyCode(VerifyCodeInfo result) {
        if (loginDialog == null) {
            return;
        }
        if (result != null) {
            loginDialog.startCountdownFrom(result.nextSendSecond);
        } else {
            loginDialog.setSendCodeEnabled(true);
        }
    }

    /**
     * Action codes: 0 closes the dialog, 1000 is the login button, 1001 is WX auth, 1002 sends a
     * code, 1003 and 1004 show toasts, 1005 switches to type 1, and anything else is ignored.
     */
    private void handleDialogAction(View view, int action, LoginDialog dialog) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1001:
                // 微信授权登录
                if (!loginDialog.checkAgreed()) {
                    return;
                }
                sendWxAuthRequest();
                // Stays disabled until onWxAuth re-enables it when the auth response arrives.
                loginDialog.setLoginEnabled(false);
                break;
            case 1002:
                // Re-enabled by handleVerifyCode when the request fails.
                loginDialog.setSendCodeEnabled(false);
                requestSmsCode();
                break;
            case 1003:
                CommonUtils.showToast(StringUtils.getString(R.string.J8));
                break;
            case 1004:
                CommonUtils.showToast(StringUtils.getString(R.string.C4));
                break;
            case 1005:
                loginDialog.setType(1);
                break;
            case 1000:
                handleLoginClick();
                break;
            default:
                break;
        }
    }

    private void handleLoginClick() {
        if (!loginDialog.checkAgreed()) {
            return;
        }
        ResultCallback<Boolean> loginResultCallback = LoginManager.this::handleLoginSuccess;
        ResultCallback<Boolean> bindPhoneCallback = LoginManager.this::handleBindPhoneSuccess;
        // Type 3 runs one-key login and exchanges its token; type 2 binds the phone; any other
        // type logs in by phone and code.
        if (loginDialog.type == 3) {
            LoginHelper.getInstance().oneKeyLogin(token -> requestWxAccessToken(loginResultCallback, token));
        } else {
            if (loginDialog.type == 2) {
                loginByPhone(bindPhoneCallback);
            } else {
                requestLogin(loginResultCallback);
            }
        }
    }

    /**
     * Applies the same silent validation as loginByPhone. openId and nickname stay empty unless
     * the type is 2 and stored user info exists.
     */
    private void requestLogin(ResultCallback<Boolean> resultCallback) {
        if (loginDialog == null) {
            return;
        }
        if (!CommonUtils.isPhoneValid(loginDialog.getPhone())) {
            return;
        }
        if (!CommonUtils.isCodeValid(loginDialog.getCode())) {
            return;
        }
        showLoadingDialog();
        String openId = "";
        String nickname = "";
        if (loginDialog.type == 2) {
            // 绑定手机号
            UserInfo info = AppStateStore.getInstance().getUserInfo();
            if (info != null) {
                openId = info.openid;
                nickname = info.nickname;
            }
        }
        LoginApi.loginByPhone(loginDialog.getPhone(), loginDialog.getCode(), openId, nickname, resultCallback);
    }

    private void postLoginSuccess() {
        // 登录成功
        EventBus.getDefault().post("login_success");
    }

    /**
     * Clears the stored user, opens a type 1 login dialog, tells pages through "login_out", and
     * switches to a visitor login after 1000 ms.
     */
    public void logout() {
        //清除本地缓存数据
        AppStateStore.getInstance().saveUserInfo(null);
        //退出登录
        showLoginDialogFor(ActivityUtils.getTopActivity(), 1);
        // 退出登录，页面上界面处理
        EventBus.getDefault().post("login_out");
        // 延时清除登录账号
        AsyncTasks.runDelayed(1000L, LoginManager::clearLoginCache);
    }

    public void clearUserData() {
        //清除本地缓存数据
        AppStateStore.getInstance().saveUserInfo(null);
    }

    /**
     * The holder class loads on the first getInstance call, so the instance and its EventBus
     * registration are created lazily and once.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * Carries the auth response to onWxAuth; text is not read in this class.
     */
    public static class WxAuthEvent {

        public WxAuthEvent() {
        }

        public WxAuthEvent(SendAuth.Resp resp) {
            this.resp = resp;
        }

        public SendAuth.Resp resp;
        public String text;
   }

    /**
     * Re-enables the login button on every response, including one with no code. The code is
     * exchanged only when it is non-empty and no account is already logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuth(WxAuthEvent wxAuthEvent) {
        if (loginDialog != null) {
            loginDialog.setLoginEnabled(true);
        }

        SendAuth.Resp authResp = wxAuthEvent.resp;

        if (authResp != null && !TextUtils.isEmpty(authResp.code)) {
            if (!AccountUtils.isLoggedIn()) {
                loginWithWxCode(authResp.code);
            }
        }
    }

    /**
     * Opens the dialog in type 2, the phone-binding form that handleLoginResult also uses.
     */
    public void showLogin() {
        showLoginDialog(2);
    }

    /**
     * Returns true when logged in; otherwise it opens a type 1 dialog and returns false so the
     * caller can stop.
     */
    public boolean checkLogin() {
        if (AccountUtils.isLoggedIn()) {
            return true;
        }
        showLoginDialog(1);
        return false;
    }

    /**
     * 发送微信授权请求
     */
    public void sendWxAuthRequest() {
        final IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.getApp(), "YOUR_WX_APP_ID");

        // Without the WX app installed, no request is sent and only a toast appears.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();

        // Asks for the user-info scope; the state string is returned unchanged in the auth
        // response.
        req.scope = "snsapi_userinfo";

        req.state = "state";

        api.sendReq(req);
    }

    public void loginWithWxCode(String code) {
        // Sends the auth code with an empty second argument; the result goes to handleLoginResult.
        LoginApi.bindWechatWithToken(code,"", LoginManager.this::handleLoginResult);
    }
}
