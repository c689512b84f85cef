/*
 * Requests a batch of unified native ads and turns each into an IAdClubFeed for the caller to
 * render. Each feed item receives the position id, platform 1, a mode from convertPatternType,
 * title, description, icon, an image list, CTA text, an ad-type flag and the raw
 * NativeUnifiedADData. A non-empty batch reaches onLoaded as one list. An empty batch and an SDK
 * no-ad reach onError. nativeAd holds the current loader, which a new load or release simply
 * drops.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.app.Activity;
import android.text.TextUtils;

import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedAdManager {
    public NativeUnifiedAD nativeAd;

    public void loadFeedAd(Activity activity, final String appId, final String posId, int number, final IAdClubListener.FeedAdListenerLoad adListener) {
        // The previous loader is dereferenced only; a new one replaces it below.
        if (nativeAd != null) {
            nativeAd = null;
        }
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty batch is reported as Integer.MIN_VALUE with an empty message
                // instead of an empty onLoaded.
                if (list == null || list.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(Integer.MIN_VALUE,"");
                    }
                    return;
                }
                List<IAdClubFeed> nativeAdDataList = new ArrayList<>();
                for (NativeUnifiedADData data : list) {
                    IAdClubFeed nativeAdData = new IAdClubFeed();
                    nativeAdData.setAdId(posId);
                    nativeAdData.setPlatform(1);
                    // Example: pattern type 2 maps to mode 4; an unknown type maps to 0.
                    int mode = convertPatternType(data.getAdPatternType());
                    nativeAdData.setMode(mode);

                    String title = data.getTitle();
                    String desc = data.getDesc();
                    String buttonText;
                    int adType;
                    // Ads the SDK marks with isAppAd get type 2, and all others get 3.
                    if (data.isAppAd()) {
                        adType = 2;
                    } else {
                        adType = 3;
                    }
                    buttonText = data.getCTAText();
                    String icon = data.getIconUrl();
                    String image = data.getImgUrl();

                    List<String> imageList = new ArrayList<>();
                    // Only types 4 and 1 take the single main image, and only when it is
                    // non-empty. Type 2 falls through to the SDK image list here, unlike
                    // NativeElementAdManager, which treats 2 like 1 and 4.
                    if (4 == data.getAdPatternType()) {
                        if (!TextUtils.isEmpty(image)) {
                            imageList.add(data.getImgUrl());
                        }
                    } else if (1 == data.getAdPatternType()) {
                        if (!TextUtils.isEmpty(image)) {
                            imageList.add(data.getImgUrl());
                        }
                    } else {
                        List<String> imgList = data.getImgList();
                        if (imgList != null && !imgList.isEmpty()) {
                            imageList.addAll(imgList);
                        }
                    }
                    // Argument order: title, description, an always-empty string, icon, images,
                    // button text, null, ad type, then the raw data for later SDK calls.
                    nativeAdData.setContent(title, desc, "", icon, imageList, buttonText, null, adType, data);
                    nativeAdDataList.add(nativeAdData);
                }
                if (null != adListener) {
                    adListener.onLoaded(nativeAdDataList);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null AdError is reported as Integer.MAX_VALUE with "onNoAD".
                int code = 0x7FFFFFFF;
                String message = "onNoAD";
                if (null != adError) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                if (null != adListener) {
                    adListener.onError(code, message);
                }
            }
        };
        nativeAd = new NativeUnifiedAD(activity, posId, unifiedListener);
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
        // number goes to the SDK as the requested batch size.
        nativeAd.loadData(number);
    }

    /**
     * 资源释放
     */
    public void release() {
        // Only the loader reference is cleared; feed items already returned keep their data
        // objects.
        nativeAd = null;
    }

    private static final int PATTERNTYPE_3 = 3;
    private static final int PATTERNTYPE_4 = 4;
    private static final int PATTERNTYPE_1 = 1;
    private static final int PATTERNTYPE_2 = 2;

    // 将广点通的素材类型映射为内部展示模式
    private int convertPatternType(int patternType) {
        // Types 1 and 4 map to mode 1, 2 to 4, 3 to 3, and anything else to 0.
        switch (patternType) {
            case PATTERNTYPE_1:
                return 1;
            case PATTERNTYPE_2:
                return 4;
            case PATTERNTYPE_3:
                return 3;
            case PATTERNTYPE_4:
                return 1;
            default:
                return 0;
        }
    }
}
