/*
 * A LinearLayout that shows one full-screen ad card, built from an IAdClubElement, and hands its
 * views to the ad object of the element's platform. The platform number picks the layout variant
 * at construction, then picks how bindData casts and registers the ad object. Each platform's show
 * and click callbacks end in onShowRes or onClickRes. These tell the listener stored in mListener,
 * then log a tracking event when the unit id is non-empty. Call registerElementAdListener before
 * bindData, since platform 6 reports its show during bindData itself.
 */
package com.fentalix.inland.sdk.adclub.element;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsgreat.base.core.AdvanceNative;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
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

import com.bumptech.glide.request.target.CustomTarget;

/**
 * The same platform number must be given to the constructor and to bindData. The layout picked at
 * construction has to contain the views that bindData looks up for that platform, such as the
 * platform 1 ad container.
 */
public class IAdClubElementFullScreenImg2 extends LinearLayout {

    /**
     * These public view fields are filled once by initView from ids in the inflated layout. Every
     * layout variant must therefore define all of these ids, or the lookups return null.
     */
    public RelativeLayout layoutElementAdItem;
    public ImageView elementBtnClose;
    public ImageView elementIvIcon;
    public ImageView elementIvImg;
    public TextView elementTvDesc;
    public TextView elementTvTitle;
    public LinearLayout elementLayoutBottom;
    public RelativeLayout elementLayoutDetail;
    public RelativeLayout elementLayoutTop;

    /**
     * Read at callback time and null-checked at each use, so a listener set or cleared after
     * bindData still decides who hears later events.
     */
    public IAdClubListener.ElementAdListenerShow mListener;

    /**
     * Because inflate is called with attachToRoot true, this holds the root passed in, which is
     * this view, not the layout's own top element. Click listeners set on itemView therefore cover
     * the whole card.
     */
    public View itemView;

    /**
     * The platform number only selects the layout here. No ad data is bound until bindData is
     * called.
     */
    public IAdClubElementFullScreenImg2(Context context, int platform) {
        super(context);
        initView(context, platform);
    }

    /**
     * Same as the one-argument constructor, but the attributes are passed to LinearLayout for use
     * in XML or styled creation.
     */
    public IAdClubElementFullScreenImg2(Context context, AttributeSet attrs, int platform) {
        super(context, attrs);
        initView(context, platform);
    }

    /**
     * Every branch overwrites the first assignment. For example, platform 1 gives the qq variant,
     * 7 gives the mtt variant, and 0, 2 or any unknown number gives the default layout.
     */
    private int initLayoutId(int platform){
        int layoutId = R.layout.iadclub_element_fullscreen_img2;
        if (1 == platform) {
            layoutId = R.layout.iadclub_element_qq_fullscreen_img2;
        }else if (7 == platform) {
            layoutId = R.layout.iadclub_element_mtt_fullscreen_img2;
        }else{
            layoutId = R.layout.iadclub_element_fullscreen_img2;
        }
        return layoutId;
    }

    public void initView(Context context, int platform) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId = initLayoutId(platform);
        // Attaching to this view makes the inflated views its children, so the findViewById calls
        // below search this card.
        itemView = inflater.inflate(layoutId, this, true);

