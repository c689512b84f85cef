/*
 * Stores the app and SDK upload base URLs in a BasePreferences store named TRACK_CACHE, each under
 * its own fixed key. TrackSDK.init writes both, and TrackHttpHelper reads them back before every
 * upload. An empty value makes the helper refuse to upload.
 */
package sdk.track.hm.open;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.preferences.BasePreferences;

/**
 * 缓存存储<br/>
 *
 */
public class TrackCachePreferences extends BasePreferences {

    private static final String CONTENT_APP_CONNECTION_URL = "CONTENT_APP_CONNECTION_URL";
    private static final String CONTENT_SDK_CONNECTION_URL = "CONTENT_SDK_CONNECTION_URL";


    public TrackCachePreferences(Context context) {
        super(context);
    }
    public void setAppConnectionUrl( String apiResp) {
        put(CONTENT_APP_CONNECTION_URL, apiResp);
    }
    public void setSdkConnectionUrl( String apiResp) {
        put(CONTENT_SDK_CONNECTION_URL, apiResp);
    }


    public String getAppConnectionUrl() {
        return getString(CONTENT_APP_CONNECTION_URL);
    }
    public String getSdkConnectionUrl() {
        return getString(CONTENT_SDK_CONNECTION_URL);
    }

    @NonNull
    @Override
    public String getName() {
        return "TRACK_CACHE";
    }
}
