/*
 * Process-wide entry point that owns one NewsManager and one VideoManager and forwards each public
 * call to one of them. init copies non-empty values from IAdContentConfig into ConfigPreferences
 * and then initializes both managers. IAdContentSDK reaches this class through the singleton
 * returned by getInstance.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

public class ContentManager {
    public NewsManager newsManager=new NewsManager();
    public VideoManager videoManager=new VideoManager();

    public void init(Context context, @NonNull IAdContentConfig config){
        ConfigPreferences configPrefs=PrefsManager.getInstance(context).getConfigPrefs();
        String contentSdkConnectionUrl=config.getSdkConnectionURL();
        // Empty or null values are skipped, so a value stored by an earlier init survives a config
        // that leaves it out.
        if(!TextUtils.isEmpty(contentSdkConnectionUrl)){
            configPrefs.setConnectionUrl(contentSdkConnectionUrl);
        }
        String baiduContentAppId= config.getDuAppId();
        if(!TextUtils.isEmpty(baiduContentAppId)){
            configPrefs.setDuAppId(baiduContentAppId);
        }

        String ttdpAppId=config.getTTDPAppId();
        String ttdpPartner=config.getTTDPPartner();
        String ttdpSecureKey=config.getTTDpSecureKey();
        // The three values are stored only as a set. If any one of them is empty, none is written
        // and the previously stored trio stays; this matches the all-three check in
        // ToutiaoNewsHelper.initSdk.
        if (!TextUtils.isEmpty(ttdpAppId)&&!TextUtils.isEmpty(ttdpPartner)&&!TextUtils.isEmpty(ttdpSecureKey)){

            configPrefs.setTtdpAppId(ttdpAppId);
            configPrefs.setTtdpPartner(ttdpPartner);
            configPrefs.setTtdpSecureKey(ttdpSecureKey);
        }

        // Runs after the preferences are updated, so anything the managers read from PrefsManager
        // during init sees this call's values.
        newsManager.init(context);
        videoManager.init(context);
    }

    public void requestPushNewsInfo(Context context, List<String> codeIds, IAdContentListener.PushNewsListener pushNewsListener){
        newsManager.requestPushNewsInfo(context,codeIds,pushNewsListener);
    }

    public Fragment loadVideoFragment(String codeId){
        return videoManager.loadVideoFragment(codeId);
    }

    public void startVideoActivity(Context context, String codeId){
        videoManager.startVideoActivity(context,codeId);
    }

    public void loadKsVideoWidget(Activity activity, String codeId, IAdContentListener.KsVideoWidgetListener listener){
        videoManager.loadKsVideoWidget(activity,codeId,listener);
    }

    public Fragment loadNewsSingleFragment(String listCodeId, String firstCodeId, String secondCodeId) {
        return newsManager.loadNewsSingleFragment(listCodeId,firstCodeId,secondCodeId);
    }

    public Fragment loadNewsFragment(String listCodeId, String firstCodeId, String secondCodeId) {
        return newsManager.loadNewsFragment(listCodeId,firstCodeId,secondCodeId);
    }

    public volatile static ContentManager instance;
    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads, and the second null check under the lock keeps creation to one instance.
     */
    public static ContentManager getInstance() {
        if (instance == null) {
            synchronized (ContentManager.class) {
                if (instance == null) {
                    instance = new ContentManager();
                }
            }
        }
        return instance;
    }
}
