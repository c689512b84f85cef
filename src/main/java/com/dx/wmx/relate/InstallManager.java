package com.dx.wmx.relate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.ConfigInfo;
import com.dx.wmx.data.bean.InstallState;
import com.dx.wmx.down.DownloadListener2;
import com.dx.wmx.down.DownloadManager;
import com.dx.wmx.http.ConfigApi;
import com.dx.wmx.http.ResultCallback;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.VAppInstallerParams;
import com.lody.virtual.remote.VAppInstallerResult;

import java.io.File;

/**
 * Puts the built-in WeChat into the virtual space: checks it, downloads its APK from the address
 * in the server's config (AppDirs.downloadDir keeps it, so only a repair fetches it again) and
 * installs it. Every step is set in AppStateStore and handed to stateLiveData on the main thread,
 * in order; one install runs at a time.
 */
public class InstallManager {

    public static final String WECHAT = "com.tencent.mm";

    private static volatile InstallManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running = false;

    public final MutableLiveData<InstallInfo> stateLiveData = new MutableLiveData<>();

    /**
     * One step of the install; progress is in tenths of a percent (0 to 1000), as the dialogs'
     * progress bars read it.
     */
    public static class InstallInfo {
        public final InstallState installState;
        public final float progress;

        public InstallInfo(InstallState installState, float progress) {
            this.installState = installState;
            this.progress = progress;
        }
    }

    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }

    /** WeChat, for the current virtual user. */
    public void install(Context context) {
        installPackage(context, WECHAT, com.lody.virtual.os.VUserManager.get().getUserHandle());
    }

    /**
     * Installed already: INSTALLED at once. Else CHECKING while the config is fetched, then
     * DOWNLOADING, INSTALLING and INSTALLED, or the failed state of the step that failed.
     */
    public void installPackage(Context context, String packageName, int userId) {
        if (running) {
            return;
        }
        running = true;
        post(InstallState.CHECKING, 0);
        if (VirtualCore.get().V(packageName, 0, false)) {
            finish(InstallState.INSTALLED);
            return;
        }
        ConfigApi.getConfig(new ResultCallback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo config) {
                if (config == null || config.WXInfo == null || TextUtils.isEmpty(config.WXInfo.downUrl)) {
                    finish(InstallState.CHECK_FAILED);
                } else {
                    download(config.WXInfo.downUrl);
                }
            }

            @Override
            public void onError(int code, String message) {
                finish(InstallState.CHECK_FAILED);
            }
        });
    }

    private void download(String url) {
        post(InstallState.DOWNLOADING, 0);
        DownloadManager.getInstance().startDownload(url, new DownloadListener2() {
            @Override
            public void onProgress(float progress, long fileSize) {
                post(InstallState.DOWNLOADING, progress * 1000);
            }

            @Override
            public void onFailure(int state, String message) {
                finish(InstallState.DOWNLOAD_FAILED);
            }

            @Override
            public void onSuccess(String filePath) {
                installApk(new File(filePath));
            }
        });
    }

    private void installApk(File apk) {
        post(InstallState.INSTALLING, 1000);
        new Thread(() -> {
            VAppInstallerResult result = VirtualCore.get().installPackage(Uri.fromFile(apk), new VAppInstallerParams());
            finish(result.status == VAppInstallerResult.STATUS_SUCCESS ? InstallState.INSTALLED : InstallState.INSTALL_FAILED);
        }, "install_wx").start();
    }

    private void finish(InstallState state) {
        post(state, state == InstallState.INSTALLED ? 1000 : 0);
        running = false;
    }

    private void post(InstallState state, float progress) {
        main.post(() -> {
            AppStateStore.getInstance().setInstallState(state);
            stateLiveData.setValue(new InstallInfo(state, progress));
        });
    }
}
