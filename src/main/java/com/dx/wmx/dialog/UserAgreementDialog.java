/*
 * Non-cancellable first-run agreement dialog whose message embeds two clickable titles. Through
 * CommonUtils.openLink they open the links held in R.string.J8 and R.string.C4. The user's choice
 * goes to an optional AgreementCallback: cancel calls AgreementHelper.onDisagree and then
 * onReject, confirm calls onAccept, and both then dismiss. The view is built once, in onCreate.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dx.wmx.R;
import com.dx.wmx.tool.common.CommonUtils;

import app.core.AgreementHelper;
import com.blankj.utilcode.util.StringUtils;

public class UserAgreementDialog extends Dialog {
    private AgreementCallback callback;

    public UserAgreementDialog(Context context, AgreementCallback callback) {
        super(context, R.style.kd);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Must come before the setContentView call in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
    }

    private void adjustWindow() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

    }

    private void initViews() {
        setContentView(R.layout.G0);
        TextView contentView = findViewById(R.id.o3);
        TextView cancel = findViewById(R.id.Q1);
        TextView confirm = findViewById(R.id.P1);
        // Without LinkMovementMethod, the two click spans below would not respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // setClickSpan styles and attaches its handler to the segment appended just before it, so
        // each call must follow its bracketed title; both use colour 0xFFFF5C92 with no underline.
        SpanUtils.with(contentView).append("欢迎使用微格视频美颜！微格视频美颜非常重视您的隐私和个人信息保护。在您使用微格视频美颜前，请认真阅读").append("《服务协议》").setClickSpan(0xFFFF5C92, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link string is read at tap time, not when the dialog is built.
                CommonUtils.openLink(StringUtils.getString(R.string.J8));
            }
        }).append("和").append("《隐私政策》").setClickSpan(0xFFFF5C92, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.openLink(StringUtils.getString(R.string.C4));
            }
        }).append("，您同意并接受全部条款后方可开始使用微格视频美颜。").create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The disagreement is recorded before the callback runs.
                AgreementHelper.onDisagree();
                if (callback != null) {
                    callback.onReject();
                }
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAccept();
                }
                dismiss();
            }
        });
    }

    public interface AgreementCallback {
        void onAccept();

        void onReject();
    }
}
