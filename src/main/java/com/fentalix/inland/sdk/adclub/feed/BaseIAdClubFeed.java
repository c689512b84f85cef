/*
 * Renders one native feed ad inside a LinearLayout whose layout a subclass picks, and wires the
 * ad's SDK object to the views so impressions and clicks come back. The constructor inflates the
 * layout and caches its child views. bindData then fills the common texts and images from an
 * IAdClubFeed, and branches on its platform code to cast the content object to the matching SDK
 * type and register views with it. Every forwarded SDK callback ends in onClickRes or onShowRes,
 * which notify the listener set through registerFeedAdListener and log a TrackSDK event with the
 * platform translated by platformC2B. unBindData clears the shown content so the view can be bound
 * again.
 */
package com.fentalix.inland.sdk.adclub.feed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adsgreat.base.core.AdvanceNative;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.fentalix.inland.sdk.adclub.R;
import com.fentalix.inland.sdk.adclub.open.IAdClubListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.win.opensdk.PBError;
import com.win.opensdk.PBMediaView;
import com.win.opensdk.PBNative;
import com.win.opensdk.PBNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.track.hm.open.TrackSDK;

/**
 * Subclasses supply only the layout resource; the view ids looked up in initView and bindData must
 * exist in it for the matching fields to be non-null.
 */
public abstract class BaseIAdClubFeed extends LinearLayout {
    /**
     * Each view field is filled by findViewById in initView and is null when the chosen layout
     * lacks that id; bindData null-checks some of them but uses feedTvTitle, feedTvDesc,
     * feedBtnCreative, feedTvAdIcon and feedIvIcon directly, so layouts must contain those.
     */
    public ImageView feedIvIcon;
    public TextView feedTvAdIcon;
    public ImageView feedIvImg;
    public ImageView feedIvImg2;
    public TextView feedTvDesc;
    public Button feedBtnCreative;
    public TextView feedTvTitle;
    public FrameLayout feedLayoutVideo;
    public LinearLayout layoutFeedAdItem;
    public ImageView feedIvImg3;
    /**
     * Root returned by the inflate call in initView; because the layout is attached to this view,
     * it is this view itself, so lookups and click listeners on it cover the whole item.
     */
    public View itemView;
    public ImageView ivClubDislike;

    /**
     * Read at the moment each SDK callback fires rather than captured at bind time, so registering
     * or clearing the listener after bindData affects every callback still to come.
     */
    public IAdClubListener.FeedAdListenerShow mListener;

    /**
     * Delegates with null attributes, so the layout type alone drives inflation.
     */
    public BaseIAdClubFeed(Context context, int layoutType) {
        this(context, null, layoutType);
    }

    /**
     * initView runs inside this constructor, so initLayoutId is called before any subclass field
     * initializers or constructor body have run; an override must not depend on subclass instance
     * state.
     */
    public BaseIAdClubFeed(Context context, AttributeSet attrs, int layoutType) {
        super(context, attrs, 0);
        initView(context, layoutType);
    }

    /**
     * Maps a layout type to a layout resource id; bindData also calls it with 7 to build the view
     * binder for platform 7.
     */
    public abstract int initLayoutId(int layoutType);

    public void initView(final Context context, int layoutType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added to this view and the returned
        // view is this view.
        itemView = mInflater.inflate(initLayoutId(layoutType), this, true);
        layoutFeedAdItem = itemView.findViewById(R.id.layout_feed_ad_item);
        feedIvIcon = itemView.findViewById(R.id.feed_iv_icon);
        feedTvAdIcon = itemView.findViewById(R.id.feed_tv_ad_icon);
        feedIvImg = itemView.findViewById(R.id.feed_iv_img);
        feedIvImg2 = itemView.findViewById(R.id.feed_iv_img2);
        feedIvImg3 = itemView.findViewById(R.id.feed_iv_img3);
        feedTvDesc = itemView.findViewById(R.id.feed_tv_desc);
        feedBtnCreative = itemView.findViewById(R.id.feed_btn_creative);
        feedTvTitle = itemView.findViewById(R.id.feed_tv_title);
        feedLayoutVideo = itemView.findViewById(R.id.feed_layout_video);
        ivClubDislike = itemView.findViewById(R.id.iad_club_iv_dislike);
        // Only layout type 1 moves the dislike button; posting defers the change to the view's
        // message queue, so it runs after construction has finished.
        if (1 == layoutType && ivClubDislike != null) {
            ivClubDislike.post(() -> adjustDislikeMargin(context));
        }
    }

