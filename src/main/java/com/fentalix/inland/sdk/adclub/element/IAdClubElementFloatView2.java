/*
 * Shows one native ad as a floating element inside a LinearLayout and connects it to the ad SDK
 * object that the element carries. The constructor inflates a layout chosen by platform number and
 * caches the image, text and container views. bindData then fills those views from an
 * IAdClubElement and registers that platform's show and click callbacks. Shows and clicks go
 * through onShowRes or onClickRes, which notify the registered ElementAdListenerShow and log a
 * TrackSDK event. The platform passed to the constructor should match the element's platform,
 * because some branches look up view ids tied to the layout chosen for it.
 */
package com.fentalix.inland.sdk.adclub.element;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsgreat.base.core.AdvanceNative;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.fentalix.inland.sdk.adclub.R;
import com.fentalix.inland.sdk.adclub.open.CornerTransform;
import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.win.opensdk.PBError;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.track.hm.open.TrackSDK;

/**
 * 浮层元素
 */
public class IAdClubElementFloatView2 extends LinearLayout {
    /**
     * Outer ad area; platforms 0, 4, 6 and 7 register it with their SDK as the interaction
     * container.
     */
    public RelativeLayout layoutElementAdItem;
    // 图片布局
    public ImageView elementIvImg;
    // 文本
    public TextView elementTvDesc;
    /**
     * Glide transform created in initView with a 5dp radius; bindData needs it when it loads an
     * image URL.
     */
    public CornerTransform cornerTransform;
    /**
     * inflate is given this view as root, so it returns this view itself, and itemView is the
     * whole floating element; platforms 2 and 6 attach click handling to it.
     */
    public View itemView;
    /**
     * May be null at any time, so each callback checks it before use; events after unregistering
     * are still tracked but not forwarded.
     */
    public IAdClubListener.ElementAdListenerShow mListener;

    /**
     * Delegates with no attributes, so inflation still happens in the three-argument constructor.
     */
    public IAdClubElementFloatView2(Context context, int platform) {
        this(context, null, platform);
    }

    /**
     * Views are inflated and cached here, so every field is set before bindData can run.
     */
    public IAdClubElementFloatView2(Context context, AttributeSet attrs, int platform) {
        super(context, attrs, 0);
        initView(context, platform);
    }

    /**
     * Maps the element platform number to the code sent as the tracking "platform" value, for
     * example 6 gives 18 and 7 gives 21; any number outside 0 to 7 yields -1, which is sent
     * unchanged.
     */
    public static int platformC2B(int platform) {
        if (platform == 0) {
            return 11;
        } else if (1 == platform) {
            return 12;
        } else if (2 == platform) {
            return 13;
        } else if (3 == platform) {
            return 14;
        } else if (4 == platform) {
            return 15;
        } else if (5 == platform) {
            return 16;
        } else if (6 == platform) {
            return 18;
        } else if (7 == platform) {
            return 21;
        }
        return -1;
    }

    /**
     * Platforms 1 and 7 get their own layouts and every other number shares the default; the ids
     * used later in bindData depend on this choice.
     */
    private int initLayoutId(int mPlatform) {
        if (1 == mPlatform) {
            return R.layout.iadclub_element_qq_float_view2;
        } else if (7 == mPlatform) {
            return R.layout.iadclub_element_mtt_float_view2;
        }
        return R.layout.iadclub_element_float_view2;
    }

    /**
     * 注册元素广告回调
     *
     * @param listener
     */
    public void registerElementAdListener(IAdClubListener.ElementAdListenerShow listener) {
        this.mListener = listener;
    }

    /**
     * 反注册元素广告回调
     */
    public void unregisterElementAdListener() {
        this.mListener = null;
    }

    /**
     * Callers reach this only after checking that unitId is non-empty; adId is stored as given and
     * may be null, which HashMap accepts.
     */
    private HashMap<String, String> getRequestParams(String unitId, int platform, int ad_type, String adId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("unit_id", String.valueOf(unitId));
        hashMap.put("platform", String.valueOf(platform));
        hashMap.put("ad_type", String.valueOf(ad_type));//广告类型
        hashMap.put("ad_id", adId);
        return hashMap;
    }

