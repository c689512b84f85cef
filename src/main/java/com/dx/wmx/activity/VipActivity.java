/*
 * Runs the VIP purchase screen: a vertical list of sections with a payment bar under it, plus a
 * looping header video. initView creates the multi-type adapter, and initData registers one binder
 * per section class and then requests the goods. Each goods response, or failure, goes to
 * showGoods, which builds the section list in display order, picks the selected goods and, when
 * goods arrived, rebuilds payInfo and attaches the payment-bar handlers. The goods row and the
 * payment bar share state through payInfo and goodsInfo. A Timer counts the first discounted goods
 * down once a second. EventBus string messages about login and payment results trigger reloads,
 * dialogs or closing the screen.
 */
package com.dx.wmx.activity;

import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.activity.webview.jscall.JsCallBridge;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.DoPayInfo;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.data.bean.VipGoodsInfo;
import com.dx.wmx.data.bean.VipMultRvItemInfo;
import com.dx.wmx.data.bean.VipPayInfo;
import com.dx.wmx.databinding.ActivityVipBinding;
import com.dx.wmx.databinding.ItemEmptyBinding;
import com.dx.wmx.databinding.ItemImageBinding;
import com.dx.wmx.databinding.ItemVipEvaluateBinding;
import com.dx.wmx.databinding.ItemVipGoodsBinding;
import com.dx.wmx.databinding.ItemVipMultImageBinding;
import com.dx.wmx.databinding.ItemVipMultRv2Binding;
import com.dx.wmx.databinding.ItemVipMultRvBinding;
import com.dx.wmx.databinding.ItemVipPayBinding;
import com.dx.wmx.databinding.ItemVipPrivilegeBinding;
import com.dx.wmx.databinding.ItemVipPrivilegeNewBinding;
import com.dx.wmx.databinding.ItemVipUserBinding;
import com.dx.wmx.dialog.CommonDialog;
import com.dx.wmx.dialog.ImageDialog;
import com.dx.wmx.dialog.PayStayDialog;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.LoginApi;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.http.VideoBeautyApi;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.login.LoginManager;
import com.dx.wmx.tool.praise.PraiseManager;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.AccountUtils;
import app.core.ColorUtils;
import app.core.EventTracker;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VipActivity extends BaseActivity {

    /**
     * Multi-type adapter for the whole page. A binder is chosen by the class of each list entry,
     * so the order in which showGoods adds entries is the order of sections on screen.
     */
    private BaseBinderAdapter adapter;
    private ActivityVipBinding binding;
    /**
     * Last non-null goods response. onPayClick pays for its selected goods. It stays null until
     * loadGoods succeeds, and a failed reload leaves the earlier value in place.
     */
    private VipGoodsInfo goodsInfo;
    /**
     * Payment type and chosen goods behind the payment bar. Only type "0" counts as WeChat in
     * updatePrice and pay; any other value counts as Alipay. It is created in showGoods only when
     * goods arrive, which is also when the handlers that read it are attached.
     */
    private VipPayInfo payInfo;

    /**
     * Horizontal strip of CDN images, one per file name, used inside the picture section.
     */
    private static final class PicAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>> {

        public PicAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemImageBinding> holder, String pic) {
            ItemImageBinding binding = holder.getDataBinding();
            if (binding == null) {
                return;
            }
            // An empty name hides the image instead of loading the bare folder URL.
            if (TextUtils.isEmpty(pic)) {
                binding.rivImg.setVisibility(View.GONE);
            } else {
                binding.rivImg.setVisibility(View.VISIBLE);
                // The URL is the CDN folder, the file name and a timestamp query from
                // CommonUtils.getTimestamp. Glide caches by the full URL, so a new timestamp value
                // fetches the image again.
                com.bumptech.glide.Glide.with(getContext())
                        .load("http://cdn.example/wxmy/img/" + pic + "?timestamp=" + CommonUtils.getTimestamp())
                        .into(binding.rivImg);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.rivImg.getLayoutParams();
                int pos = holder.getLayoutPosition();
                // Only the last image gets a 16dp right margin, so the strip ends with a gap.
                // Every other position resets the margin to 0 because a recycled holder keeps the
                // margin set for its earlier position.
                if (pos == getData().size() - 1) {
                    layoutParams.rightMargin = SizeUtils.dp2px(16f);
                } else {
                    layoutParams.rightMargin = SizeUtils.dp2px(0f);
                }
            }
        }
    }


    /**
     * Binds a VipMultRvItemInfo as a title over a horizontal PicAdapter of its picIds. A new
     * layout manager and adapter are created on every bind.
     */
    private static final class PicsBinder extends QuickViewBindingItemBinder<VipMultRvItemInfo, ItemVipMultRvBinding> {

        @Override
        public @NonNull
        ItemVipMultRvBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipMultRvBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipMultRvBinding> binderVBHolder, VipMultRvItemInfo vipMultRvItemInfo) {
            binderVBHolder.getViewBinding().titleText.setText(vipMultRvItemInfo.title);
            // Nested scrolling is off so the inner horizontal list does not join the outer
            // vertical list's scrolling.
            binderVBHolder.getViewBinding().recyclerView
                    .setNestedScrollingEnabled(false);
            binderVBHolder.getViewBinding().recyclerView
                    .getLayoutParams().width = ScreenUtils.getScreenWidth();
            binderVBHolder.getViewBinding().recyclerView
                    .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            PicAdapter picAdapter = new PicAdapter(R.layout.s2, vipMultRvItemInfo.picIds);
            binderVBHolder.getViewBinding().recyclerView.setAdapter(picAdapter);
        }
    }

    private static final class ImageBinder extends QuickViewBindingItemBinder<String, ItemVipMultImageBinding> {

        @Override
        public @NonNull
        ItemVipMultImageBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipMultImageBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipMultImageBinding> binderVBHolder, String pic) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binderVBHolder.getViewBinding().singleImage.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f);
            binderVBHolder.getViewBinding().titleText.setText(StringUtils.getString(R.string.F8));
            com.bumptech.glide.Glide.with(getContext())
                    .load("http://cdn.example/wxmy/img/" + pic + "?timestamp=" + CommonUtils.getTimestamp())
                    .into(binderVBHolder.getViewBinding().singleImage);
        }
    }

    /**
     * Shows name, avatar and VIP state. The content is read from AppStateStore and AccountUtils;
     * the bound UserInfo only stops binding when it is null.
     */
    private static final class UserBinder extends QuickViewBindingItemBinder<UserInfo, ItemVipUserBinding> {

        @Override
        public @NonNull
        ItemVipUserBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipUserBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipUserBinding> binderVBHolder, UserInfo userInfo) {
            ItemVipUserBinding viewBinding = binderVBHolder.getViewBinding();
            if (userInfo == null) {
                return;
            }
            // There are three states. Logged-in VIP shows the crown and expiry, logged-in non-VIP
            // hides the VIP views, and logged-out shows placeholder texts.
            if (AccountUtils.isLoggedIn()) {
                viewBinding.tvName.setText(AppStateStore.getInstance().getUserInfo().getShowName());
                if (AppStateStore.getInstance().isVip()) {
                    viewBinding.ivVip.setVisibility(View.VISIBLE);
                    viewBinding.ivVipCrown.setVisibility(View.VISIBLE);
                    viewBinding.ivVip.setImageResource(R.mipmap.T);
                    viewBinding.tvVipDateTitle.setVisibility(View.VISIBLE);
                    // Expiry text is two spaces, the expiry millis formatted as yyyy.MM.dd, and
                    // the suffix 到期.
                    String vipExpireTimeStr = "  " + TimeUtils.millis2String(AppStateStore.getInstance().getVipExpireTime(), "yyyy.MM.dd") + "到期";
                    viewBinding.tvVipDate.setText(vipExpireTimeStr);
                    viewBinding.ivAvatar.setImageResource(R.mipmap.d0);
                } else {
                    viewBinding.tvVipDate.setVisibility(View.GONE);
                    viewBinding.ivVip.setVisibility(View.GONE);
                    viewBinding.ivVipCrown.setVisibility(View.GONE);
                    viewBinding.tvVipDateTitle.setText(StringUtils.getString(R.string.b9));
                    viewBinding.ivAvatar.setImageResource(R.mipmap.s);
                }
            } else {
                viewBinding.ivVip.setVisibility(View.GONE);
                viewBinding.ivVipCrown.setVisibility(View.GONE);
                viewBinding.tvName.setText(R.string.Q0);
                viewBinding.tvVipDateTitle.setVisibility(View.VISIBLE);
                viewBinding.tvVipDateTitle.setText(R.string.L0);
                viewBinding.tvVipDate.setVisibility(View.GONE);
                viewBinding.ivAvatar.setImageResource(R.mipmap.c0);
                // While logged out, each bind of this row starts a visitor login through the
                // activity. The null callback means the outcome is not reported back here.
                if (getContext() instanceof VipActivity) {
                    ((VipActivity) getContext()).refreshLogin(null);
                }
            }
        }
    }

    private static final class VipPayBinder extends QuickViewBindingItemBinder<VipPayInfo, ItemVipPayBinding> {
        @Override
        public @NonNull
        ItemVipPayBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipPayBinding
                    .inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipPayBinding> binderVBHolder, VipPayInfo vipPayInfo) {
            binderVBHolder.getViewBinding().cardView.getLayoutParams().width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f);
            if (vipPayInfo.type.equals("0")) {
                binderVBHolder.getViewBinding().checkWxIcon.setSelected(true);
            } else {
                binderVBHolder.getViewBinding().checkAliIcon.setSelected(false);
            }
            SpanUtils.with(binderVBHolder.getViewBinding().moneyText)
                    .append("小计:")
                    .append("\u00A5" + vipPayInfo.goods.price)
                    .setForegroundColor(0xFFF67E27)
                    .setFontSize(17, true)
                    .create();
            addChildClickViewIds(
                    R.id.nq,
                    R.id.Yp,
                    R.id.lp
            );
        }
    }

    /**
     * One horizontal card per goods entry. The layout depends on whether deductionRemainSecond is
     * above zero, and the highlight depends on isSelect.
     */
    private static final class GoodsAdapter extends BaseQuickAdapter<VipGoodsInfo.Goods, BaseDataBindingHolder<ItemVipGoodsBinding>> {
        public GoodsAdapter(@Nullable List<VipGoodsInfo.Goods> data) {
            super(R.layout.u2, data);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemVipGoodsBinding> holder, VipGoodsInfo.Goods goods) {
            ItemVipGoodsBinding binding = holder.getDataBinding();
            if (binding == null || goods == null) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.rootLayout.getLayoutParams();
            int pos = holder.getLayoutPosition();
            // The first card gets a 7dp left margin and the last a 7dp right margin, and all
            // others are reset to 0 for recycled holders. With a single card, both margins apply
            // to it.
            if (pos == getData().size() - 1) {
                layoutParams.rightMargin = SizeUtils.dp2px(7f);
            } else {
                layoutParams.rightMargin = SizeUtils.dp2px(0f);
            }
            if (pos == 0) {
                layoutParams.leftMargin = SizeUtils.dp2px(7f);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(0f);
            }
            // A positive countdown makes the card 102dp tall, shows the bubble and moves the three
            // texts by vertical bias. Zero or less gives the 95dp layout without a bubble. Both
            // branches set every value, so a recycled card never keeps the other layout.
            boolean hasDeduction = goods.deductionRemainSecond > 0;
            if (hasDeduction) {
                binding.bgLayout.getLayoutParams().height = SizeUtils.dp2px(102f);
                binding.bubbleText.setVisibility(View.VISIBLE);
                binding.bubbleText.setText(goods.detentionTip);
                ((ConstraintLayout.LayoutParams) binding.typeText.getLayoutParams()).verticalBias =
                        0.08f;
                ((ConstraintLayout.LayoutParams) binding.moneyText.getLayoutParams()).verticalBias =
                        0.6f;
                ((ConstraintLayout.LayoutParams) binding.originalPriceText.getLayoutParams()).verticalBias =
                        0.87f;
            } else {
                binding.bgLayout.getLayoutParams().height = SizeUtils.dp2px(95f);
                binding.bubbleText.setVisibility(View.GONE);
                ((ConstraintLayout.LayoutParams) binding.typeText.getLayoutParams()).verticalBias =
                        0.15f;
                ((ConstraintLayout.LayoutParams) binding.moneyText.getLayoutParams()).verticalBias =
                        0.5f;
                ((ConstraintLayout.LayoutParams) binding.originalPriceText.getLayoutParams()).verticalBias =
                        0.81f;
            }

            binding.shadowContainer.setDrawShadow(goods.isSelect);
            binding.bgLayout.setSelected(goods.isSelect);
            String moneyText = "\uFFE5" + goods.price;
            binding.moneyText.setText(moneyText);
            binding.originalPriceText.setText(goods.originPrice);
            // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on
            // rebind leaves the flag set.
            binding.originalPriceText.setPaintFlags(binding.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.typeText.setText(goods.goodsName);

            // A countdown takes priority over a tip and is shown at 9sp. A tip alone is shown at
            // 9sp when it is longer than six characters and 11sp otherwise, so a four-character
            // tip gets 11sp. With neither, the tag is hidden.
            boolean hasTip = !TextUtils.isEmpty(goods.tip);
            if (hasTip || hasDeduction) {
                if (hasDeduction) {
                    binding.tagText.setVisibility(View.VISIBLE);
                    binding.tagText.setText(formatRemainTime(goods.deductionRemainSecond));
                    binding.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                } else {
                    binding.tagText.setVisibility(View.VISIBLE);
                    if (goods.tip.length() > 6) {
                        binding.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                    } else {
                        binding.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    }
                    binding.tagText.setText(goods.tip);
                }
            } else {
                binding.tagText.setVisibility(View.GONE);
            }
        }

        /**
         * Splits seconds into two-digit hours, minutes and seconds after 剩余. For 3725, hours = 1,
         * minutes = (3725 - 3600) / 60 = 2 and seconds = 5, giving 剩余01:02:05. Hours are not
         * capped, so 360000 gives 100. Negative input returns an empty string.
         */
        public String formatRemainTime(long seconds) {
            if (seconds < 0) {
                return "";
            }
            long hours = seconds / 3600;
            long minutes = (seconds - hours * 3600) / 60;
            long remainingSeconds = seconds - hours * 3600 - minutes * 60;

            return String.format("剩余%02d:%02d:%02d", hours, minutes, remainingSeconds);
        }
    }

    /**
     * Binds the goods row: title, horizontal GoodsAdapter, the selected goods' introduction and a
     * bubble tip. It runs one countdown per binder for the first discounted entry and reports taps
     * through callback.
     */
    private static final class VipGoodsItemBinder
            extends QuickViewBindingItemBinder<VipGoodsInfo, ItemVipMultRv2Binding> {

        /**
         * Receives the tapped goods. It may be null, in which case a tap only updates this row.
         */
        private com.dx.wmx.tool.virtual.ResultCallback<VipGoodsInfo.Goods> callback;

        /**
         * Timer from the latest bind, kept so the next bind can cancel it before starting a new
         * one.
         */
        private Timer countdownTimer;

        @Override
        public @NonNull
        ItemVipMultRv2Binding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipMultRv2Binding.inflate(layoutInflater);
        }

        /**
         * Handles a tap. It marks the position selected in goodsInfo, reports the goods to
         * callback and shows or hides its introduction. notifyDataSetChanged then rebinds every
         * card so each reads its isSelect again.
         */
        private void onItemSelected(
                VipGoodsInfo goodsInfo,
                GoodsAdapter adapter,
                ItemVipMultRv2Binding binding,
                BaseQuickAdapter adapter1,
                View view,
                int position) {
            goodsInfo.selectPosition(position);
            VipGoodsInfo.Goods item = adapter.getItem(position);
            if (callback != null) {
                callback.onResult(item);
            }
            if (TextUtils.isEmpty(item.introduction)) {
                binding.introText.setVisibility(View.GONE);
            } else {
                binding.introText.setVisibility(View.VISIBLE);
                binding.introText.setText(item.introduction);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Counts the discount of the given item down once a second until it runs out, the row is bound again or the activity is destroyed.
         */
        private void startCountdown(GoodsAdapter adapter, int pos, View tipTextView) {
            // The task changes the same Goods objects the adapter binds, so each decrement shows
            // up on the next bind of that card.
            List<VipGoodsInfo.Goods> dataList = adapter.getData();
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            Timer timer = new Timer();
            countdownTimer = timer;
            // Runs on the Timer's background thread, first after one second and then every second.
            // The value drops through 0 to -1 before the task stops, so a start of 2 becomes 1, 0
            // and -1 on the first three ticks and the timer is cancelled on the fourth. View work
            // is posted to the main thread with AsyncTasks.runOnMain.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (dataList.get(pos).deductionRemainSecond < 0) {
                        timer.cancel();
                        if (tipTextView != null) {
                            AsyncTasks.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    tipTextView.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        dataList.get(pos).deductionRemainSecond -= 1L;
                        // Rebinding the card redraws its tag with the new remaining time.
                        AsyncTasks.runOnMain(() -> refreshItem(adapter, pos));
                    }
                }
            }, 1000, 1000);

            // Cancels this timer when the activity is destroyed. Each call registers another
            // observer on the activity's lifecycle.
            if (getContext() instanceof VipActivity) {
                ((VipActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        timer.cancel();
                    }
                });
            }
        }

        private static void refreshItem(GoodsAdapter adapter, int position) {
            adapter.notifyItemChanged(position);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipMultRv2Binding> binderVBHolder, VipGoodsInfo goodsInfo) {
            ItemVipMultRv2Binding binding = binderVBHolder.getViewBinding();
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.getLayoutParams().width = ScreenUtils.getScreenWidth();
            // Without a goods list, the row keeps only its width and scroll settings; no title,
            // adapter or introduction is set.
            if (goodsInfo.goodsList == null) {
                return;
            }
            binding.titleText.setText(R.string.Z1);
            GoodsAdapter adapter = new GoodsAdapter(goodsInfo.goodsList);
            int tipPosition = -1;
            // Change animations are off so the countdown's per-second notifyItemChanged redraws
            // the card in place instead of cross-fading it.
            SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
            if (animator != null) {
                animator.setSupportsChangeAnimations(false);
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(adapter);
            // Only the first entry with a positive countdown gets a timer. Later discounted
            // entries still show the remaining time they had when bound.
            for (int i = 0; i < goodsInfo.goodsList.size(); i++) {
                if (goodsInfo.goodsList.get(i).deductionRemainSecond > 0) {
                    tipPosition = i;
                    break;
                }
            }
            if (tipPosition != -1) {
                startCountdown(adapter, tipPosition, binding.bubbleText);
                // The bubble shows detentionInfo.vipPageTips when present and is hidden otherwise.
                // Without a discounted entry, this code does not touch the bubble.
                UserInfo userInfo = AppStateStore.getInstance().getUserInfo();
                if (userInfo != null && userInfo.detentionInfo != null && !TextUtils.isEmpty(userInfo.detentionInfo.vipPageTips)) {
                    binding.bubbleText.setVisibility(View.VISIBLE);
                    binding.bubbleText.setText(userInfo.detentionInfo.vipPageTips);
                } else {
                    binding.bubbleText.setVisibility(View.GONE);
                }
            }

            // Relies on showGoods having selected a position before the list was set, so
            // getSelectGoods has an entry to return.
            VipGoodsInfo.Goods goods = goodsInfo.getSelectGoods();
            if (TextUtils.isEmpty(goods.introduction)) {
                binding.introText.setVisibility(View.GONE);
            } else {
                binding.introText.setVisibility(View.VISIBLE);
                binding.introText.setText(goods.introduction);
            }
            // The listener captures the goodsInfo, adapter and binding of this bind.
            adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(goodsInfo, adapter, binding, adapter1, view, position));
        }

        public void setCallback(com.dx.wmx.tool.virtual.ResultCallback<VipGoodsInfo.Goods> callback) {
            this.callback = callback;
        }
    }

    /**
     * Section entry for privileges. buildPrivileges fills its list, and initData matches it by
     * class to PrivilegeNewBinder.
     */
    private static final class VipPrivilege {
        private static final class PrivilegeItem {
            public int iconRes;
            public String title;
            public String desc;

            public PrivilegeItem(int iconRes, String title, String desc) {
                this.iconRes = iconRes;
                this.title = title;
                this.desc = desc;
            }
        }

        private List<PrivilegeItem> privileges;
    }

    private static final class PrivilegeAdapter
            extends BaseQuickAdapter<VipPrivilege.PrivilegeItem, BaseDataBindingHolder<ItemVipPrivilegeBinding>> {

        public PrivilegeAdapter(@Nullable List<VipPrivilege.PrivilegeItem> data) {
            super(R.layout.z2, data);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemVipPrivilegeBinding> holder, VipPrivilege.PrivilegeItem item) {
            ItemVipPrivilegeBinding binding = holder.getDataBinding();
            if (binding == null) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48)) / 2;
            if ((holder.getLayoutPosition() + 1) % 2 == 0) {
                layoutParams.leftMargin = SizeUtils.dp2px(8);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(16);
            }
            if (holder.getLayoutPosition() + 1 > 2) {
                layoutParams.bottomMargin = SizeUtils.dp2px(0);
            } else {
                layoutParams.bottomMargin = SizeUtils.dp2px(20);
            }
            binding.iconView.setImageResource(item.iconRes);
            binding.titleText.setText(item.title);
            binding.descText.setText(item.desc);
        }
    }

    private static final class PrivilegeBinder extends QuickViewBindingItemBinder<VipPrivilege, ItemVipMultRvBinding> {

        @Override
        public @NonNull
        ItemVipMultRvBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipMultRvBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipMultRvBinding> binderVBHolder, VipPrivilege vipPrivilege) {
            ItemVipMultRvBinding binding = binderVBHolder.getViewBinding();
            binding.recyclerView.getLayoutParams().width = ScreenUtils.getScreenWidth();
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.recyclerView.setNestedScrollingEnabled(false);
            PrivilegeAdapter adapter = new PrivilegeAdapter(vipPrivilege.privileges);
            binding.recyclerView.setAdapter(adapter);
            binding.titleText.setText("会员特权");
        }
    }


    /**
     * Sets the privilege section's root to screen width. The privileges list is not read here, so
     * the section's content comes from its layout.
     */
    private static final class PrivilegeNewBinder extends QuickViewBindingItemBinder<VipPrivilege, ItemVipPrivilegeNewBinding> {

        @Override
        public @NonNull
        ItemVipPrivilegeNewBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipPrivilegeNewBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipPrivilegeNewBinding> binderVBHolder, VipPrivilege vipPrivilege) {
            ItemVipPrivilegeNewBinding binding = binderVBHolder.getViewBinding();
            binding.clRoot.getLayoutParams().width = ScreenUtils.getScreenWidth();
        }
    }

    /**
     * Fixed question-and-answer reviews shown as a vertical list in one section.
     */
    private static final class VipEvaluate {
        private static final class EvaluateItem {
            public int userIcon;
            public String question;
            public String userName;
            public String answer;

            public EvaluateItem(int userIcon, String question, String userName, String answer) {
                this.question = question;
                this.userIcon = userIcon;
                this.userName = userName;
                this.answer = answer;
            }
        }

        public List<EvaluateItem> items;
    }

    private static final class EvaluateAdapter extends BaseQuickAdapter<VipEvaluate.EvaluateItem, BaseDataBindingHolder<ItemVipEvaluateBinding>> {

        public EvaluateAdapter(List<VipEvaluate.EvaluateItem> items) {
            super(R.layout.t2, items);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemVipEvaluateBinding> holder, VipEvaluate.EvaluateItem bean) {
            ItemVipEvaluateBinding binding = holder.getDataBinding();
            if (binding == null) {
                return;
            }
            if (bean == null) {
                return;
            }
            binding.ivUserIcon.setImageResource(bean.userIcon);
            binding.tvQuestionTitle.setText(bean.question);
            binding.tvUserName.setText(bean.userName);
            binding.tvAnswer.setText(bean.answer);
            // The divider is hidden only under the last review.
            if (holder.getLayoutPosition() == getData().size() - 1) {
                binding.vLine.setVisibility(View.GONE);
            } else {
                binding.vLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the reviews section as a title over a vertical EvaluateAdapter, built again on every
     * bind.
     */
    private static final class EvaluateBinder extends QuickViewBindingItemBinder<VipEvaluate, ItemVipMultRvBinding> {

        @Override
        public @NonNull
        ItemVipMultRvBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
            return ItemVipMultRvBinding.inflate(layoutInflater);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<ItemVipMultRvBinding> binderVBHolder, VipEvaluate bean) {
            ItemVipMultRvBinding binding = binderVBHolder.getViewBinding();
            EvaluateAdapter adapter = new EvaluateAdapter(bean.items);
            binding.titleText.setText(R.string.p0);
            binding.recyclerView.getLayoutParams().width = ScreenUtils.getScreenWidth();
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Builds the three hard-coded reviews. Each call creates new objects, so each showGoods gets a
     * fresh section.
     */
    private VipEvaluate buildEvaluates() {
        VipEvaluate vipEvaluate = new VipEvaluate();
        vipEvaluate.items = new ArrayList<>();
        vipEvaluate.items.add(
                new VipEvaluate.EvaluateItem(
                        R.mipmap.W0,
                        "姐妹们，好用吗？视频美颜效果怎么样？",
                        "橘子汽水",
                        "官方正版，视频美颜瘦脸效果高清自然。新出的滤镜和风格也挺好看的，很满意这款APP。"));
        vipEvaluate.items.add(
                new VipEvaluate.EvaluateItem(
                        R.mipmap.X0,
                        "买过的亲们，使用麻烦吗？",
                        "晴天小雨",
                        "不麻烦，感觉使用超级简单，APP里面有详细教程，教你怎么操作。"));
        vipEvaluate.items.add(
                new VipEvaluate.EvaluateItem(
                        R.mipmap.Y0,
                        "安全吗？会有安全隐患吗？",
                        "Lumen~",
                        "没有，我一直再用，手机不会卡，官方服务很好，完全不用担心安全问题。"));
        return vipEvaluate;
    }

    /**
     * Builds the four privilege entries, each with an icon, title and description.
     */
    private VipPrivilege buildPrivileges() {
        VipPrivilege vipPrivilege = new VipPrivilege();
        vipPrivilege.privileges = new ArrayList<>();
        vipPrivilege.privileges.add(new VipPrivilege.PrivilegeItem(R.mipmap.O0, "微信视频美颜", "一键微信视频美颜"));
        vipPrivilege.privileges.add(new VipPrivilege.PrivilegeItem(R.mipmap.P0, "瘦脸大眼", "精致微雕塑形高级脸"));
        vipPrivilege.privileges.add(new VipPrivilege.PrivilegeItem(R.mipmap.Q0, "自然高清", "高清美颜更自然"));
        vipPrivilege.privileges.add(new VipPrivilege.PrivilegeItem(R.mipmap.R0, "美白磨皮", "专属美白磨皮"));
        return vipPrivilege;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.P;
    }

    /**
     * Inflates the view binding and sets its root as the content view. Later steps reach every
     * view through binding, so this must run before initView.
     */
    @Override
    protected void initContentView() {
        binding = ActivityVipBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // The status-bar spacer takes the system status bar height so the content starts below it.
        binding.statusBar.getLayoutParams().height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams headerParam = binding.headerBackground.getLayoutParams();
        headerParam.width = ScreenUtils.getScreenWidth();
        // The header keeps a 420:275 aspect. A 1080 px wide screen gives 1080 * 275 / 420 = 707 px
        // after integer division.
        headerParam.height = headerParam.width * 275 / 420;

        binding.vipRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no binders; initData registers them. showGoods attaches it to
        // the list.
        adapter = new BaseBinderAdapter();
        ItemEmptyBinding emptyItemBinding = ItemEmptyBinding.inflate(LayoutInflater.from(this));
        // Empty view is a 148dp spacer shown while the list has no entries.
        emptyItemBinding.vSpace.getLayoutParams().height = SizeUtils.dp2px(148f);
        adapter.setEmptyView(emptyItemBinding.getRoot());
    }

    @Override
    protected void initData() {
        initVideo();
        VipGoodsItemBinder goodsItemBinder = new VipGoodsItemBinder();
        // Binders are matched by the exact class of each entry, so each class has one binder. One
        // VipGoodsItemBinder instance is kept so the selection callback can be set on it.
        adapter.addItemBinder(UserInfo.class, new UserBinder())
                .addItemBinder(String.class, new ImageBinder())
                .addItemBinder(VipGoodsInfo.class, goodsItemBinder)
                .addItemBinder(VipPayInfo.class, new VipPayBinder())
                .addItemBinder(VipMultRvItemInfo.class, new PicsBinder())
                .addItemBinder(VipEvaluate.class, new EvaluateBinder())
                .addItemBinder(VipPrivilege.class, new PrivilegeNewBinder());
        loadGoods();
        try {
            // The callback is stored on the binder and only read when a goods card is tapped.
            goodsItemBinder.setCallback(this::onGoodsSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When not logged in, a visitor login starts without waiting for its result.
        if (!isLoggedIn()) {
            refreshLogin(null);
        }
    }

    @Override
    protected void initListener() {
        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    /**
     * Fades in the top bar as the app bar collapses. alpha is the scrolled distance over the
     * collapsible height. For an app bar of 600 px and a top bar of 150 px, maxHeight is 450, and
     * an offset of -225 gives alpha 0.5 for both the black background and the white title.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxHeight = Math.abs(appBarLayout.getHeight() - binding.topBarLayout.getHeight());
        int offset = Math.abs(verticalOffset);
        float alpha = (float) offset / maxHeight;
        int bgColor = ColorUtils.withAlpha(0xFF000000, alpha);
        binding.topBarLayout.setBackgroundColor(bgColor);
        int textColor = ColorUtils.withAlpha(0xFFFFFFFF, alpha);
        binding.titleText.setTextColor(textColor);
    }

    /**
     * Runs when the player is prepared. Looping restarts the clip at its end.
     */
    private static void startVideo(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }

    private void initVideo() {
        String videoDir = PathUtils.getExternalAppCachePath() + "/video";
        String videoPath = videoDir + "/video.mp4";
        // The clip is copied from assets into the external cache once; later launches reuse the
        // file. The copy happens only when the folder exists or can be created.
        if (!FileUtils.isFileExists(videoPath)) {
            if (FileUtils.createOrExistsDir(videoDir)) {
                com.blankj.utilcode.util.ResourceUtils.copyFileFromAssets("video.mp4", videoPath);
            }
        }
        ViewGroup.LayoutParams videoLayoutParam = binding.video.getLayoutParams();
        // Height follows a 454:304 aspect. A 1080 px screen gives 1080 * 304 / 454 = 723.17,
        // truncated to 723 px.
        videoLayoutParam.height = (int) ((float) (ScreenUtils.getScreenWidth() * 304) / 454);
        binding.video.setVideoPath(videoPath);
        binding.video.start();
        binding.video.setOnPreparedListener(mp -> startVideo(mp));
    }

    /**
     * Receives the goods tapped in the goods row and updates the price. payInfo exists by then,
     * because the goods row and payInfo are both created only when goods arrive.
     */
    private void onGoodsSelected(VipGoodsInfo.Goods goods) {
        payInfo.goods = goods;
        updatePrice();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDelayedExitDialog() {
        showExitDialog();
    }

    /**
     * Sets type "1"; updatePrice shows it as Alipay, since only "0" means WeChat.
     */
    private void selectAlipay(View view) {
        payInfo.type = "1";
        updatePrice();
    }

    private void selectWechat(View view) {
        payInfo.type = "0";
        updatePrice();
    }

    /**
     * Pays for the goods selected in goodsInfo using payInfo's type. When not logged in, it only
     * shows a toast.
     */
    private void onPayClick(View view) {
        if (isLoggedIn()) {
            pay(payInfo.type, goodsInfo.getSelectGoods());
        } else {
            ToastUtils.showShort(R.string.Z0);
        }
    }

    /**
     * Attaches the payment-bar handlers and draws the price. showGoods calls it on each goods
     * arrival, after payInfo is rebuilt.
     */
    private void initPayOptions() {
        if (payInfo.type.equals("0")) {
            binding.bottomView.checkWxIcon.setSelected(true);
        } else {
            binding.bottomView.checkAliIcon.setSelected(false);
        }
        binding.bottomView.aliClickView.setOnClickListener(this::selectAlipay);
        binding.bottomView.wxClickView.setOnClickListener(this::selectWechat);
        binding.bottomView.payNowIcon.setOnClickListener(this::onPayClick);
        updatePrice();
    }

    private void pay(String type, VipGoodsInfo.Goods goods) {
        showLoading();
        // Loading stays visible until the server answers. Both paths hide it, and the error path
        // shows nothing else.
        VideoBeautyApi.doPay(type, goods, new ResultCallback<DoPayInfo>() {
            @Override
            public void onError(int code, String err) {
                hideLoading();
            }

            @Override
            public void onSuccess(DoPayInfo tdPayInfo) {
                // The server's type decides the channel: "0" goes to wechePay and anything else to
                // zfbPay, both with payData and orderData.
                JsCallBridge jsCallBridge = new JsCallBridge(VipActivity.this);
                if (tdPayInfo.type.equals("0")) {
                    jsCallBridge.wechePay(tdPayInfo.payData, tdPayInfo.orderData);
                } else {
                    jsCallBridge.zfbPay(tdPayInfo.payData, tdPayInfo.orderData);
                }
                hideLoading();
            }
        });
    }

    private void loadGoods() {
        showLoading();
        VideoBeautyApi.getGoodsInfo(new ResultCallback<VipGoodsInfo>() {
            @Override
            public void onError(int code, String err) {
                hideLoading();
                // On failure the page is still rebuilt, without the goods row and without a new
                // payInfo, and the error text is shown as a toast.
                showGoods(null);
                ToastUtils.showShort(err);
            }

            @Override
            public void onSuccess(VipGoodsInfo goodsInfo) {
                hideLoading();
                showGoods(goodsInfo);
            }
        });
    }

    /**
     * Logs in as a visitor. A non-null callback gets true on success and false on error; the login
     * result itself is not handled here.
     */
    private void refreshLogin(com.dx.wmx.tool.virtual.ResultCallback<Boolean> callback) {
        LoginApi.loginAsVisitor(new ResultCallback<LoginInfo>() {
            @Override
            public void onError(int code, String err) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(LoginInfo tdLoginInfo) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Builds the page in order: privileges, the user row (VIP only), goods (when present),
     * reviews, then the picture strip. It replaces the whole list.
     */
    private void showGoods(@Nullable VipGoodsInfo goodsInfo) {
        List<Object> items = new ArrayList<>();
        items.add(buildPrivileges());
        UserInfo userInfo = AppStateStore.getInstance().getUserInfo();
        // The user row is added only for a VIP user.
        if (userInfo.isVip) {
            items.add(userInfo);
        }
        if (goodsInfo != null) {
            items.add(goodsInfo);
            this.goodsInfo = goodsInfo;
        }
        items.add(buildEvaluates());
        VipMultRvItemInfo picRvInfo = new VipMultRvItemInfo(StringUtils.getString(R.string.B4));
        picRvInfo.addPics(
                "bg_vip_my.webp",
                "bg_vip_beautify_styles_whitening.webp",
                "bg_vip_beautify_styles_microdermabrasion.webp",
                "bg_vip_filter_styles_natural.webp",
                "bg_exclusive_styles_mkn.webp");
        items.add(picRvInfo);
        if (goodsInfo != null) {
            int tipPos = -1;
            // Selects the first goods with a positive countdown and, when detention info exists,
            // offers its discount dialog with that remaining time. tipPos only records that one
            // was found. For remaining seconds [0, 600, 30], index 1 is selected and the dialog
            // gets 600. With none, index 0 is selected.
            for (VipGoodsInfo.Goods goods : goodsInfo.goodsList) {
                if (goods.deductionRemainSecond <= 0) {
                    continue;
                }
                tipPos = 1;
                final UserInfo.Detention detention = AppStateStore.getInstance().getUserInfo().detentionInfo;
                if (detention != null) {
                    showDiscountDialog(detention.vipPagePopup, goods.deductionRemainSecond);
                }
                goodsInfo.selectPosition(goodsInfo.goodsList.indexOf(goods));
                break;
            }
            if (tipPos == -1) {
                goodsInfo.selectPosition(0);
            }

            // Each load builds a new payInfo with WeChat ("0"), so an earlier Alipay choice does
            // not carry over.
            payInfo = new VipPayInfo();
            payInfo.type = "0";
            payInfo.goods = goodsInfo.getSelectGoods();

            initPayOptions();
        }
        // setList replaces every entry, and the adapter is attached again on each call.
        adapter.setList(items);
        binding.vipRecycler.setAdapter(adapter);
    }

    private void showVipPopup() {
        if (BaseApp.getApp().sdkReady) {
            return;
        }
        // The popup identity is the user id only on the pay-page route with a logged-in non-VIP
        // user. A VIP on that route gets no popup, and other cases use the app's unique id.
        final String uniqueId;
        if (isFromPayPage()) {
            final UserInfo currentUser = AccountUtils.getUserInfo();
            if (currentUser != null) {
                if (currentUser.isVip) {
                    return;
                } else {
                    uniqueId = String.valueOf(currentUser.userId);
                }
            } else {
                uniqueId = BaseApp.getApp().getUniqueId();
            }
        } else {
            uniqueId = BaseApp.getApp().getUniqueId();
        }
        // The popup is shown only when AccountUtils allows it for this identity, and it is marked
        // shown right after.
        if (!AccountUtils.canShowVipPopup(uniqueId)) {
            return;
        }
        final ImageDialog dialog = new ImageDialog(this);
        dialog.setCallback((view, index, dialog1) -> dismissPopup(view, index, dialog1));
        dialog.show();
        AccountUtils.markVipPopupShown(uniqueId);
    }

    private static void dismissPopup(View view, int index, ImageDialog dialog) {
        dialog.dismiss();
    }

    private void showExitDialog() {
        final CommonDialog dialog = new CommonDialog(this).setTitleText(StringUtils.getString(R.string.C))
                .setTipText(StringUtils.getString(R.string.I))
                .setConfirmText(StringUtils.getString(R.string.H))
                .setCancelText(StringUtils.getString(R.string.G));
        dialog.setCallback((view, index, dialog1) -> {
            onExitDialogClick(view, index, dialog1);
        });
        dialog.show();
        // The content view is three strings joined, with the middle one in red. It is set after
        // show, on the dialog's content view.
        SpanUtils.with(dialog.getContentView())
                .append(StringUtils.getString(R.string.D))
                .append(StringUtils.getString(R.string.E))
                .setForegroundColor(0xFFE41D1D)
                .append(StringUtils.getString(R.string.F))
                .create();
    }

    /**
     * Index 1 runs the login check and index 0 closes the screen; any other index only dismisses.
     */
    private void onExitDialogClick(View view, int index, CommonDialog dialog) {
        dialog.dismiss();
        if (index == 1) {
            LoginManager.getInstance().checkLogin();
        } else if (index == 0) {
            finish();
        }
    }

    /**
     * Logs a tracking event for index 1 or 0 and dismisses the dialog for any index.
     */
    private static void onDiscountDialogClick(View view, int index, PayStayDialog dialog) {
        switch (index) {
            case 1:
                EventTracker.onEvent("100804", "折扣券-立即使用");
                break;
            case 0:
                EventTracker.onEvent("100805", "折扣券-关闭");
            default:
                break;
        }
        dialog.dismiss();
    }

    /**
     * Uses the same identity rule as showVipPopup. A VIP reached from the pay page gets no dialog.
     */
    private void showDiscountDialog(String url, long time) {
        final String uniqueId;
        if (isFromPayPage()) {
            final UserInfo currentUser = AccountUtils.getUserInfo();
            if (currentUser != null) {
                if (currentUser.isVip) {
                    return;
                } else {
                    uniqueId = String.valueOf(currentUser.userId);
                }
            } else {
                uniqueId = BaseApp.getApp().getUniqueId();
            }
        } else {
            uniqueId = BaseApp.getApp().getUniqueId();
        }
        // Gated per identity by AccountUtils. It is marked shown after showing, so the gate
        // applies from the next call.
        if (!AccountUtils.canShowDiscountPopup(uniqueId)) {
            return;
        }
        PayStayDialog dialog = new PayStayDialog(this, url, time);
        dialog.setCallback((view, index, dialog1) -> {
            onDiscountDialogClick(view, index, dialog1);
        });
        dialog.show();
        // The countdown starts after show, from the remaining seconds passed in.
        dialog.startCountdown();
        AccountUtils.markDiscountPopupShown(uniqueId);
    }

    /**
     * Rebuilds the price as the label, a colon and a red ¥ price at 17dp, and selects exactly one
     * payment icon. It needs payInfo and payInfo.goods to be non-null.
     */
    private void updatePrice() {
        SpanUtils.with(binding.bottomView.moneyText)
                .append(StringUtils.getString(R.string.Y4) + "：")
                .append("\u00A5" + payInfo.goods.price)
                .setForegroundColor(0xFFF54437)
                .setFontSize(17, true)
                .create();
        if (payInfo.type.equals("0")) {
            binding.bottomView.checkWxIcon.setSelected(true);
            binding.bottomView.checkAliIcon.setSelected(false);
        } else {
            binding.bottomView.checkWxIcon.setSelected(false);
            binding.bottomView.checkAliIcon.setSelected(true);
        }
    }

    /**
     * EventBus delivers String events here on the main thread. Unknown messages and refresh_User
     * do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("login_success")) {
            loadGoods();
            PraiseManager.getInstance().checkAndShowPraise();
        } else if (message.equals("alipay_ok")
                || message.equals("wx_pay_OK")) {
            // On payment success, the stored detention countdown is cleared before the goods
            // reload.
            resetDetention();
            loadGoods();
            // After a successful payment, the pay-page route closes the screen. The home route
            // shows the exit dialog 500 ms later instead.
            if (isFromPayPage()) {
                finish();
            } else if (isFromHome()) {
                AsyncTasks.runDelayed(500L, () -> onDelayedExitDialog());
            }
        } else if (message.equals("refresh_User")) {
        } else if (message.equals("alipay_fail")
                || message.equals("alipay_cancel")
                || message.equals("wx_pay_fail")
                || message.equals("wx_pay_cancel")) {
            // On payment failure or cancel, the goods reload and a heartbeat is sent.
            loadGoods();
            HeartBeatApi.sendHeartBeat();
        }
    }

    /**
     * Sets the stored detention countdown to -1 in the shared user info and saves it. saveUserInfo
     * is called even when userInfo is null.
     */
    private void resetDetention() {
        final UserInfo userInfo = AppStateStore.getInstance().getUserInfo();
        if (userInfo != null && userInfo.extUserInfoVo != null) {
            userInfo.extUserInfoVo.detentionRemainSecond = -1L;
        }
        AppStateStore.getInstance().saveUserInfo(userInfo);
    }
}
