/*
 * Starts a content feed request through the mobads NativeCPUManager and reports early failures
 * straight to the caller's CPUAdListener. loadNews checks that the SDK class is on the classpath
 * and that the network is up, then builds the manager and request, stores the manager in
 * cpuManager and issues the first request. requestAd can then be called again for later pages
 * until release clears the manager.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.app.Activity;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.UUID;

import sdk.base.hm.common.utils.NetworkUtils;
import sdk.base.hm.common.utils.ReflectionUtils;
import sdk.log.hm.open.LogSDK;

public class BaiduNewsLoader {
    public NativeCPUManager cpuManager;

    /**
     * True only when ReflectionUtils.getClass returns a non-null class; a null result and a
     * ClassNotFoundException both yield false.
     */
    private boolean isBaiduAvailable() {
        try {
            Class sdkClass=ReflectionUtils.getClass("com.baidu.mobads.sdk.api.BDAdConfig");
            if(sdkClass!=null){
                return true;
            }
            return false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void loadNews(Activity activity, int loadTimeOut, final NativeCPUManager.CPUAdListener listener){
        boolean baiduAvailable=isBaiduAvailable();
        if(!baiduAvailable){
            if(listener!=null){
                // Integer.MIN_VALUE marks errors raised here rather than by the SDK; the offline
                // case below uses the same code.
                listener.onAdError("This platform is not supported",Integer.MIN_VALUE);
            }
            return;
        }


        if(!NetworkUtils.isNetworkConnected(activity)){
            if(listener!=null){
                listener.onAdError("not network",Integer.MIN_VALUE);
            }
            return;
        }
        // A UUID string is 36 characters long. Removing its four hyphens leaves 32 hex digits, and
        // the first 16 become a fresh custom user id on every load.
        String random= UUID.randomUUID().toString().replace("-", "");
        String customUserId=random.substring(0, 16);
        String appId=PrefsManager.getInstance(activity).getConfigPrefs().getDuAppId();
        cpuManager=new NativeCPUManager(activity,appId,listener);
        CPUAdRequest.Builder builder=new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(2);
        builder.setCustomUserId(customUserId);
        CPUAdRequest cpuAdRequest=builder.build();
        cpuManager.setRequestParameter(cpuAdRequest);
        cpuManager.setRequestTimeoutMillis(5000);
        // requestAd depends on cpuManager, which has just been assigned above.
        requestAd(1,loadTimeOut);
    }

    public void pause(){

    }

    /**
     * Needs loadNews to have run first; before loading or after release it only logs and returns.
     */
    public void requestAd(int start, int count){
        if(cpuManager==null){
            LogSDK.e("BDNewsContent","please load first");
            return;
        }
        cpuManager.loadAd(start,count,true);
    }

    public void release(){
        cpuManager=null;
    }
}
