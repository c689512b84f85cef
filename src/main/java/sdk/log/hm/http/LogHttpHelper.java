/*
 * Singleton that sends a zipped log file to the SDK backend. The base URL is the SDK connection
 * URL stored in TrackCacheProvider. uploadLogFile adds UPLOAD_PATH to it and passes the file to
 * the inherited postFile, using the Application from LogSDK's config as the context.
 */
package sdk.log.hm.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.open.BaseHttpHelper;
import sdk.log.hm.open.LogSDK;
import sdk.track.hm.open.TrackCacheProvider;

/**
 * Uploads zipped logs to the SDK backend: the SDK connection URL that TrackSDK.init stored, plus
 * UPLOAD_PATH, as the multipart file upload of BaseHttpHelper.postFile.
 */
public class LogHttpHelper extends BaseHttpHelper {
    public static final String UPLOAD_PATH = "/log/upload";
    public static final int CODE_NO_URL = -3;
    /**
     * volatile so that the double-checked creation in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile LogHttpHelper instance;

    public static LogHttpHelper getInstance() {
        if (instance == null) {
            synchronized (LogHttpHelper.class) {
                if (instance == null) {
                    instance = new LogHttpHelper();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public String defaultConnectionURL(Context context) {
        return TrackCacheProvider.getInstance(context).getPreferences().getSdkConnectionUrl();
    }

    public void uploadLogFile(String fileName, File zipFile, ICallback<String> callback) {
        // Needs LogSDK to be configured first, since the Application comes from its config.
        Context context = LogSDK.getConfig().getApplication();
        String url = defaultConnectionURL(context);
        if (TextUtils.isEmpty(url)) {
            // With no URL the callback runs at once on the caller's thread with CODE_NO_URL, and
            // nothing is sent.
            callback.onCallback(CODE_NO_URL, "no connection url", null);
            return;
        }
        postFile(context, url + UPLOAD_PATH, fileName, zipFile, callback);
    }
}
