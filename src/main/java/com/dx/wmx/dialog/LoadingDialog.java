/*
 * Loading dialog styled with R.style.Bd by default, showing layout R.layout.B0 and ignoring
 * outside touches, with a counter of pending work that callers read to decide when to hide it.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dx.wmx.R;

public class LoadingDialog extends Dialog {

    /**
     * Raised by acquire and lowered by release with no clamping, so extra releases push it below
     * zero, which isIdle still reports as idle; nothing here shows or hides the dialog from it.
     */
    private int pendingCount = 0;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.Bd);
    }

    public void acquire() {
        pendingCount++;
    }

    public boolean isIdle() {
        return pendingCount <= 0;
    }

    public void release() {
        pendingCount--;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.B0);
        setCanceledOnTouchOutside(false);
    }
}
