/*
 * Waiting dialog shown while the virtual environment sets up and launches the target app. Built
 * for the install flow, it observes InstallManager's state, reports success once through
 * installCallback and then starts the watch; otherwise show starts the watch at once. The watch
 * clears the launched flag in AccountUtils, polls on a Timer and registers a VirtualCore launch
 * listener, and whichever comes first, a launch event or 10 seconds passing, calls finishSetup,
 * which closes the host BeautyTestActivity or just the dialog and stops the timer. The observer is
 * removed in onStop.
 */
package com.dx.wmx.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;
import com.dx.wmx.activity.BeautyTestActivity;
import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.databinding.DialogWxSetupBinding;
import com.dx.wmx.relate.InstallManager;
import com.dx.wmx.tool.virtual.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

import app.core.AccountUtils;

public class WxSetupDialog extends BaseDialog<WxSetupDialog, DialogWxSetupBinding> {

    private final Context context;
    /**
     * Used by the timer thread, the launch listener and UI code; set to null once cancelled, and
     * startWatching builds a new one when it finds null.
     */
    private Timer timer;

    private long startTime;
    private ResultCallback<Boolean> installCallback;
    private final boolean isInstall;
    private Observer<InstallManager.InstallInfo> installObserver;

    public WxSetupDialog(@NonNull Context context, boolean isInstall) {
        super(context);
        this.context = context;
        this.isInstall = isInstall; // 是否是从"安装应用" 流程过来的
        createTimer();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void startWatching() {
        // 超过10秒或微信启动后结束
        AccountUtils.setWechatLaunched(false);

        // startTime resets on every watch, so each one gets a full 10 seconds.
        startTime = System.currentTimeMillis();
        if (timer == null) {
            createTimer();
        }

        // First check after 1 s, then every 200 ms; started at 0 ms, 10000 is not over the limit,
        // so the first finishing tick lands at about 10200 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 10000) {
                    finishSetup();
                }
            }
        }, 1000, 200);

        try {
            // The listener is a binder stub, so onWechatLaunched runs on a binder thread and
            // finishSetup may be reached from it or from the timer thread.
            com.lody.virtual.client.core.VirtualCore.get().setWechatLaunchListener(new com.lody.virtual.server.interfaces.IWechatLaunchListener.Stub() {
                @Override
                public void onWechatLaunched() throws RemoteException {
                    finishSetup();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void finishSetup() {
        try {
            // Inside the test activity the whole activity is finished; in any other context only
            // the dialog is dismissed.
            if (context instanceof BeautyTestActivity) {
                ((Activity)context).finish();
            } else {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if closing threw, so polling stops either way.
        cancelTimer();
    }

    private void createTimer() {
        timer = new Timer("setup_wx");
    }

    private void onInstallStateChanged(InstallManager.InstallInfo installInfo) {
        // installCallback is cleared after firing, so repeated installed updates report success
        // only once.
        if (installInfo.installState == InstallState.INSTALLED) {
            if (installCallback != null) {
                installCallback.onResult(true);
                installCallback = null;
            }
            startWatching();
        } else if (installInfo.installState == InstallState.INSTALL_FAILED) {
            // On failure no watch starts; the dialog closes and any timer is stopped.
            dismiss();
            cancelTimer();
        }
    }

    private void showWaitingText() {
        // Called 3 s after show in the install flow, swapping in the waiting text at 12 sp.
        binding.tvContent.setText(R.string.O8);
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * synchronized because the timer thread, the binder listener and the UI can all call it;
     * nulling the field lets startWatching create a fresh Timer.
     */
    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setInstallCallback(ResultCallback<Boolean> installCallback) {
        this.installCallback = installCallback;
    }

    @Override
    protected void initViews() {
        binding.getRoot().getLayoutParams().width = SizeUtils.dp2px(200);
        binding.getRoot().getLayoutParams().height = SizeUtils.dp2px(160);

        if (isInstall) {
            try {
                FragmentActivity activity = (FragmentActivity)context;
                installObserver = installInfo -> onInstallStateChanged(installInfo);
                // Ties observation to the activity lifecycle; a context that is not a
                // FragmentActivity throws, is caught, and leaves registration to show.
                InstallManager.getInstance().stateLiveData.observe(activity, installObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        super.show();

        if (isInstall) {
            // Registers only when no observer is held, e.g. after onStop removed it, so the same
            // dialog does not add a second one.
            if (installObserver == null && context instanceof FragmentActivity) {
                installObserver = installInfo -> onInstallStateChanged(installInfo);
                InstallManager.getInstance().stateLiveData.observe((FragmentActivity) context, installObserver);
            }
            binding.tvContent.postDelayed(() -> showWaitingText(), 3000);
        } else {
            // 这是已经安装完成了
            startWatching();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (installObserver != null) {
            // Removing the observer stops state updates from reaching a stopped dialog; nulling it
            // lets show register again.
            InstallManager.getInstance().stateLiveData.removeObserver(installObserver);
            installObserver = null;
        }
    }

    @Override
    protected DialogWxSetupBinding createBinding() {
        return DialogWxSetupBinding.inflate(LayoutInflater.from(getContext()));
    }
}
