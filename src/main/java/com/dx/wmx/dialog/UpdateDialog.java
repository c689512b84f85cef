/*
 * Update prompt that shows release notes from a VersionInfo, then downloads and installs the new
 * package. An isUpdate of 1 offers a later button; any other value hides it, and since the dialog
 * cannot be cancelled, update is then the only way forward. Pressing update starts a
 * DownloadManager download whose listener rewrites the button text with progress, re-enables it on
 * failure so the user can retry, and hands the file to the system installer on success.
 */
package com.dx.wmx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dx.wmx.R;
import com.dx.wmx.data.bean.VersionInfo;
import com.dx.wmx.down.DownloadListener2;
import com.dx.wmx.down.DownloadManager;

public class UpdateDialog extends Dialog {

    private VersionInfo versionInfo;
    private TextView descView;
    private Button updateButton;
    private Button laterButton;

    public UpdateDialog(@NonNull Context context, VersionInfo versionInfo) {
        super(context, R.style.kd);
        this.versionInfo = versionInfo;
    }

    private void dismissDialog() {
        dismiss();
    }

    private void startDownload() {
        // Disabling update keeps a second download from starting while one runs; hiding later
        // keeps the dialog open until the download ends.
        updateButton.setEnabled(false);
        laterButton.setVisibility(View.INVISIBLE);

        DownloadManager.getInstance().startDownload(versionInfo.downUrl, new DownloadListener2() {
            @Override
            public void onProgress(float progress, long fileSize) {
                // Progress is treated as a fraction, e.g. 0.427 shows "更新(42%)" after truncation
                // to int.
                updateButton.setText("更新(" + (int)(progress * 100) + "%)");
            }

            @Override
            public void onFailure(int state, String message) {
                updateButton.setText("更新失败");
                // Re-enabling allows a retry; the later button returns only when it was offered at
                // the start.
                updateButton.setEnabled(true);
                if(versionInfo.isUpdate == 1) {
                    laterButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String filePath) {
                updateButton.setText("更新(100%)");
                updateButton.setEnabled(true);
                if(versionInfo.isUpdate == 1) {
                    laterButton.setVisibility(View.VISIBLE);
                    laterButton.setEnabled(true);
                }
                else {
                    laterButton.setVisibility(View.INVISIBLE);
                    laterButton.setEnabled(false);
                }

                // Buttons are reset before the downloaded file is passed to the system installer.
                com.blankj.utilcode.util.AppUtils.installApp(filePath);
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.L0);
        descView = findViewById(R.id.ne);
        updateButton = findViewById(R.id.Wp);
        laterButton = findViewById(R.id.b2);

        descView.setText(versionInfo.des);
        if(versionInfo.isUpdate == 1) {
            laterButton.setVisibility(View.VISIBLE);
        }
        else {
            laterButton.setVisibility(View.INVISIBLE);
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startDownload();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Must run before setContentView inside initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initViews();
    }
}
