/*
 * Shows a fixed two-button dialog and forwards each click to the callback given to the
 * constructor. onCreate loads the layout, looks up both buttons by id and attaches the listeners.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.dx.wmx.R;

import app.core.DialogCallback;

public class ConfirmDialog extends Dialog {

    /**
     * May be null, in which case each click handler does nothing.
     */
    private DialogCallback<ConfirmDialog> callback;

    private Button confirmButton;

    private Button cancelButton;

    public ConfirmDialog(@NonNull Context context, DialogCallback<ConfirmDialog> callback) {
        super(context, R.style.Gd);
        this.callback = callback;
    }

    private void onConfirmClick(View target){
        // Confirm reports code 0 and cancel reports code 1, the reverse of BaseDialog's codes.
        if(callback!=null) callback.onResult(target,0,this);
    }

    private void onCancelClick(View target){
        if(callback!=null) callback.onResult(target,1,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.x0);
       // Both buttons must exist in the layout, otherwise the setOnClickListener calls below throw
       // NullPointerException.
       confirmButton =  findViewById(R.id.a2);
       cancelButton = findViewById(R.id.k3);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
    }
}
