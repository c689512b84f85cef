/*
 * Fetches one URL per call with a shared OkHttp client and posts every outcome through a
 * main-thread Handler, so listeners never run on the network thread. The response thread streams
 * the body into a .part file beside the target, reporting each new whole percent. Only after the
 * stream ends is that file renamed onto the target.
 */
package com.dx.wmx.down;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dx.wmx.tool.consts.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into AppDirs.downloadDir, under the URL's file name. A file already there is
 * the finished download (the data is written to a temporary file first), so it is not fetched
 * again. Progress is reported at each whole percent.
 */
public class DownloadManager {

    /**
     * Negative so they cannot be confused with HTTP status codes, which onFailure also receives.
     */
    public static final int FAILED_NETWORK = -1;
    public static final int FAILED_FILE = -2;

    private static volatile DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to a fixed name when the URL path has no last segment, for example a bare host
     * ending in a slash.
     */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "download.apk" : name;
    }

    public void startDownload(String url, DownloadListener2 listener) {
        File dir = new File(AppDirs.downloadDir);
        File target = new File(dir, fileName(url));
        // A file at the target path is taken as complete, because partial data lives only under
        // the .part name. Its callbacks are still posted, so they arrive after this method
        // returns, as network ones do.
        if (target.isFile()) {
            main.post(() -> {
                listener.onProgress(1f, target.length());
                listener.onSuccess(target.getAbsolutePath());
            });
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onFailure(FAILED_NETWORK, e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(FAILED_NETWORK, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body releases the connection in both branches, including the failure
                // branch that never reads it.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        int code = response.code();
                        String message = response.message();
                        main.post(() -> listener.onFailure(code, message));
                        return;
                    }
                    save(body, dir, target, listener);
                }
            }
        });
    }

    private void save(ResponseBody body, File dir, File target, DownloadListener2 listener) {
        File part = new File(dir, target.getName() + ".part");
        // This is -1 when the server sends no length. Every computed percent is then 0, so only
        // the first chunk posts a progress value.
        long total = body.contentLength();
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Starting at -1 forces a post on the first chunk. With total 200000, after 8192
                // bytes done*100/total is 4, posted as 0.04; later chunks that stay at 4 post
                // nothing.
                int percent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    if (now != percent) {
                        percent = now;
                        float progress = now / 100f;
                        main.post(() -> listener.onProgress(progress, total));
                    }
                }
            }
            // The target name appears only after the full body is written, which is what lets
            // startDownload treat an existing target as finished.
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part);
            }
            main.post(() -> listener.onSuccess(target.getAbsolutePath()));
        } catch (IOException e) {
            // Drops the partial data so a retry starts from zero.
            part.delete();
            main.post(() -> listener.onFailure(FAILED_FILE, e.getMessage()));
        }
    }
}
