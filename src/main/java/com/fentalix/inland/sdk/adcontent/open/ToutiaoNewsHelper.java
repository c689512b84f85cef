/*
 * Bridges to DPSdk to produce a news-tab fragment. Both public methods first confirm by reflection
 * that the DPSdk class is present and do nothing otherwise. initSdk initializes the SDK with the
 * credentials stored in ConfigPreferences, and createNewsFragment fills widget params from five
 * code ids and returns the fragment built by DPSdk.factory().
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;

import sdk.base.hm.common.utils.NetworkUtils;
import sdk.base.hm.common.utils.ReflectionUtils;

public class ToutiaoNewsHelper {

    /**
     * True only when the lookup returns a non-null class; a null result and a
     * ClassNotFoundException both give false, so builds without the SDK skip every DPSdk call.
     */
    private boolean isSdkAvailable() {
        try {
            Class sdkClass=ReflectionUtils.getClass("com.bytedance.sdk.dp.DPSdk");
            if(sdkClass!=null){
                return true;
            }
            return false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void initSdk(Context context){
        boolean isSdkAvailable=isSdkAvailable();
        if(!isSdkAvailable){
            return ;
        }
        ConfigPreferences prefs = PrefsManager.getInstance(context).getConfigPrefs();
        String appId=prefs.getTtdpAppId();
        String partner=prefs.getTtdpPartner();
        String secureKey=prefs.getTtdpSecureKey();
        // All three stored values must be non-empty, the same rule ContentManager.init uses when
        // it saves them; otherwise initialization is skipped and nothing is reported.
        if (!TextUtils.isEmpty(appId)&&!TextUtils.isEmpty(partner)&&!TextUtils.isEmpty(secureKey)){
            // Any exception from DPSdk.init is caught and printed, and the init listener ignores
            // its result, so the caller gets no success or failure signal.
            try {
                DPSdk.init(context, new DPSdkConfig.Builder().debug(true)
                        .needInitAppLog(false)
                        .partner(partner)
                        .secureKey(secureKey)
                        .appId(appId)
                        .initListener(new DPSdkConfig.InitListener() {
                            @Override
                            public void onInitComplete(boolean b) {

                            }
                        })
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Fragment createNewsFragment(Context context, String listCodeId, String firstCodeId,
                                       String secondCodeId, String videoFirstCodeId,
                                       String videoSecondCodeId, IDPNewsListener listener){
        // Returns null when the SDK class is missing or there is no network connection, so callers
        // must handle a null fragment.
        boolean isSdkAvailable=isSdkAvailable();
        if(!isSdkAvailable){
            return null;
        }
        if(!NetworkUtils.isNetworkConnected(context)){
            return null;
        }
        DPWidgetNewsParams params=DPWidgetNewsParams.obtain();
        params.adNewsListCodeId(listCodeId);
        params.adNewsFirstCodeId(firstCodeId);
        params.adNewsSecondCodeId(secondCodeId);
        params.adVideoFirstCodeId(videoFirstCodeId);
        params.adVideoSecondCodeId(videoSecondCodeId);
        // The listener is optional; a null one is simply not set on the params.
        if (listener!=null){
            params.listener(listener);
        }
        Fragment fragment=DPSdk.factory().createNewsTabs(params).getFragment();
        return fragment;
    }
}