    /**
     * The listener is notified first, even without a unit id; tracking needs a non-empty unitId
     * and logs event 40301 with ad_type 10, for example platform 1 is sent as "12".
     */
    private void onShowRes(String unitId, int platform, String adId) {
        if (mListener != null) {
            mListener.onAdShow();
        }
        if (TextUtils.isEmpty(unitId)) return;
        TrackSDK.logSDKEvent(getContext(), 40301, System.currentTimeMillis(), getRequestParams(unitId, platformC2B(platform), 10, adId));
    }

    /**
     * Same order as onShowRes: the listener hears every click, and only a non-empty unitId logs
     * event 40401 with the mapped platform.
     */
    private void onClickRes(String unitId, int platform, String adId) {
        if (mListener != null) {
            mListener.onClick();
        }
        if (TextUtils.isEmpty(unitId)) return;
        TrackSDK.logSDKEvent(getContext(), 40401, System.currentTimeMillis(), getRequestParams(unitId, platformC2B(platform), 10, adId));
    }

    /**
     * platform and adId are final locals so the anonymous SDK listeners can capture them.
     * getObject is cast to the SDK type for that platform, so a mismatched object throws
     * ClassCastException. Platform 3, or any unhandled number, gets an image and text but no show
     * or click callbacks.
     */
    public void bindData(final Context context, final String unitId, IAdClubElement iAdClubElement) {
        if (iAdClubElement == null) return;
        final int platform = iAdClubElement.getPlatform();
        final String adId = iAdClubElement.getAdId();
        iAdClubElement.getMode();
        final IAdClubElementContent adContent = iAdClubElement.getContent();
        // Only the first URL is used; a null or empty list falls back to the platform's bundled
        // logo.
        List<String> imgList = adContent.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            String imgUrl = imgList.get(0);
            Glide.with(context).load(imgUrl).transform(cornerTransform).into(elementIvImg); // 网络图片
        } else {
            setDefaultIcon(platform, elementIvImg); // 默认图片
        }
        // An empty description leaves whatever text the view already holds; unBindData resets it
        // to an empty string.
        String description = adContent.getDescription();
        if (!TextUtils.isEmpty(description)) {
            elementTvDesc.setText(description);// 广告文字描述
        }
        // The same image and text views count as click targets for platforms 0, 1, 4 and 7.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(elementIvImg);
        clickViews.add(elementTvDesc);

