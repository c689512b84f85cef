/*
 * Non-cancellable permission prompt that tells the user the named permission is needed and reports
 * the choice to an optional PermissionCallback. The message is built once in onCreate from the
 * name given to the constructor. Cancel calls AgreementHelper.onDisagree and then onReject,
 * confirm calls onAccept, and both then dismiss.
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

import app.core.AgreementHelper;

public class PermissionConfirmDialog extends Dialog {
    private PermissionCallback callback;

    public PermissionConfirmDialog(Context context, String permissionName, PermissionCallback callback) {
        super(context, R.style.kd);
        this.callback = callback;
        this.permissionName = permissionName;
    }

    /**
     * Set only by the constructor and read only in initViews, so the name is fixed before the
     * dialog is first created.
     */
    private String permissionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // requestWindowFeature must run before setContentView, so initViews, which sets the
        // content view, comes after it.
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
        setContentView(R.layout.I0);
        TextView contentView = findViewById(R.id.o3);
        TextView cancel = findViewById(R.id.Q1);
        TextView confirm = findViewById(R.id.P1);
        // Lets taps on clickable spans in the message be handled.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        SpanUtils.with(contentView).append("您需要同意并授权").append(permissionName).append("后，才可保证微格视频美颜正常使用，如您不同意该权限，很遗憾我们将无法为您提供服务！").create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementHelper.onDisagree();
                // The callback may be null, and the dialog closes either way.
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

    public interface PermissionCallback {
        void onAccept();

        void onReject();
    }
}
