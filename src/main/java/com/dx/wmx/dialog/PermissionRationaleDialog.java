/*
 * Non-cancellable rationale dialog for a named permission that keeps its message view so
 * setPermissionText can rewrite the text. Cancel calls AgreementHelper.onDisagree and onReject but
 * does not dismiss, so the dialog stays up after a rejection; confirm calls onAccept and then
 * dismisses.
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

public class PermissionRationaleDialog extends Dialog {

    /**
     * Null until onCreate runs initViews. setPermissionText checks it, so a call made before
     * creation changes nothing, and the constructor's permissionName is shown instead.
     */
    private TextView contentView;

    private PermissionCallback callback;

    private String permissionName;

    public PermissionRationaleDialog(Context context, String permissionName, PermissionCallback callback) {
        super(context, R.style.kd);
        this.callback = callback;
        this.permissionName = permissionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Removing the title has to come before the setContentView call in initViews.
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
        setContentView(R.layout.E0);
        contentView = findViewById(R.id.o3);
        TextView cancel = findViewById(R.id.Q1);
        TextView confirm = findViewById(R.id.P1);
        // With both outside taps and back-key cancel turned off, only the confirm button closes
        // this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        setPermissionText(permissionName);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementHelper.onDisagree();
                if (callback != null) {
                    callback.onReject();
                }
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

    /**
     * Each call rebuilds the whole message from the given name and replaces the previous text; the
     * permissionName field is left unchanged.
     */
    public void setPermissionText(String permission) {
        // 只有 contentView 不為 null 時才更新
        if (contentView != null) {
            SpanUtils.with(contentView).append("您需要同意并授权").append(permission).append("后，才可保证微格视频美颜正常使用，如您不同意该权限，很遗憾我们将无法为您提供服务！").create();
        }
    }

    public interface PermissionCallback {
        void onAccept();

        void onReject();
    }
}
