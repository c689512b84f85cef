/*
 * Generic two-button dialog that forwards each click to a DialogCallback with an index, 0 for the
 * left button and 1 for the right. It never dismisses itself, so the callback decides what happens
 * next using the dialog reference it receives.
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

public class TwoButtonDialog extends Dialog {

    /**
     * May be null, in which case clicks are ignored.
     */
    private DialogCallback<TwoButtonDialog> listener;
    private Button leftButton;
    private Button rightButton;

    public TwoButtonDialog(@NonNull Context context, DialogCallback<TwoButtonDialog> listener) {
        super(context, R.style.Gd);
        this.listener = listener;
    }

    private void onLeftClick(View view) {
        if(listener != null) {
            // Passes this dialog so the handler can dismiss it or read its state.
            listener.onResult(view, 0, this);
        }
    }

    private void onRightClick(View view) {
        if(listener != null) {
            listener.onResult(view, 1, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.M0);

        // The buttons exist only after setContentView, so they are looked up here in onCreate.
        leftButton = findViewById(R.id.a2);
        rightButton = findViewById(R.id.k3);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }
}
