/*
 * Wraps the JVerification SDK for one-tap phone-number login behind a lazily created singleton. A
 * caller first runs init, then preLogin, which stores in preLoginPassed whether the SDK's
 * pre-login returned code 7000. oneKeyLogin or loginAuthWithPage then applies the quick-login page
 * config through applyCustomUi and opens the SDK's authorization page. The create*UiConfig methods
 * each build a separate page layout, and fetchToken asks for a token without showing a page.
 * Results reach callers only through ResultCallback, and only on the one code each call checks.
 */
package com.dx.wmx.tool.login;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.tool.virtual.ResultCallback;

public class LoginHelper {

    /**
     * The preLogin listener writes this later, on its own, so reading it right after preLogin
     * returns gives the previous attempt's value, or false if no attempt has finished.
     */
    public boolean preLoginPassed;

    /**
     * Every caller gets the single instance held by Holder, so they all share its preLoginPassed
     * flag.
     */
    public static LoginHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds a dialog-style authorization page. It returns null when no activity is on top,
     * because the header and close views need an activity Context.
     */
    private JVerifyUIConfig createDialogUiConfig() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return null;
        }
        // The dialog is as wide as the screen in dp and 100 dp shorter; a 1080 px wide screen at
        // density 3 gives 360 dp by 260 dp.
        int screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder().setDialogTheme(screenWidth,
                screenWidth - 100,
                0,
                0,
                false);
        builder.setLogoHidden(true);
        builder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);
        builder.setNumberSize(22);
        builder.setSloganOffsetY(135);
        builder.setSloganTextColor(0xffd0d0d9);
        builder.setLogBtnOffsetY(161);
        builder.setPrivacyOffsetY(15);
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");
        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("selector_btn_normal");
        builder.setPrivacyState(true);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);
        // Header row with the logo and then the title, pinned to the top left with margins passed
        // through SizeUtils.dp2px.
        LinearLayout linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(15), 0, 0);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        param.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(param);

        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.mipmap.ic_login_logo);
        TextView desc = new TextView(activity);
        desc.setText(R.string.login_title);
        desc.setTextSize(19);
        desc.setTextColor(Color.BLACK);
        desc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon keeps 6 dp of space on its right before the title, and the title keeps 4 dp at
        // its end.
        linearLayoutParams.setMargins(0, 0, SizeUtils.dp2px(6), 0);
        LinearLayout.LayoutParams linearLayoutParams0 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams0.setMargins(0, 0, SizeUtils.dp2px(4), 0);
        linearLayout.addView(icon, linearLayoutParams);
        linearLayout.addView(desc, linearLayoutParams0);

        // The false flag leaves the auth page open when the header row is tapped.
        builder.addCustomView(linearLayout, false, null);

        ImageView close = new ImageView(activity);
        RelativeLayout.LayoutParams param0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param0.setMargins(0, SizeUtils.dp2px(10), SizeUtils.dp2px(10), 0);
        param0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        param0.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        close.setLayoutParams(param0);
        close.setImageResource(R.mipmap.ic_login_close);
        // With the true flag, tapping this close icon finishes the auth page; param0 pins it 10 dp
        // from the top right corner.
        builder.addCustomView(close, true, null);

        JVerifyUIConfig config = builder.build();
        return config;
    }

    /**
     * Builds a full-screen page with the status bar hidden and a transparent navigation bar. The
     * logo, number, slogan and login button are stacked by Y offsets of 20, 110, 145 and 175.
     */
    private JVerifyUIConfig createStatusBarUiConfig() {
        ActivityUtils.getTopActivity();
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        //设置状态栏
        builder.setStatusBarHidden(true);
        builder.setSloganTextColor(0xffd0d0d9);
        builder.setSloganOffsetY(145);
        builder.setLogoOffsetY(20);
        builder.setNumFieldOffsetY(110);
        builder.setPrivacyState(true);
        //设置Logo
        builder.setLogoImgPath("ic_icon");
        builder.setNavTransparent(true);
        builder.setNavReturnImgPath("btn_back");
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");
        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("selector_btn_normal");
        // -1 is the ARGB int for opaque white.
        builder.setLogBtnTextColor(-1);
        builder.setLogBtnText("一键登录");
        builder.setLogBtnOffsetY(175);
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);

        //授权协议设置
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(12);
        builder.setPrivacyOffsetY(18);

        return builder.build();
    }

    /**
     * Builds the page that applyCustomUi installs: an image-only login button with empty text, and
     * a visible privacy checkbox.
     */
    private JVerifyUIConfig createQuickLoginUiConfig() {
        Activity activity = ActivityUtils.getTopActivity();

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        //设置标语栏
        builder.setSloganTextColor(0xffd0d0d9);
        builder.setLogoOffsetY(103);
        builder.setNumFieldOffsetY(190);
        builder.setPrivacyState(true);

        builder.setLogoImgPath("ic_quick_logo");
        builder.setNavTransparent(true);
        builder.setNavReturnImgPath("ic_back_white");
        builder.setCheckedImgPath(null);
        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("bg_login_quick_btn");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("");
        builder.setLogBtnOffsetY(255);
        builder.setLogBtnWidth(319);
        builder.setLogBtnHeight(38);

        //授权协议设置
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);

        //是否隐藏协议勾选框
        builder.setPrivacyCheckboxHidden(false);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyCheckboxSize(12);
        builder.setCheckedImgPath("ic_login_tip_selected");
        builder.setUncheckedImgPath("shape_login_tip_check_box_normal");
        builder.setPrivacyCheckboxInCenter(true);
        // The toast is built here with the top activity, before the page exists, and is shown when
        // login is tapped while the agreement is unchecked.
        builder.enableHintToast(true, Toast.makeText(activity, "请勾选认证服务条款", Toast.LENGTH_SHORT));
        builder.setPrivacyState(false);
        builder.setPrivacyText("", "");
        builder.setPrivacyTextSize(12);

        return builder.build();
    }

    private static void onInitResult(int code, String message) {
    }

    /**
     * Requests an operator token with a 5000 ms timeout and passes content to the callback only
     * for code 2000; any other code, a timeout included, produces no callback at all.
     */
    private void fetchToken(@NonNull ResultCallback<String> callback) {
        JVerificationInterface.getToken(BaseApp.getApp(), 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 2000) {
                    callback.onResult(content);
                }
            }
        });
    }

    /**
     * Installs the quick-login config in the SDK for the page opened next, so it has to run before
     * loginAuth.
     */
    private void applyCustomUi() {
        JVerificationInterface.setCustomUIWithConfig(createQuickLoginUiConfig());
    }

    public boolean isVerifyEnable() {
        return JVerificationInterface.checkVerifyEnable(BaseApp.getApp());
    }

    public void clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache();
    }

    /**
     * Starts SDK initialization with a 5000 ms timeout. The result goes to onInitResult, which
     * does nothing with it, so callers use isInitSuccess instead; debug logging is switched off
     * afterwards.
     */
    public void init(Context context) {
        JVerificationInterface.init(context,
                5000,
                LoginHelper::onInitResult);
        JVerificationInterface.setDebugMode(false);
    }

    public boolean isInitSuccess() {
        return JVerificationInterface.isInitSuccess();
    }

    /**
     * Opens the auth page with the quick-login config and a 15000 ms timeout, and autoFinish
     * closes the page once a result arrives. Only code 6000 forwards content to the callback, so a
     * cancelled or failed login gives the caller no call.
     */
    public void oneKeyLogin(@NonNull ResultCallback<String> callback) {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(15000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        //使用loginAuth接口拉起授权页面
        applyCustomUi();
        JVerificationInterface.loginAuth(BaseApp.getApp(), settings,
                new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        if (code == 6000) {
                            callback.onResult(content);
                        }
                    }
                });
    }

    /**
     * Opens the same page without auto finish and ignores every result and page event, so nothing
     * comes back to the caller.
     */
    public void loginAuthWithPage() {
        applyCustomUi();
        JVerificationInterface.loginAuth(BaseApp.getApp(), false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {

            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
    }

    /**
     * Skips the request until init has succeeded, which leaves preLoginPassed unchanged. Otherwise
     * preLogin runs with a 5000 ms timeout, and the flag becomes true for code 7000 and false for
     * any other code.
     */
    public void preLogin() {
        if (!isInitSuccess()) {
            return;
        }
        JVerificationInterface.preLogin(BaseApp.getApp(),
                5000,
                new PreLoginListener() {
                    @Override
                    public void onResult(final int code, final String content) {
                        preLoginPassed = (code == 7000);
                    }
                });
    }

    /**
     * The first getInstance call initializes Holder, and class initialization creates INSTANCE
     * exactly once.
     */
    private static class Holder {
        private static final LoginHelper INSTANCE = new LoginHelper();
    }
}
