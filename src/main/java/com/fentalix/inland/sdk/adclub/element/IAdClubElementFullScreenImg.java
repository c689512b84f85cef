/*
 * Builds a full-screen image ad view: it inflates a layout chosen by platform code, fills it from
 * an IAdClubElement, and hands its views to the ad SDK object carried in that element. The
 * platform code passed at construction picks the layout. The code inside the bound data picks the
 * SDK branch in bindData. Every SDK show or click callback goes through onShowRes or onClickRes.
 * These notify mListener and log a TrackSDK event, with the platform code remapped by platformC2B.
 * The listener can be set before or after bindData, because each callback reads mListener when it
 * fires and checks it for null.
 */
package com.fentalix.inland.sdk.adclub.element;

import android.content.Context;
import android.content.DialogInterface;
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

import com.adsgreat.base.core.AdvanceNative;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

public class IAdClubElementFullScreenImg extends LinearLayout {

  /**
   * Holds the result of inflate with attachToRoot true, which is the root itself. So itemView is
   * this view, and click handlers set on it cover the whole element.
   */
  public View itemView;
  public RelativeLayout layoutElementAdItem;
  public RelativeLayout elementLayoutTop;
  public LinearLayout elementLayoutBottom;
  public ImageView elementIvIcon;
  public ImageView elementIvImg;
  public TextView elementTvDesc;
  public TextView elementTvTitle;
  public RelativeLayout elementLayoutDetail;
  public ImageView elementBtnClose;

  /**
   * Null means no callbacks. Every use checks for null, and the tracking logs still run without
   * it.
   */
  public IAdClubListener.ElementAdListenerShow mListener;

  /**
   * Maps this class's platform codes to the codes used in tracking: 0–5 become 11–16, 6 becomes 18
   * and 7 becomes 21. Any other value returns -1. For example, platform 6 is logged as "18".
   */
  public static int platformC2B(int c_platform) {
    int b_platform = -1;
    if (c_platform == 0) {
      b_platform = 11;
    } else if (1 == c_platform) {
      b_platform = 12;
    } else if (2 == c_platform) {
      b_platform = 13;
    } else if (3 == c_platform) {
      b_platform = 14;
    } else if (4 == c_platform) {
      b_platform = 15;
    } else if (5 == c_platform) {
      b_platform = 16;
    } else if (6 == c_platform) {
      b_platform = 18;
    } else if (7 == c_platform) {
      b_platform = 21;
    }
    return b_platform;
  }

  public IAdClubElementFullScreenImg(Context context,
      int platform) {
    // Delegates with null attributes, so the view can be built in code without XML.
    this(context, null,platform);
  }

  public IAdClubElementFullScreenImg(Context context,
      AttributeSet attrs,int platform) {
    super(context, attrs, 0);
    // Runs initView inside the constructor, so every view field is looked up before any bindData
    // call.
    initView(context,platform);
  }

  /**
   * Builds the parameter map for TrackSDK. String.valueOf turns a null unitId into "null", but
   * both callers skip logging when unitId is empty. A null adId is stored as a null value.
   */
  private HashMap<String,String> getRequestParams(String unitId,int platform,int mode,String adId){
    HashMap<String,String> params = new HashMap<>();
    params.put("unit_id",String.valueOf(unitId));
    params.put("platform",String.valueOf(platform));
    params.put("ad_type",String.valueOf(mode));
    params.put("ad_id",adId);
    return  params;
  }

  /**
   * Only codes 1 and 7 get their own layouts. Every other code, including unknown ones, falls back
   * to the default layout.
   */
  private int initLayoutId(int platform) {
    int id = R.layout.iadclub_element_fullscreen_img;
    if (1 == platform) {
      id = R.layout.iadclub_element_qq_fullscreen_img;
    } else if (7 == platform) {
      id = R.layout.iadclub_element_mtt_fullscreen_img;
    }
    return id;
  }

