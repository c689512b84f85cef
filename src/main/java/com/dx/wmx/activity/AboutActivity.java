/*
 * Shows the about screen. initView finds the views and sets the status bar style, and initData
 * fills in the title and the version label. initData also reveals the update button when the
 * stored version info reports a newer version code than the installed app. initListener wires the
 * back button to finish and the update button to an UpdateDialog built from the stored
 * VersionInfo. initData and initListener use fields that initView assigns, so initView must run
 * first.
 */
package com.dx.wmx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.VersionInfo;
import com.dx.wmx.dialog.UpdateDialog;
import com.dx.wmx.tool.common.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;

import com.blankj.utilcode.util.StringUtils;

public class AboutActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleText;
    private TextView versionText;
    private TextView updateButton;

    private void showUpdateDialog(View v) {
        // Reads the VersionInfo from AppStateStore at click time and sets its isUpdate to 1 on
        // that returned object before the dialog receives it.
        VersionInfo versionInfo = AppStateStore.getInstance().getVersionInfo();
        versionInfo.isUpdate = 1;
        new UpdateDialog(this, versionInfo).show();
    }

    private void showAgreementToast() {
        CommonUtils.showToast(StringUtils.getString(R.string.J8));
    }


    private void showPolicyToast() {
        CommonUtils.showToast(StringUtils.getString(R.string.C4));

    }

    /**
     * Launches with a plain Intent that carries no extras.
     */
    public static void start(Context from) {
        Intent it = new Intent(from, AboutActivity.class);
        from.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.C;
    }

    @Override
    protected void initData() {
        titleText.setText(R.string.S4);
        // The label is the app's version name with a leading "V".
        String version = "V" + BaseApp.getApp().getVersionName();
        versionText.setText(version);
        versionText.setTextColor(ContextCompat.getColor(this, R.color.D1));
        VersionInfo versionInfo = AppStateStore.getInstance().getVersionInfo();
        try {
            // A null or non-numeric versionCode, or a null VersionInfo, throws here, and the catch
            // leaves the button as the layout defines it. For example, a versionCode of "120"
            // against an installed code of 118 shows the button.
            if (Long.parseLong(versionInfo.versionCode) > AppUtils.getAppVersionCode()) {
                // The button is only ever made visible here, when the parsed code is greater than
                // the app's version code. It is never hidden again in this class.
                updateButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        updateButton.setOnClickListener(this::showUpdateDialog);
    }

    @Override
    protected void initView() {
        // Dark status-bar icons are set before the views are looked up.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        backButton = (ImageView) findViewById(R.id.n7);
        titleText = (TextView) findViewById(R.id.B);
        versionText = (TextView) findViewById(R.id.C);
        updateButton = (TextView) findViewById(R.id.Hp);
    }
}