        layoutElementAdItem = itemView.findViewById(R.id.layout_element_ad_item);
        elementLayoutTop = itemView.findViewById(R.id.element_layout_top);
        elementLayoutBottom = itemView.findViewById(R.id.element_layout_bottom);
        elementIvIcon = itemView.findViewById(R.id.element_iv_icon);
        elementIvImg = itemView.findViewById(R.id.element_iv_img);
        elementTvDesc = itemView.findViewById(R.id.element_tv_desc);
        elementTvTitle = itemView.findViewById(R.id.element_tv_title);
        elementLayoutDetail = itemView.findViewById(R.id.element_layout_detail);
        elementBtnClose = itemView.findViewById(R.id.element_btn_close);

    }

    /**
     * Builds the tracking payload; HashMap accepts a null adId as a value. For example, unit "u1",
     * platform 15 and adId "x" give unit_id=u1, platform=15, ad_type=10, ad_id=x.
     */
    private HashMap<String, String> getRequestParams(String unitId, int platform, int adType, String adId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unit_id", String.valueOf(unitId));
        params.put("platform", String.valueOf(platform));
        params.put("ad_type", String.valueOf(adType));
        params.put("ad_id", adId);
        return params;
    }

    /**
     * Platforms 0 to 5 each get a bundled logo. Platform 6, platform 7 or any other number leaves
     * the icon view as it was.
     */
    private void setDefaultIcon(int platform, ImageView iconView) {

        if (platform == 0) {
            iconView.setImageResource(R.drawable.iadclub_float_view_tt_logo);
        } else if (1 == platform) {
            iconView.setImageResource(R.drawable.iadclub_float_view_qq_logo);
        } else if (3 == platform){
            iconView.setImageResource(R.drawable.iadclub_float_view_fox_logo);
        }else if (4 == platform) {
            iconView.setImageResource(R.drawable.iadclub_float_view_ks_logo);
        } else if (2 == platform) {
            iconView.setImageResource(R.drawable.iadclub_float_view_bd_logo);
        } else if (5 == platform) {
            iconView.setImageResource(R.drawable.iadclub_float_view_jy_logo);
        }
    }

    /**
     * Fills the icon, main image and text views first, then wires the close button, then registers
     * the views with the platform-specific ad object. A null element returns before anything is
     * touched.
     */
    public void bindData(final Context context, final String unitId, IAdClubElement element){
        if (element ==null){
            return;
        }

        final int platform = element.getPlatform();
        final String adId = element.getAdId();
        element.getMode();
        IAdClubElementContent elementContent = element.getContent();

        String icon = elementContent.getIcon();
        final List<String> imgUrls = elementContent.getImgList();
        final String title = elementContent.getTitle();
        final String desc = elementContent.getDescription();

        // Icon choice runs in order: the icon URL, else the first image URL, else the platform
        // logo. For example, an empty icon with images ["a","b"] loads "a" into the icon view.
        if (TextUtils.isEmpty(icon) && (imgUrls == null || imgUrls.isEmpty())) {
            setDefaultIcon(platform,elementIvIcon);
        } else if (!TextUtils.isEmpty(icon)) {

            Glide.with(context).load(icon).into(elementIvIcon);
        } else {

            String temUrl = imgUrls.get(0);
            Glide.with(context).load(temUrl).into(elementIvIcon);
        }

        // Only the first image is shown. The custom target sets the drawable directly, and its
        // onLoadCleared does nothing, so a loaded image stays in the view.
        if (imgUrls != null && !imgUrls.isEmpty()) {

            String temUrl = imgUrls.get(0);
            if (!TextUtils.isEmpty(temUrl)) {
                Glide.with(context).
                        load(temUrl).
                        into(new CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                elementIvImg.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }

        }

        // An empty description, and likewise an empty title below, leaves the text from the layout
        // in place rather than clearing it.
        if (!TextUtils.isEmpty(desc)) {
            elementTvDesc.setText(desc);
        }

        if (!TextUtils.isEmpty(title)) {
            elementTvTitle.setText(title);
        }

        // These are the views registered as clickable for platforms 0, 1, 4 and 7. Platforms 2 and
        // 6 instead use the whole card through itemView.
        final List<View> clickViews = new ArrayList<>();
        clickViews.add(elementIvIcon);
        clickViews.add(elementIvImg);
        clickViews.add(elementTvTitle);
        clickViews.add(elementTvDesc);
        clickViews.add(elementLayoutBottom);
        clickViews.add(elementLayoutDetail);

        // The close button is not in clickViews, so tapping it only calls onClose and is never
        // counted as an ad click.
        elementBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClose();
                }
            }
        });

        if (platform == 0) {
            // The content object must be the type that matches the platform number; a mismatched
            // object makes this cast throw ClassCastException. The same holds for each cast below.
            TTFeedAd csjObject = (TTFeedAd) elementContent.getObject();
            List<View> creative = new ArrayList<>();
            creative.add(elementIvImg);
            creative.add(elementIvIcon);
            creative.add(elementTvTitle);
            creative.add(elementLayoutDetail);
            csjObject.registerViewForInteraction(layoutElementAdItem, clickViews, creative, new TTNativeAd.AdInteractionListener() {
                // Reports taps on the views that are in clickViews but not in creative. Each view
                // in creative is also in clickViews.
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    onClickRes(unitId, platform, adId);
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
            // This container id is looked up only for platform 1, which relies on initLayoutId
            // having chosen the qq layout for the same platform.
            NativeAdContainer mNativeAdContainer = itemView.findViewById(R.id.element_layout_qq_ad_container);
            NativeUnifiedADData qqObject = (NativeUnifiedADData) elementContent.getObject();
            qqObject.bindAdToView(getContext(), mNativeAdContainer, null, clickViews);
            qqObject.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onADClicked() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onADError(AdError error) {
                    if (mListener != null) {
                        // Errors go only to the listener; they are not logged through tracking.
                        mListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onADStatusChanged() {

                }
            });

        }else if (2 == platform) {
            final NativeResponse bdObject = (NativeResponse) elementContent.getObject();
            // Platform 2 registers the whole card rather than clickViews, so exposure and clicks
            // are measured on itemView.
            bdObject.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onAdUnionClick() {

                }
            });

            // A direct tap forwards to handleClick. The listener and tracking are told through
            // onAdClick above.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bdObject.handleClick(itemView);
                }
            });
        }else if (4 == platform) {
            KsNativeAd ksObject = (KsNativeAd) elementContent.getObject();
            ksObject.registerViewForInteraction(layoutElementAdItem, clickViews, new KsNativeAd.AdInteractionListener() {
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

            // Platform 5 registers no views here. Show and click are reported only when pbNative
            // fires onDisplayed or onClicked, and load or fail callbacks are ignored.
            PBNative pbNative = (PBNative) elementContent.getObject();
            pbNative.setNativeListener(new PBNativeListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onDisplayed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onClicked() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onFail(PBError pbError) {

                }
            });

        }else if (6 == platform) {

            // Platform 6 counts the show as soon as data is bound, not on an exposure callback.
            // The click area is registered here once, and each tap reports the click.
            onShowRes(unitId, platform, adId);
            // The ad object is given layoutElementAdItem as its click area by the
            // registeADClickArea call, while tracking relies on the click listener below. Child
            // views with their own listeners, such as the close button, consume their own taps.
            final AdvanceNative advanceNative = (AdvanceNative) elementContent.getObject();
            advanceNative.registeADClickArea(layoutElementAdItem);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRes(unitId, platform, adId);
                }
            });

        }else if (7 == platform){

            // The fully qualified name is needed because TTNativeAd is already imported from the
            // other SDK package for platform 0.
            com.bytedance.msdk.api.nativeAd.TTNativeAd ttObject = (com.bytedance.msdk.api.nativeAd.TTNativeAd) elementContent.getObject();

            // Same creative set as platform 0. It is handed to registerView together with
            // clickViews and a view binder built from this layout's ids.
            final List<View> creative = new ArrayList<>();
            creative.add(elementIvImg);
            creative.add(elementIvIcon);
            creative.add(elementTvTitle);
            creative.add(elementLayoutDetail);

            // Show and click from this ad object are forwarded to the shared tracking methods,
            // just like the other platforms.
            ttObject.setTTNativeAdListener(new TTNativeAdListener() {
                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdShow() {
                    onShowRes(unitId, platform, adId);
                }
            });

            // 创建TTViewBinder
            TTViewBinder viewBinder = new TTViewBinder.Builder(R.id.layout_element_ad_item)
                    .titleId(R.id.element_tv_title)
                    .mainImageId(R.id.element_iv_img)
                    .decriptionTextId(R.id.element_tv_desc)
                    .iconImageId(R.id.element_iv_icon)
                    .callToActionId(R.id.element_tv_see_detail)
                    .build(); // 此处的ID是您自定义布局中控件的ID
            // 通过创建的TTNativeAd注册绑定view
            ttObject.registerView(
                    layoutElementAdItem,
                    // 可以点击的view数组(用于注册可点击views)
                    clickViews,
                    // 可以创意的view数组(用于注册创意点击view)
                    creative,
                    viewBinder
            );

        }
    }

    /**
     * The listener hears every show, even when unitId is empty. Only the tracking event, code
     * 40301 with ad type 10 and the translated platform, is skipped for an empty unitId.
     */
    private void onShowRes(String unitId, int platform, String code) {
        if (mListener != null) {
            mListener.onAdShow();
        }
        if (TextUtils.isEmpty(unitId)) return;
        TrackSDK.logSDKEvent(getContext(), 40301, System.currentTimeMillis(),
                getRequestParams(unitId, platformC2B(platform), 10,code));
    }

    /**
     * Mirrors onShowRes but calls onClick and logs event code 40401. For example, platform 7 with
     * unit "u1" is logged with platform=21.
     */
    private void onClickRes(String unitId, int platform, String code) {
        if (mListener != null) {
            mListener.onClick();
        }
        if (TextUtils.isEmpty(unitId)) return;
        TrackSDK.logSDKEvent(getContext(), 40401, System.currentTimeMillis(),
                getRequestParams(unitId, platformC2B(platform), 10,code));
    }

    /**
     * Replaces any earlier listener. Register before bindData so the immediate show from platform
     * 6 is not lost.
     */
    public void registerElementAdListener(IAdClubListener.ElementAdListenerShow listener) {
        mListener = listener;
    }

    /**
     * After this, callbacks still log tracking events when a unit id is set, but nobody is
     * notified.
     */
    public void unregisterElementAdListener() {
        mListener = null;
    }

    /**
     * Plays the detail animation on elementLayoutDetail; the field is already set because initView
     * runs in the constructor.
     */
    public void startAnim(Context context) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.iadclub_element_detail_anim);
        elementLayoutDetail.startAnimation(anim);
    }

    /**
     * Clears only the icon image. The main image, texts and any registrations with ad objects made
     * in bindData stay as they are.
     */
    public void unBindData() {
        if (elementIvIcon != null) {
            elementIvIcon.setImageResource(0);
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the view's resources.
     */
    public void setTopColor(int colorId) {
        elementLayoutTop.setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * Translates the internal platform number for tracking: 0 to 11, 1 to 12, 2 to 13, 3 to 14, 4
     * to 15, 5 to 16, 6 to 18, and 7 to 21. Any other number yields -1, so an unknown platform is
     * still logged, with platform=-1.
     */
    public static int platformC2B(int platform) {
        int platformB = -1;
        if (platform == 0) {
            platformB = 11;
        } else if (1 == platform) {
            platformB = 12;
        } else if (2 == platform) {
            platformB = 13;
        }else if (3 == platform){
            platformB = 14;
        }else if (4 == platform){
            platformB = 15;
        }else if (5 == platform){
            platformB = 16;
        }else if (6 == platform){
            platformB = 18;
        }else if (7 == platform){
            platformB = 21;
        }
        return platformB;
    }
}
