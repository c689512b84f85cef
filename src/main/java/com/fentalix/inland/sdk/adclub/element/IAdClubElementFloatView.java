/*
 * Shows one native ad from one of several ad SDKs as a single round icon and reports when it is
 * shown or clicked. The constructor's platform picks the layout. bindData then chooses the icon
 * source, casts the element's content object to the SDK type for its platform and registers the
 * icon view and a callback. Every show or click callback goes through onShowRes or onClickRes,
 * which notify the optional listener and, for a non-empty unit id, log a TrackSDK event with the
 * remapped platform. unBindData clears the icon so the view can be reused.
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

import com.adsgreat.base.core.AdvanceNative;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.fentalix.inland.sdk.adclub.R;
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

import com.bumptech.glide.request.RequestOptions;

public class IAdClubElementFloatView extends LinearLayout {

    /**
     * This is a LinearLayout here, unlike the banner's RelativeLayout; both are found by id in
     * initView and are null if the layout lacks that id.
     */
    public LinearLayout layoutElementAdItem;
    public ImageView elementIvIcon;

    /**
     * This listener is optional and null-checked at every use, so leaving it unset only skips the
     * listener calls; tracking still runs.
     */
    public IAdClubListener.ElementAdListenerShow mListener;
    /**
     * initView inflates with this view as the root and attaches the layout, so inflate returns
     * this view and itemView is the float view itself.
     */
    public View itemView;

    public IAdClubElementFloatView(Context context, int platform) {
        this(context, null, platform);
    }

    /**
     * The layout is fixed by the platform here. The extra platform argument means this is not the
     * (Context, AttributeSet) signature that layout inflation looks up.
     */
    public IAdClubElementFloatView(Context context, AttributeSet attrs, int platform) {
        super(context, attrs, 0);
        initView(context, platform);
    }

    /**
     * Callers pass the platform already remapped and ad type 10. For example, platform 0 arrives
     * as 11 and is stored as the string "11".
     */
    private HashMap<String, String> getRequestParams(String unitId, int platform, int ad_type, String ad_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unit_id", String.valueOf(unitId));
        params.put("platform", String.valueOf(platform));
        params.put("ad_type", String.valueOf(ad_type));
        params.put("ad_id", ad_id);
        return params;
    }

    /**
     * Platforms 1 and 7 get dedicated layouts, and every other value gets the shared one. The
     * bindData branches for 1 and 7 look up ids in this layout, so the constructor platform should
     * match the ad's platform.
     */
    private int initLayoutId(int platform) {
        if (1 == platform) {
            return R.layout.iadclub_element_qq_float_view;
        } else if (7 == platform) {
            return R.layout.iadclub_element_mtt_float_view;
        }
        return R.layout.iadclub_element_float_view;
    }

    // 平台映射
    public static int platformC2B(int platform) {
        int af_media_source_id = -1;
        if (platform == 0) {
            af_media_source_id = 11;
        } else if (1 == platform) {
            af_media_source_id = 12;
        } else if (2 == platform) {
            af_media_source_id = 13;
        } else if (3 == platform) {
            af_media_source_id = 14;
        } else if (4 == platform) {
            af_media_source_id = 15;
        } else if (5 == platform) {
            af_media_source_id = 16;
        } else if (6 == platform) {
            af_media_source_id = 18;
        } else if (7 == platform) {
            af_media_source_id = 21;
        }
        return af_media_source_id;
    }

    /**
     * Notifies the listener before checking the unit id; only a non-empty unitId produces event
     * 40401 with the current time in milliseconds.
     */
    private void onClickRes(String unitId, int platform, String ad_id) {
        if (mListener != null) {
            mListener.onClick();
        }

        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        TrackSDK.logSDKEvent(getContext(), 40401, System.currentTimeMillis(), getRequestParams(unitId, platformC2B(platform), 10, ad_id));
    }

    /**
     * Mirrors onClickRes for shows with event 40301, and each call notifies and logs once.
     */
    private void onShowRes(String unitId, int platform, String ad_id) {
        if (mListener != null) {
            mListener.onAdShow();
        }

        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        TrackSDK.logSDKEvent(getContext(), 40301, System.currentTimeMillis(), getRequestParams(unitId, platformC2B(platform), 10, ad_id));
    }

    /**
     * Platform 6 and unknown codes set nothing, so the icon keeps its previous image unless
     * unBindData cleared it.
     */
    private void setDefaultIcon(int platform, ImageView imageView) {
        if (platform == 0) {
            imageView.setImageResource(R.drawable.iadclub_float_view_tt_logo);
        } else if (1 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_qq_logo);
        } else if (3 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_fox_logo);
        } else if (4 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_ks_logo);
        } else if (2 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_bd_logo);
        } else if (5 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_jy_logo);
        } else if (7 == platform) {
            imageView.setImageResource(R.drawable.iadclub_float_view_tt_logo);
        }
    }

    /**
     * @param adData 绑定数据
     */
    public void bindData(final Context context, final String unitId, final IAdClubElement adData) {
        if (adData == null) {
            return;
        }

        final int platform = adData.getPlatform();
        final String ad_id = adData.getAdId();
        adData.getMode();

        IAdClubElementContent content = adData.getContent();

        String icon = content.getIcon();
        List<String> imgList = content.getImgList();
        // The icon URL wins over images, and images win over the logo. For example, an empty icon
        // with images ["a", "b"] loads "a", circle-cropped.
        if (TextUtils.isEmpty(icon) && (imgList == null || imgList.isEmpty())) {
            setDefaultIcon(platform, elementIvIcon);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(context)
                        .load(icon)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(elementIvIcon);
            } else {
                final String url = imgList.get(0);
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(elementIvIcon);
            }
        }
        List<View> clickViews = new ArrayList<>();//可点击的view
        // The icon is the only tap target for platforms 0, 1, 4 and 7; platforms 2 and 6 put click
        // handling on itemView.
        clickViews.add(elementIvIcon);

        if (platform == 0) {
            TTFeedAd ttFeedAd = (TTFeedAd) content.getObject();
            //创意可点击的view
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(elementIvIcon);
            // onAdClicked is left empty, so only onAdCreativeClick reports a click for this
            // platform.
            ttFeedAd.registerViewForInteraction(layoutElementAdItem, clickViews, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    onClickRes(unitId, platform, ad_id);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    onShowRes(unitId, platform, ad_id);
                }
            });
        } else if (1 == platform) {
            // Present only when initLayoutId inflated a layout that contains this id.
            NativeAdContainer nativeAdContainer = itemView.findViewById(R.id.element_layout_qq_ad_container);

            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) content.getObject();
            nativeUnifiedADData.bindAdToView(getContext(), nativeAdContainer, null, clickViews);
            nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, ad_id);
                }

                @Override
                public void onADClicked() {
                    onClickRes(unitId, platform, ad_id);
                }

                @Override
                public void onADError(AdError adError) {
                    // Platform 1 is the only branch whose SDK error reaches the listener, with the
                    // code and message forwarded unchanged.
                    if (mListener != null) {
                        mListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADStatusChanged() {

                }
            });
        } else if (2 == platform) {
            NativeResponse adResponse = (NativeResponse) content.getObject();
            // Registers itemView, which is this whole view, rather than the clickViews list.
            adResponse.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, ad_id);
                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, ad_id);
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADStatusChanged() {

                }
            });

            // This path forwards the tap to the SDK. The listener and tracking are told when the
            // SDK calls onAdClick above.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps go to the SDK, and the reporting happens only if the SDK then calls
                    // onAdClick.
                    adResponse.handleClick(itemView);
                }
            });
        } else if (4 == platform) {

            KsNativeAd ksNativeAd = (KsNativeAd) content.getObject();
            ksNativeAd.registerViewForInteraction(layoutElementAdItem, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    onClickRes(unitId, platform, ad_id);
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    onShowRes(unitId, platform, ad_id);
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });

        } else if (5 == platform) {
            // Only a listener is set here; no view from this layout is handed to PBNative in this
            // branch.
            final PBNative pbNative = (PBNative) content.getObject();
            pbNative.setNativeListener(new PBNativeListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onFail(PBError pbError) {

                }

                @Override
                public void onClicked() {
                    onClickRes(unitId, platform, ad_id);
                }

                @Override
                public void onDisplayed() {
                    onShowRes(unitId, platform, ad_id);
                }
            });
        } else if (6 == platform) {
            // Platform 6 reports a show as soon as data is bound, not on an exposure callback, so
            // every bindData call logs one show. The click area is registered once at bind time.
            onShowRes(unitId, platform, ad_id);
            final AdvanceNative ad = (AdvanceNative) content.getObject();
            // The SDK gets the item area, while the local listener below reports clicks directly.
            ad.registeADClickArea(layoutElementAdItem);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRes(unitId, platform, ad_id);
                }
            });
        } else if (7 == platform) {
            com.bytedance.msdk.api.nativeAd.TTNativeAd mttNativeAd = (com.bytedance.msdk.api.nativeAd.TTNativeAd) content.getObject();
            //创意可点击的view
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(elementIvIcon);
            // Only the container and the icon are mapped, since this layout binds no text views.
            TTViewBinder ttViewBinder = new TTViewBinder
                    .Builder(R.id.layout_element_ad_item)
                    .iconImageId(R.id.element_iv_icon)
                    .build();
            mttNativeAd.registerView(layoutElementAdItem, clickViews, creativeViewList, ttViewBinder);
            mttNativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                @Override
                public void onAdShow() {
                    onShowRes(unitId, platform, ad_id);
                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, ad_id);
                }
            });
        }
    }

    public void initView(final Context context, int platform) {
        // Gets the inflater from the system service; passing this as the root with attachToRoot
        // true makes inflate return this view.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = layoutInflater.inflate(initLayoutId(platform), this, true);

        layoutElementAdItem = itemView.findViewById(R.id.layout_element_ad_item);
        elementIvIcon = itemView.findViewById(R.id.element_iv_icon);
    }

    /**
     * Replaces any earlier listener. SDK callbacks read mListener when they fire, so ads that are
     * already bound see the new one.
     */
    public void registerElementAdListener(IAdClubListener.ElementAdListenerShow listener) {
        mListener = listener;
    }

    /**
     * 恢复内容
     */
    public void unBindData() {
        // Clears only the icon drawable through resource 0. SDK registrations and click listeners
        // set in bindData are left as they are.
        if (elementIvIcon != null) {
            elementIvIcon.setImageResource(0);
        }
    }

    public void unregisterElementAdListener() {
        // SDK callbacks keep logging tracking events after this, but no listener is notified.
        mListener = null;
    }
}
