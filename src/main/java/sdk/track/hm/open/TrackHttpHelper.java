/*
 * Sends batches of TrackEvent to one of two base URLs held in TrackCachePreferences, using post
 * from BaseHttpHelper. Each upload first checks that the URL is not empty, then turns the list
 * into a JSON array with Gson. It posts the array to the base URL plus /app/analysis and reports
 * the status and message to the caller together with the list that was sent. The event queues use
 * that list to re-queue failures.
 */
package sdk.track.hm.open;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;

import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.open.BaseHttpHelper;

/**
 * 网络请求对象
 *
 */
public class TrackHttpHelper extends BaseHttpHelper {

    /**
     * 获取 连接地址
     *
     * @return 连接地址，不能为空
     */
    @Override
    @NonNull
    public String defaultConnectionURL(Context context) {
        // The SDK URL serves as the default connection URL; the app URL is read only through its
        // own getter.
        return TrackCacheProvider.getInstance(context).getPreferences().getSdkConnectionUrl();
    }

    public String getAppConnectionUrl(Context context) {
        return TrackCacheProvider.getInstance(context).getPreferences().getAppConnectionUrl();
    }

    public void uploadToAppUrl(Context context, ArrayList<TrackEvent> events, ICallback<ArrayList<TrackEvent>> callback) {
        if (TextUtils.isEmpty(getAppConnectionUrl(context))) {
            // EventQueue catches this RuntimeException and keeps the batch queued.
            throw new NullPointerException("TrackSDK please init first");
        }

        String json = new Gson().toJson(events);
        post(context, getAppConnectionUrl(context) + "/app/analysis", json, new ICallback<String>() {
            @Override
            public void onCallback(int status, String message, String data) {
                // The response body is dropped; passing events back lets the caller re-add exactly
                // what it sent.
                callback.onCallback(status, message, events);
            }
        });
    }
    public void uploadToSdkUrl(Context context, ArrayList<TrackEvent> events, ICallback<ArrayList<TrackEvent>> callback) {
        if (TextUtils.isEmpty(defaultConnectionURL(context))) {
            throw new NullPointerException("TrackSDK please init first");
        }

        String json = new Gson().toJson(events);
        post(context, defaultConnectionURL(context) + "/app/analysis", json, new ICallback<String>() {
            @Override
            public void onCallback(int status, String message, String data) {
                callback.onCallback(status, message, events);
            }
        });
    }
}