  /**
   * Notifies the listener first, then logs event 40401 only when unitId is non-empty. ad_type is
   * always 10 here, whatever mode the element carries.
   */
  private void onClickRes(String unitId, int platform, String adId) {
    if (mListener != null) {
      mListener.onClick();
    }
    if (!TextUtils.isEmpty(unitId)){
      TrackSDK.logSDKEvent(getContext(),
          40401,System.currentTimeMillis(),getRequestParams(unitId,IAdClubElementFullScreenImg.platformC2B(platform),10,adId));

    }
  }

  /**
   * Same flow as onClickRes but logs event 40301. It is called once per SDK exposure callback, or
   * once per bind for platform 6.
   */
  private void onShowRes(String unitId, int platform, String adId) {
    if (mListener != null) {
      mListener.onAdShow();
    }
    if (!TextUtils.isEmpty(unitId)){
      TrackSDK.logSDKEvent(getContext(),
          40301,System.currentTimeMillis(),getRequestParams(unitId,IAdClubElementFullScreenImg.platformC2B(platform),10,adId));

    }
  }

  /**
   * Only codes 0–5 have a logo. For any other code the icon view keeps whatever it showed before.
   */
  private void setDefaultIcon(int platform, ImageView ivIcon) {
    if (platform == 0) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_tt_logo);
    } else if (1 == platform) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_qq_logo);
    } else if (3 == platform) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_fox_logo);
    } else if (4 == platform) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_ks_logo);
    } else if (2 == platform) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_bd_logo);
    } else if (5 == platform) {
      ivIcon.setImageResource(R.drawable.iadclub_float_view_jy_logo);
    }
  }

  public void bindData(Context context, String unitId, IAdClubElement adData) {
    // A null element returns before any view is filled or any SDK is registered. The close button
    // is also left without a handler.
    if (adData == null) {
      return;
    }
    int platform = adData.getPlatform();
    String adId = adData.getAdId();
    int adType = adData.getMode();
    IAdClubElementContent adContent = adData.getContent();
    String icon = adContent.getIcon();
    List<String> imgList = adContent.getImgList();
    String title = adContent.getTitle();
    String description = adContent.getDescription();

    // Icon source order: the icon URL, then the first image, then the platform logo. For example,
    // with an empty icon and imgList [a, b], the icon shows a with 45 px rounded corners, and the
    // main image below also shows a, with 20 px corners.
    if (TextUtils.isEmpty(icon) && (imgList == null || imgList.isEmpty())) {
      setDefaultIcon(platform, elementIvIcon);
    } else {
      if (!TextUtils.isEmpty(icon)) {
        Glide.with(context)
            .load(icon)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(45)))

            .into(elementIvIcon);
      } else {
        String img = imgList.get(0);
        Glide.with(context)
            .load(img)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(45)))

            .into(elementIvIcon);
      }
    }

    // Only the first image is used. If it is an empty string, the main image view keeps its
    // previous content.
    if (imgList != null && !imgList.isEmpty()) {
      String img = imgList.get(0);
      if (!TextUtils.isEmpty(img)) {
        Glide.with(context)
            .load(img)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))

            .into(elementIvImg);
      }
    }

    // Empty text leaves the previous text in place rather than clearing it.
    if (!TextUtils.isEmpty(description)) {
      elementTvDesc.setText(description);
    }

    if (!TextUtils.isEmpty(title)) {
      elementTvTitle.setText(title);
    }

    //需要显示信息的view
    final ArrayList<View> clickViews = new ArrayList<>();
    // The same six views are passed to the SDK for platforms 0, 1, 4 and 7.
    clickViews.add(elementIvIcon);
    clickViews.add(elementIvImg);
    clickViews.add(elementTvTitle);
    clickViews.add(elementTvDesc);
    clickViews.add(elementLayoutBottom);
    clickViews.add(elementLayoutDetail);

    // Set for every platform before the branch. Closing only notifies the listener and logs
    // nothing.
    elementBtnClose.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener!=null){
          mListener.onClose();
        }
      }
    });


    // The object is cast to TTFeedAd, so content for platform 0 must hold one. layoutElementAdItem
    // is the container, clickViews are the plain click views and tempClickViews are the creative
    // views.
    if (platform == 0) {
      TTNativeAd ad = (TTFeedAd) adContent.getObject();
      //可点击的view
      ArrayList<View> tempClickViews = new ArrayList<>();
      tempClickViews.add(elementIvImg);
      tempClickViews.add(elementIvIcon);
      tempClickViews.add(elementTvTitle);
      tempClickViews.add(elementLayoutDetail);
      //注册可点击互动view和可点击view
      ad.registerViewForInteraction(layoutElementAdItem, clickViews, tempClickViews,
          new TTNativeAd.AdInteractionListener() {
            // Taps on the plain click views report here; creative views report below.
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
              //点击上报
              onClickRes(unitId, platform, adId);
            }

            // Creative clicks are tracked exactly like plain clicks, so the log cannot tell them
            // apart.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
              //点击上报
              onClickRes(unitId, platform, adId);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
              //曝光上报
              onShowRes(unitId, platform, adId);
            }
          });
    } else if (1 == platform) {
      // Platform 1 binds through this container id, which it looks up in the layout inflated for
      // code 1.
      NativeAdContainer container = itemView
          .findViewById(R.id.element_layout_qq_ad_container);
      NativeUnifiedADData ad = (NativeUnifiedADData) adContent.getObject();
      //注册可点击互动view
      ad.bindAdToView(getContext(), container, null, clickViews);
      //注册互动回调
      ad.setNativeAdEventListener(new NativeADEventListener() {
        @Override
        public void onADError(AdError adError) {
          // SDK errors go only to the listener. Nothing is logged to TrackSDK.
          if (mListener != null) {
            mListener.onError(adError.getErrorCode(), adError.getErrorMsg());
          }
        }

        @Override
        public void onADClicked() {
          //点击上报
          onClickRes(unitId, platform, adId);
        }

        @Override
        public void onADExposed() {
          //曝光上报
          onShowRes(unitId, platform, adId);
        }

        @Override
        public void onADStatusChanged() {

        }
      });
    } else if (2 == platform) {
      NativeResponse ad = (NativeResponse) adContent.getObject();
      //注册可点击互动view
      ad.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
        @Override
        public void onAdUnionClick() {
        }

        @Override
        public void onADExposed() {
          //曝光上报
          onShowRes(unitId, platform, adId);
        }

        @Override
        public void onADStatusChanged() {

        }

        @Override
        public void onAdClick() {
          //点击上报
          onClickRes(unitId, platform, adId);
        }
      });

      // A tap on the whole view forwards to the SDK. The listener and tracking are told from
      // onAdClick above.
      itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          ad.handleClick(itemView);
        }
      });

    } else if (4 == platform) {
      // Uses layoutElementAdItem as the container with the same clickViews. Taps and exposure both
      // flow through onClickRes and onShowRes.
      KsNativeAd ad = (KsNativeAd) adContent.getObject();
      //注册可点击互动view
      ad.registerViewForInteraction(layoutElementAdItem, clickViews,
          new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
              //点击上报
              onClickRes(unitId, platform, adId);
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
              //曝光上报
              onShowRes(unitId, platform, adId);
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
              return false;
            }
          });
    } else if (5 == platform) {
      // Only a listener is attached, with no view registration. Load and failure callbacks are
      // ignored, so logging depends on the SDK calling onDisplayed and onClicked.
      PBNative ad = (PBNative) adContent.getObject();
      ad.setNativeListener(new PBNativeListener() {
        @Override
        public void onLoaded() {
        }

        @Override
        public void onFail(PBError pbError) {
        }

        @Override
        public void onDisplayed() {
          onShowRes(unitId, platform, adId);
        }

        @Override
        public void onClicked() {
          onClickRes(unitId, platform, adId);
        }
      });
    } else if (6 == platform) {
      // The show is reported right away at bind time, not on an SDK exposure callback. Each
      // bindData call for platform 6 therefore counts one show.
      onShowRes(unitId, platform, adId);
      AdvanceNative ad = (AdvanceNative) adContent.getObject();
      // The click area is registered once at bind time, and every tap reports a click.
      ad.registeADClickArea(layoutElementAdItem);
      // Any tap on the element reports a click through onClickRes.
      itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          onClickRes(unitId, platform, adId);
        }
      });
    } else if (7 == platform) {
      // The fully qualified name keeps this type apart from the other imported TTNativeAd used for
      // platform 0.
      com.bytedance.msdk.api.nativeAd.TTNativeAd ad = (com.bytedance.msdk.api.nativeAd.TTNativeAd) adContent.getObject();
      //可点击的view
      ArrayList<View> tempClickViews = new ArrayList<>();
      // Same creative views as platform 0, so both branches treat image, icon, title and detail
      // taps alike.
      tempClickViews.add(elementIvImg);
      tempClickViews.add(elementIvIcon);
      tempClickViews.add(elementTvTitle);
      tempClickViews.add(elementLayoutDetail);

      // The listener is attached before registerView below, and its show and click callbacks feed
      // onShowRes and onClickRes.
      ad.setTTNativeAdListener(new TTNativeAdListener() {
        @Override
        public void onAdShow() {
          //曝光上报
          onShowRes(unitId, platform, adId);
        }

        @Override
        public void onAdClick() {
          //点击上报
          onClickRes(unitId, platform, adId);
        }
      });

      //注册可点击互动view和可点击view
      TTViewBinder viewBinder = new TTViewBinder.Builder(
          R.id.layout_element_ad_item)
          .titleId(R.id.element_tv_title)
          .mainImageId(R.id.element_iv_img)
          .decriptionTextId(R.id.element_tv_desc)
          .iconImageId(R.id.element_iv_icon)
          .callToActionId(R.id.element_tv_see_detail).build();
      // The binder maps the layout ids to title, image, description, icon and call-to-action.
      // element_tv_see_detail is used only here and has no field in initView.
      ad.registerView(layoutElementAdItem, clickViews, tempClickViews,
          viewBinder);
    }
  }

  public void initView(Context context,int platform) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates into this view with attachToRoot true, then looks each child up by id. An id absent
    // from the chosen layout leaves that field null.
    itemView = inflater.inflate(initLayoutId(platform), this, true);
    layoutElementAdItem = itemView
        .findViewById(R.id.layout_element_ad_item);
    elementLayoutTop = itemView.findViewById(R.id.element_layout_top);
    elementLayoutBottom = itemView.findViewById(R.id.element_layout_bottom);
    elementIvIcon = itemView.findViewById(R.id.element_iv_icon);
    elementIvImg = itemView.findViewById(R.id.element_iv_img);
    elementTvDesc = itemView.findViewById(R.id.element_tv_desc);
    elementTvTitle = itemView.findViewById(R.id.element_tv_title);
    elementLayoutDetail = itemView.findViewById(R.id.element_layout_detail);
    elementBtnClose = itemView.findViewById(R.id.element_btn_close);

  }

  public void registerElementAdListener(IAdClubListener.ElementAdListenerShow mListener) {
    // Replaces any earlier listener. Only one is held at a time.
    this.mListener = mListener;
  }

  public void setTopColor(int resId){
    // Takes a color resource id, not a color value. It is resolved through getResources before it
    // is applied.
    elementLayoutTop.setBackgroundColor(getResources().getColor(resId));
  }

  public void startAnim(Context context){
    // Reloads the animation on every call and runs it on the detail layout.
    Animation rightInAnim = AnimationUtils.loadAnimation(context,R.anim.iadclub_element_detail_anim);
    elementLayoutDetail.startAnimation(rightInAnim);
  }

  public void unBindData(){
    if (elementIvIcon !=null){
      // Resource 0 clears the icon drawable. The main image, texts and SDK registrations are not
      // touched here.
      elementIvIcon.setImageResource(0);
    }
  }

  public void unregisterElementAdListener() {
    // Later SDK callbacks then skip the listener but still log to TrackSDK when the bound unitId
    // was non-empty.
    this.mListener = null;
  }
}