        if (platform == 0) {
            final TTFeedAd ttFeedAd = (TTFeedAd) adContent.getObject();
            ArrayList<View> creativeViews = new ArrayList<>();
            creativeViews.add(elementIvImg);
            creativeViews.add(elementTvDesc);

            // Only creative clicks are reported, because onAdClicked is empty, so a plain click on
            // the container does not reach the listener or tracking.
            ttFeedAd.registerViewForInteraction(layoutElementAdItem, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    onShowRes(unitId, platform, adId);
                }
            });
        } else if (1 == platform) {
            // This id is searched in itemView, so it has to exist in the layout inflated for
            // platform 1.
            NativeAdContainer nativeAdContainer = itemView.findViewById(R.id.element_layout_qq_ad_container);
            NativeUnifiedADData object = (NativeUnifiedADData) adContent.getObject();
            object.bindAdToView(getContext(), nativeAdContainer, null, clickViews);
            object.setNativeAdEventListener(new NativeADEventListener() {

                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                public void onADClicked() {
                    onClickRes(unitId, platform, adId);
                }

                // Errors reach only the listener; no tracking event is logged for them.
                public void onADError(AdError error) {
                    if (mListener != null) {
                        mListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                public void onADStatusChanged() {
                }
            });
        } else if (2 == platform) {
            final NativeResponse nativeResponse = (NativeResponse) adContent.getObject();
            // The whole element is registered, not just the image and text, so exposure is
            // measured on itemView.
            nativeResponse.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdUnionClick() {

                }
            });
            // This handler forwards the tap to the SDK. The listener and tracking are told
            // through onAdClick.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeResponse.handleClick(itemView);
                }
            });
        } else if (4 == platform) {
            final KsNativeAd object = (KsNativeAd) adContent.getObject();
            object.registerViewForInteraction(layoutElementAdItem, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    onShowRes(unitId, platform, adId);
                }
            });
        } else if (5 == platform) {
            // Only a listener is attached here; shows and clicks are reported when onDisplayed and
            // onClicked fire, and load and failure callbacks do nothing.
            final PBNative pbNative = (PBNative) adContent.getObject();
            pbNative.setNativeListener(new PBNativeListener() {
                public void onLoaded() {

                }

                public void onDisplayed() {
                    onShowRes(unitId, platform, adId);
                }

                public void onClicked() {
                    onClickRes(unitId, platform, adId);
                }

                public void onFail(PBError error) {

                }
            });
        } else if (6 == platform) {
            // The show is counted at bind time rather than on an exposure callback, so each
            // bindData call for platform 6 logs one show.
            onShowRes(unitId, platform, adId);
            final AdvanceNative advanceNative = (AdvanceNative) adContent.getObject();
            advanceNative.registeADClickArea(layoutElementAdItem);
            // A tap anywhere on the element reports a click through onClickRes.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRes(unitId, platform, adId);
                }
            });
        } else if (7 == platform) {
            com.bytedance.msdk.api.nativeAd.TTNativeAd ttNativeAd = (com.bytedance.msdk.api.nativeAd.TTNativeAd) adContent.getObject();
            ArrayList<View> creativeViews = new ArrayList<>();
            creativeViews.add(elementIvImg);
            creativeViews.add(elementTvDesc);
            // The binder names the root, description and call-to-action ids, so these views must
            // exist in the layout inflated for platform 7.
            TTViewBinder build = new TTViewBinder.Builder(R.id.layout_element_ad_item).decriptionTextId(R.id.element_tv_desc).callToActionId(R.id.element_tv_see_detail).build();
            ttNativeAd.registerView(layoutElementAdItem, clickViews, creativeViews, build);
            ttNativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                @Override
                public void onAdShow() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }
            });
        }
    }

    /**
     * Resource id 0 clears the image and the text is emptied; SDK registrations and mListener are
     * left as they are.
     */
    public void unBindData() {
        if (elementIvImg != null) {
            elementIvImg.setImageResource(0);
        }
        if (elementTvDesc != null) {
            elementTvDesc.setText("");
        }
    }

    /**
     * Platforms 0 and 7 share one logo; other numbers, such as 6, leave the current image
     * untouched.
     */
    private void setDefaultIcon(int platform, ImageView elementIvImg) {
        if (platform == 0) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_tt_logo);
        } else if (1 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_qq_logo);
        } else if (3 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_fox_logo);
        } else if (4 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_ks_logo);
        } else if (2 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_bd_logo);
        } else if (5 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_jy_logo);
        } else if (7 == platform) {
            elementIvImg.setImageResource(R.drawable.iadclub_float_view_tt_logo);
        }
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which truncates
     * to 14.
     */
    private int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Public, but the constructor already calls it; each call reassigns the cached views from the
     * newly inflated layout.
     */
    public void initView(Context context, int platform) {
        itemView = LayoutInflater.from(context).inflate(initLayoutId(platform), this);
        layoutElementAdItem = itemView.findViewById(R.id.layout_element_ad_item);
        elementIvImg = itemView.findViewById(R.id.element_iv_img);
        elementTvDesc = itemView.findViewById(R.id.element_tv_desc);
        // The 5dp radius is converted to pixels for the current screen density before the
        // transform is built.
        cornerTransform = new CornerTransform(context, dip2px(context, 5));
        // 设置四个角各自的圆角标记
        cornerTransform.setCorners(false, true, false, true);
    }
}
