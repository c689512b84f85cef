/*
 * Progress dialog that follows InstallManager's shared state LiveData and mirrors each update on
 * screen. initViews subscribes with the hosting activity as lifecycle owner, and
 * onInstallStateChanged maps each state to a value on a 0 to 1000 scale, shows a failure view for
 * failed states, and dismisses the dialog on installing or installed. Two optional callbacks let
 * callers react: one fires on each installed update, the other once on the first installing
 * update.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.databinding.DialogWxInstallBinding;
import com.dx.wmx.relate.InstallManager;
import com.dx.wmx.tool.virtual.ResultCallback;

import java.text.MessageFormat;

import com.blankj.utilcode.util.ScreenUtils;

public class WxInstallDialog extends BaseDialog<WxInstallDialog, DialogWxInstallBinding> {

    /**
     * Passed to setFlaggedClickListener together with the failure view.
     */
    public static final int PROGRESS_MARGIN = 9;

    /**
     * Kept so it can be cast to FragmentActivity as the lifecycle owner for observation.
     */
    private final Context context;
    private ResultCallback<Boolean> finishedCallback;
    private ResultCallback<Boolean> installedCallback;

    public WxInstallDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void onInstallStateChanged(InstallManager.InstallInfo installInfo) {
        if (installInfo == null) {
            return;
        }

        // Progress is on a 0 to 1000 scale and -1 marks failure; states not listed keep 0.
        int progress = 0;
        switch (installInfo.installState) {
            case DOWNLOADING:
                // Download progress is used directly on the same scale, truncated to int.
                progress = (int)installInfo.progress;
                break;
            case CHECK_FAILED:
            case INSTALL_FAILED:
            case DOWNLOAD_FAILED:
                progress = -1;
                break;
            case CHECKING:
            case INSTALLING:
                // Checking and installing show a full bar.
                progress = 1000;
                break;
            case INSTALLED:
                if (installedCallback != null) {
                    // installedCallback is not cleared, so it runs on every installed update
                    // received while observing.
                    installedCallback.onResult(true);
                }
                dismiss();
                progress = 1000;
                break;
        }

        // 下载失败图标处理
        if (installInfo.installState == InstallState.INSTALL_FAILED
                || installInfo.installState == InstallState.DOWNLOAD_FAILED
                || installInfo.installState == InstallState.CHECK_FAILED) {

            binding.tvFailed.setVisibility(View.VISIBLE);
            binding.llProgressWxInstall.setVisibility(View.GONE);
        } else {
            binding.tvFailed.setVisibility(View.GONE);
            binding.llProgressWxInstall.setVisibility(View.VISIBLE);

            // Integer division turns tenths into whole percent, e.g. 455 becomes "45%" and 1000
            // becomes "100%".
            binding.tvProgress.setText(MessageFormat.format("{0}%", progress / 10));
            binding.progressWxInstall.setProgress(progress);
        }

        // Installing always sets progress to 1000, so this holds for every installing update;
        // clearing finishedCallback makes it run at most once.
        if (installInfo.installState == InstallState.INSTALLING && progress == 1000) {
            if (finishedCallback != null) {
                finishedCallback.onResult(true);
                finishedCallback = null;
            }
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        // Width is about 7/9 of the screen, e.g. 1080 px gives 840 px.
        binding.getRoot().getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.7777778f);

        setFlaggedClickListener(binding.tvFailed, PROGRESS_MARGIN);

        // If the context is not a FragmentActivity the cast throws, the exception is caught, and
        // no state updates reach the dialog.
        try {
            FragmentActivity activity = (FragmentActivity)context;

            InstallManager.getInstance().stateLiveData.observe(activity, installInfo -> onInstallStateChanged(installInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected DialogWxInstallBinding createBinding() {
        return DialogWxInstallBinding.inflate(LayoutInflater.from(getContext()));
    }

    public void setFinishedCallback(ResultCallback<Boolean> finishedCallback) {
        this.finishedCallback = finishedCallback;
    }

    public void setInstalledCallback(ResultCallback<Boolean> installedCallback) {
        this.installedCallback = installedCallback;
    }
}