    /**
     * 调整 dislike 位置
     */
    private void adjustDislikeMargin(Context context) {
        // Only LinearLayout params carry the margin changed here; with any other params type the
        // button stays where the layout put it.
        ViewGroup.LayoutParams layoutParams = ivClubDislike.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // Example: at density 2.75, dip2px gives 48 × 2.75 + 0.5 = 132.5, truncated to a 132
            // pixel right margin. setLayoutParams is then needed so the changed margin triggers a
            // new layout.
            final int dp48 = dip2px(context, 48);
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = dp48;
            ivClubDislike.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns null when the layout has no view with the dislike id.
     */
    @Nullable
    public ImageView getIvClubDislike() {
        return ivClubDislike;
    }

    /**
     * Fills the shared views from the feed content, then registers the ad with the SDK selected by
     * its platform code so clicks and impressions reach onClickRes and onShowRes. A null feedAd
     * leaves the view untouched, while getContent must not return null since it is dereferenced at
     * once. The content object must be of the SDK type cast for that platform, otherwise a
     * ClassCastException is thrown. A platform code outside 0 to 7 gets the common views but no
     * SDK registration, logo or callbacks.
     */
    public void bindData(final Context context, final String unitId, final IAdClubFeed feedAd) {
        if (feedAd == null) {
            return;
        }
        final int platform = feedAd.getPlatform();
        final String adId = feedAd.getAdId();
        int mode = feedAd.getMode();
        IAdClubFeedContent feedContent = feedAd.getContent();
        String icon = feedContent.getIcon();
        String btnText = feedContent.getBtnText();
        List<String> imgList = feedContent.getImgList();
        String desc = feedContent.getDescription();
        final String source = feedContent.getSource();
        // Mode 0 shows only the placeholder title and skips images, texts and SDK registration, so
        // such an ad produces no show or click events.
        if (mode == 0) {
            feedTvTitle.setText("UNKNOWN");
            return;
        }
        // Glide loads the icon asynchronously into the view; an empty or null URL hides the icon
        // instead.
        if (!TextUtils.isEmpty(icon)) {
            feedIvIcon.setVisibility(VISIBLE);
            Glide.with(context).load(icon).into(feedIvIcon);
        } else {
            feedIvIcon.setVisibility(GONE);
        }

        // The image count picks how many of the three slots show a picture. Example: a list of two
        // URLs fills the first two slots and makes the third INVISIBLE, which keeps its space so
        // the row keeps its width; four or more URLs show only the first three. A null or empty
        // list hides all three slots with GONE.
        if (imgList != null && !imgList.isEmpty()) {
            if (imgList.size() < 2) {
                if (feedIvImg != null) {
                    feedIvImg.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(0)).into(feedIvImg);
                }
                if (feedIvImg2 != null) {
                    feedIvImg2.setVisibility(View.INVISIBLE);
                }
                if (feedIvImg3 != null) {
                    feedIvImg3.setVisibility(View.INVISIBLE);
                }
            } else if (imgList.size() < 3) {
                if (feedIvImg != null) {
                    feedIvImg.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(0)).into(feedIvImg);
                }
                if (feedIvImg2 != null) {
                    feedIvImg2.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(1)).into(feedIvImg2);
                }
                if (feedIvImg3 != null) {
                    feedIvImg3.setVisibility(View.INVISIBLE);
                }
            } else {
                if (feedIvImg != null) {
                    feedIvImg.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(0)).into(feedIvImg);
                }
                if (feedIvImg2 != null) {
                    feedIvImg2.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(1)).into(feedIvImg2);
                }
                if (feedIvImg3 != null) {
                    feedIvImg3.setVisibility(VISIBLE);
                    Glide.with(context).load(imgList.get(2)).into(feedIvImg3);
                }
            }
        } else {
            if (feedIvImg != null) {
                feedIvImg.setVisibility(GONE);
            }
            if (feedIvImg2 != null) {
                feedIvImg2.setVisibility(GONE);
            }
            if (feedIvImg3 != null) {
                feedIvImg3.setVisibility(GONE);
            }
        }
        // The full description goes to the description view and its first ten characters to the
        // title. Example: "Great offers today" has 18 characters, so the title reads "Great offe";
        // a description of exactly ten characters appears whole in both.
        if (!TextUtils.isEmpty(desc)) {
            feedTvDesc.setText(desc);
            if (desc.length() >= 10) {
                desc = desc.substring(0, 10);
            }
            feedTvTitle.setText(desc);
        } else {
            feedTvDesc.setText("");
            feedTvTitle.setText("");
        }

        // An empty or null button text removes the call-to-action button from the layout with
        // GONE.
        if (!TextUtils.isEmpty(btnText)) {
            feedBtnCreative.setVisibility(VISIBLE);
            feedBtnCreative.setText(btnText);
        } else {
            feedBtnCreative.setVisibility(GONE);
        }

        // Views whose taps the SDKs treat as ad clicks, in the order description, video container,
        // three images, title; absent views are skipped but the title is always added. Platforms
        // 0, 1, 4 and 7, and platform 5 outside mode 4, hand this list to their SDK.
        final ArrayList<View> clickViews = new ArrayList<>();
        if (feedTvDesc != null) {
            clickViews.add(feedTvDesc);
        }

        if (feedLayoutVideo != null) {
            clickViews.add(feedLayoutVideo);
        }

        if (feedIvImg != null) {
            clickViews.add(feedIvImg);
        }

        if (feedIvImg2 != null) {
            clickViews.add(feedIvImg2);
        }

        if (feedIvImg3 != null) {
            clickViews.add(feedIvImg3);
        }
        clickViews.add(feedTvTitle);
        if (platform == 0) {
            // Platform 0 wraps a TTFeedAd; the call-to-action button goes into a separate creative
            // list rather than the click list.
            TTFeedAd ttFeedAd = (TTFeedAd) feedContent.getObject();

            ArrayList<View> creativeViews = new ArrayList<>();
            if (feedBtnCreative != null) {
                creativeViews.add(feedBtnCreative);
            }
            // Clicks are reported through onAdClicked for the click views and through
            // onAdCreativeClick for the creative views.
            ttFeedAd.registerViewForInteraction(layoutFeedAdItem, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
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
            // Each platform branch sets its own logo as the left compound drawable of the ad
            // label; setBounds is required because setCompoundDrawables draws nothing for a
            // drawable without bounds.
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_tt_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
            // In mode 4 the content's video view is moved into the video container; a missing
            // video view hides the container.
            if (4 == mode) {
                View videoView = feedContent.getVideoView();
                if (videoView != null) {
                    // A view can have only one parent, so addView would throw if the video view
                    // were still attached elsewhere; removeAllViews on the old parent also removes
                    // any siblings it had.
                    ViewGroup contentParent = (ViewGroup) videoView.getParent();
                    if (contentParent != null) {
                        contentParent.removeAllViews();
                    }
                    if (feedLayoutVideo != null) {
                        feedLayoutVideo.removeAllViews();
                        feedLayoutVideo.addView(videoView);
                        feedLayoutVideo.setVisibility(VISIBLE);
                    }
                } else {
                    feedLayoutVideo.setVisibility(GONE);
                }
            }
        } else if (1 == platform) {
            // Platform 1 binds through a NativeAdContainer looked up by its own id, passing the
            // shared click views and no custom layout parameters.
            NativeAdContainer feedContainer = itemView.findViewById(R.id.feed_layout_qq_ad_container);
            NativeUnifiedADData qqAdData = (NativeUnifiedADData) feedContent.getObject();
            qqAdData.bindAdToView(getContext(), feedContainer, null, clickViews);
            qqAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onADClicked() {
                    onClickRes(unitId, platform, adId);
                }

                // SDK errors are forwarded to the listener with the SDK's code and message;
                // without a listener they are dropped.
                @Override
                public void onADError(AdError e) {
                    if (mListener != null) {
                        mListener.onError(e.getErrorCode(), e.getErrorMsg());
                    }
                }

                @Override
                public void onADStatusChanged() {

                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_qq_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
            // In mode 4 the MediaView found in the layout is bound with muted autoplay and the
            // detail page disabled; the media listener ignores every event.
            if (4 == mode) {
                try {
                    MediaView mediaView = findViewById(R.id.feed_media_view);
                    NativeADMediaListener flowDownListener = new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {

                        }

                        @Override
                        public void onVideoError(AdError error) {

                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {

                        }

                        @Override
                        public void onVideoClicked() {

                        }
                    };
                    qqAdData.bindMediaView(mediaView, new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .setEnableDetailPage(false).build(), flowDownListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (2 == platform) {
            // Platform 2 registers the whole item view with the NativeResponse rather than the
            // shared click list.
            final NativeResponse nativeRes = (NativeResponse) feedContent.getObject();

            nativeRes.registerViewForInteraction(itemView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposed() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onADStatusChanged() {

                }
            });
            // This handler forwards the click to the SDK. The listener is notified and the
            // tracked click is logged from onAdClick above.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeRes.handleClick(itemView);
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_baidu_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
        } else if (3 == platform) {
            // Platform 3 has no exposure callback: the impression is reported to the SDK and
            // tracked as soon as the ad is bound, whether or not it is on screen yet.
            FoxCustomerTm foxCustomerTm = (FoxCustomerTm) feedContent.getObject();
            foxCustomerTm.adExposed();
            onShowRes(unitId, platform, adId);
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_fox_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
            // A tap anywhere on the item first tracks the click, then reports it to the SDK, then
            // opens the SDK's activity with the content's source string.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRes(unitId, platform, adId);
                    foxCustomerTm.adClicked();
                    foxCustomerTm.openFoxActivity(source);
                }
            });
        } else if (4 == platform) {
            // Platform 4 follows the platform 0 pattern, including the mode 4 video move, but
            // registers only the click list with no creative views.
            KsNativeAd ksNativeAd = (KsNativeAd) feedContent.getObject();
            ksNativeAd.registerViewForInteraction(layoutFeedAdItem, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_ks_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
            if (4 == mode) {
                View videoView = feedContent.getVideoView();
                if (videoView != null) {
                    ViewGroup contentParent = (ViewGroup) videoView.getParent();
                    if (contentParent != null) {
                        contentParent.removeAllViews();
                    }
                    if (feedLayoutVideo != null) {
                        feedLayoutVideo.removeAllViews();
                        feedLayoutVideo.addView(videoView);
                        feedLayoutVideo.setVisibility(VISIBLE);
                    }
                } else {
                    feedLayoutVideo.setVisibility(GONE);
                }
            }
        } else if (5 == platform) {
            // The listener is installed before views are registered; only the click and display
            // callbacks are forwarded, while load and failure events are ignored.
            PBNative ksNativeAd = (PBNative) feedContent.getObject();
            ksNativeAd.setNativeListener(new PBNativeListener() {
                @Override
                public void onLoaded() {
                }

                @Override
                public void onFail(PBError error) {
                }

                @Override
                public void onClicked() {
                    onClickRes(unitId, platform, adId);
                }

                @Override
                public void onDisplayed() {
                    onShowRes(unitId, platform, adId);
                }
            });
            if (4 == mode) {
                // Mode 4 registers the views together with the media view from the content.
                PBMediaView mediaView1 = (PBMediaView) feedContent.getVideoView();
                // The video view is cast to PBMediaView, so in mode 4 the content must supply that
                // type or null.
                ksNativeAd.registerViewForInteraction(layoutFeedAdItem, mediaView1);
                if (mediaView1 != null) {
                    ViewGroup contentParent = (ViewGroup) mediaView1.getParent();
                    if (contentParent != null) {
                        contentParent.removeAllViews();
                    }
                    if (feedLayoutVideo != null) {
                        feedLayoutVideo.removeAllViews();
                        feedLayoutVideo.addView(mediaView1);
                        feedLayoutVideo.setVisibility(VISIBLE);
                    }
                } else {
                    feedLayoutVideo.setVisibility(GONE);
                }
            } else {
                // Outside mode 4 the shared click list is registered instead of a media view.
                ksNativeAd.registerViewForInteraction(layoutFeedAdItem, clickViews);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_jy_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
        } else if (6 == platform) {
            // Platform 6 tracks the impression at bind time, and clicks are tracked by the item's
            // own click listener, apart from the click area handed to the SDK.
            onShowRes(unitId, platform, adId);
            AdvanceNative advanceNative = (AdvanceNative) feedContent.getObject();
            // The click area is registered with the SDK once, when the item is bound.
            advanceNative.registeADClickArea(layoutFeedAdItem);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickRes(unitId, platform, adId);
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_adsgreat_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
        } else if (7 == platform) {
            // Platform 7 uses a TTNativeAdView container and a view binder that maps SDK assets
            // onto this layout's view ids.
            TTNativeAdView feedContainer = itemView.findViewById(R.id.feed_layout_mtt_ad_container);
            com.bytedance.msdk.api.nativeAd.TTNativeAd ttFeedAd = (com.bytedance.msdk.api.nativeAd.TTNativeAd) feedContent.getObject();

            ArrayList<View> creativeViews = new ArrayList<>();

            // The binder is built for the layout returned by initLayoutId(7), not for the layout
            // type this view was constructed with; each id is mapped only when its view exists
            // here.
            TTViewBinder.Builder builder = new TTViewBinder.Builder(initLayoutId(7));
            if (feedTvTitle != null) {
                builder.titleId(R.id.feed_tv_title);
            }
            if (feedIvIcon != null) {
                builder.iconImageId(R.id.feed_iv_icon);
            }
            if (feedIvImg != null) {
                // In mode 3 the first image slot is mapped as the first group image, in other
                // modes as the main image; slots two and three are mapped as group images whenever
                // present.
                if (3 == mode) {
                    builder.groupImage1Id(R.id.feed_iv_img);
                } else {
                    builder.mainImageId(R.id.feed_iv_img);
                }
            }
            if (feedIvImg2 != null) {
                builder.groupImage2Id(R.id.feed_iv_img2);
            }
            if (feedIvImg3 != null) {
                builder.groupImage3Id(R.id.feed_iv_img3);
            }
            if (feedTvDesc != null) {
                builder.decriptionTextId(R.id.feed_tv_desc);
            }
            if (feedBtnCreative != null) {
                builder.callToActionId(R.id.feed_btn_creative);
                // The call-to-action button is both mapped in the binder and passed as a creative
                // view.
                creativeViews.add(feedBtnCreative);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.iadclub_tt_logo);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            feedTvAdIcon.setCompoundDrawables(drawable, null, null, null);
            ttFeedAd.setTTNativeAdListener(new TTNativeAdListener() {
                @Override
                public void onAdShow() {
                    onShowRes(unitId, platform, adId);
                }

                @Override
                public void onAdClick() {
                    onClickRes(unitId, platform, adId);
                }
            });
            // In mode 4 the media view is added to both the click and creative lists and mapped in
            // the binder; this must happen before registerView below, which reads the lists and
            // the built binder.
            if (4 == mode) {
                try {
                    ttFeedAd.setTTVideoListener(new TTVideoListener() {
                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {

                        }

                        @Override
                        public void onVideoError(com.bytedance.msdk.api.AdError adError) {

                        }
                    });
                    int feed_media_view = R.id.feed_media_view;
                    TTMediaView mTTMediaView = findViewById(feed_media_view);
                    clickViews.add(mTTMediaView);
                    creativeViews.add(mTTMediaView);
                    builder.mediaViewIdId(feed_media_view);
                } catch (Throwable e) {
                    // A failure here is printed and swallowed so registerView below still runs
                    // with whatever was added before the failure.
                    e.printStackTrace();
                }
            }
            // Registration uses the click list built before the branch plus any media view added
            // for mode 4.
            ttFeedAd.registerView(feedContainer, clickViews, creativeViews, builder.build());
        }
    }

    /**
     * The listener is notified first and regardless of unitId; the tracking event is logged only
     * when unitId is non-empty. Every forwarded click callback ends here with the three values
     * captured in bindData.
     */
    private void onClickRes(String unitId, int platform, String adId) {
        if (mListener != null) {
            mListener.onClick();
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        Context context = getContext();
        // The event carries the current time and a parameter map with the translated platform code
        // and an ad type of 6, the same for every call from this class.
        TrackSDK.logSDKEvent(context, 40401, System.currentTimeMillis(),
                getRequestParams(unitId, platformC2B(platform), 6, adId));
    }

    /**
     * Mirrors onClickRes for impressions: listener first, tracking only with a non-empty unitId,
     * under a different event id.
     */
    private void onShowRes(String unitId, int platform, String adId) {
        if (mListener != null) {
            mListener.onAdShow();
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        Context context = getContext();
        TrackSDK.logSDKEvent(context, 40301, System.currentTimeMillis(),
                getRequestParams(unitId, platformC2B(platform), 6, adId));
    }

    /**
     * Translates the platform index used in bindData into the code sent with tracking events.
     * Example: 0 becomes 11 and 5 becomes 16, but 6 becomes 18 and 7 becomes 21, so the result is
     * not a fixed offset; any other input, negatives included, returns -1.
     */
    public static int platformC2B(int platform) {
        if (platform == 0) {
            platform = 11;
        } else if (1 == platform) {
            platform = 12;
        } else if (2 == platform) {
            platform = 13;
        } else if (3 == platform) {
            platform = 14;
        } else if (4 == platform) {
            platform = 15;
        } else if (5 == platform) {
            platform = 16;
        } else if (6 == platform) {
            platform = 18;
        } else if (7 == platform) {
            platform = 21;
        } else {
            platform = -1;
        }
        return platform;
    }

    /**
     * Builds a new map for each event with four string entries.
     */
    private HashMap<String, String> getRequestParams(String unitId, int net, int adType, String adId) {
        HashMap<String, String> map = new HashMap<>();
        // Both callers have already rejected an empty unitId, so String.valueOf only formats it;
        // adId is stored as given and may be null, which HashMap accepts.
        map.put("unit_id", String.valueOf(unitId));
        map.put("platform", String.valueOf(net));
        map.put("ad_type", String.valueOf(adType));
        map.put("ad_id", adId);
        return map;
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
     * truncation. Example: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, truncated to 15.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clears images and texts so a reused view shows nothing stale before the next bindData;
     * visibility, the ad label drawable, click listeners and SDK registrations are left as they
     * are. setImageResource(0) removes the current image.
     */
    public void unBindData() {
        if (feedIvIcon != null) {
            feedIvIcon.setImageResource(0);
        }
        if (feedIvImg != null) {
            feedIvImg.setImageResource(0);
        }
        if (feedIvImg2 != null) {
            feedIvImg2.setImageResource(0);
        }
        if (feedIvImg3 != null) {
            feedIvImg3.setImageResource(0);
        }
        if (feedTvDesc != null) {
            feedTvDesc.setText("");
        }
        if (feedBtnCreative != null) {
            feedBtnCreative.setText("");
        }
        if (feedTvDesc != null) {
            feedTvDesc.setText("");
        }
        if (feedLayoutVideo != null) {
            feedLayoutVideo.removeAllViews();
        }
        // feedTvTitle is not null-checked, so layouts used with this class must contain the title
        // view.
        feedTvTitle.setText("");
    }

    /**
     * Only one listener is held; a new registration replaces the previous one.
     */
    public void registerFeedAdListener(IAdClubListener.FeedAdListenerShow listener) {
        mListener = listener;
    }

    /**
     * Callbacks and tracking keep running after this; only the listener notifications stop.
     */
    public void unregisterFeedAdListener() {
        mListener = null;
    }
}
