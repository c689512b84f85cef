/*
 * Blocking consent dialog: cancelling is turned off, so the user must pick agree or disagree.
 * onCreate removes the title bar, then initViews inflates the layout, builds the prompt with two
 * tappable agreement links that open URLs from string resources, and wires the buttons. Agreeing
 * records consent through AgreementHelper before telling the Callback, declining only tells the
 * Callback, and both then dismiss.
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

/**
 * 隐私授权弹框
 */
public class PrivacyDialog extends Dialog {

    /**
     * May be null, in which case the buttons only record consent where relevant and dismiss.
     */
    private Callback listener;

    public PrivacyDialog(Context context, Callback listener) {
        super(context, R.style.kd);
        this.listener = listener;
    }

    /**
     * Makes the window fill the screen with no decor padding; the null check covers a dialog that
     * has no window.
     */
    private void setFullScreen(){
        Window dialogWindow = this.getWindow();
        if(dialogWindow!=null){
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            dialogWindow.getDecorView().setPadding(0, 0, 0 ,0);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initViews() {
        setContentView(R.layout.J0);

        TextView tips = findViewById(R.id.o3);
        TextView confirmBtn = findViewById(R.id.Q1);
        TextView cancelBtn = findViewById(R.id.P1);

        // Clickable spans only receive taps when the TextView has a movement method such as
        // LinkMovementMethod.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        SpanUtils.with(tips)
                .append("您需要同意")
                .append("《隐私协议》")
                .setClickSpan(0xffff5c92, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        CommonUtils.openLink(
                                StringUtils.getString(R.string.C4)
                        );
                    }
                })
                .append("和")
                .append("《服务协议》")
                .setClickSpan(0xffff5c92, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        CommonUtils.openLink(
                                StringUtils.getString(R.string.J8)
                        );
                    }
                })
                .append("全部条款后才能继续使用微格视频美颜！\n\n如您不同意相关条款，很遗憾我们将无法为您提供服务！")
                .create();

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the callback runs, so it is recorded ahead of any work
                // onConfirm starts.
                AgreementHelper.onPrivacyAgreed();
                if(listener != null) {
                    listener.onConfirm();
                }

                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancel();
                }

                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // requestWindowFeature must be called before content is set, which is why it runs before
        // initViews and its setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initViews();
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
