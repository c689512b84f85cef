/*
 * Logout confirmation dialog that inflates DialogLogoutBinding and passes its confirm and cancel
 * texts to the base class's setClickListeners; BaseDialog decides what each tap does.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dx.wmx.databinding.DialogLogoutBinding;

public class LogoutDialog extends BaseDialog<LogoutDialog, DialogLogoutBinding> {
    public LogoutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setClickListeners(binding.confirmText, binding.cancelText);
    }

    @Override
    protected DialogLogoutBinding createBinding() {
        return DialogLogoutBinding.inflate(LayoutInflater.from(getContext()));
    }
}
