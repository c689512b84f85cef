package com.dx.wmx.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.dialog.LoadingDialog;
import com.dx.wmx.tool.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.core.AccountUtils;

/**
 * Base of the app's screens. onCreate runs the hooks in this order: initContentView,
 * initView, initStatusBar, initData, initListener. A screen with @Subscribe methods is registered
 * on EventBus while it exists.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Intent extra naming the page that opened this one. */
    public static final String EXTRA_FROM = "from_page";
    public static final String FROM_HOME = "home";
    public static final String FROM_PAY = "pay";

    private LoadingDialog loadingDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Sets the content from getLayoutId(); screens with a view binding inflate it here instead.
     */
    protected void initContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    protected void initView() {
    }

    protected void initStatusBar() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Takes the current permission state as the baseline for later comparison.
     */
    protected void refreshNotificationState() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initView();
        initStatusBar();
        initData();
        initListener();
        refreshNotificationState();
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        super.onDestroy();
    }

    private boolean hasSubscriberMethods() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoggedIn() {
        return AccountUtils.isLoggedIn();
    }

    /**
     * Logged in with a WeChat account bound (the user has an openid).
     */
    protected boolean isWechatLoggedIn() {
        UserInfo info = AccountUtils.getUserInfo();
        return isLoggedIn() && info != null && !TextUtils.isEmpty(info.openid);
    }

    protected boolean hasPhoneNum() {
        UserInfo info = AccountUtils.getUserInfo();
        return info != null && !TextUtils.isEmpty(info.phoneNum);
    }

    /**
     * True when logged in; logged out, it shows the login dialog and answers false.
     */
    protected boolean checkLogin() {
        return LoginManager.getInstance().checkLogin();
    }

    protected boolean isFromPayPage() {
        return FROM_PAY.equals(getIntent().getStringExtra(EXTRA_FROM));
    }

    protected boolean isFromHome() {
        return FROM_HOME.equals(getIntent().getStringExtra(EXTRA_FROM));
    }
}
