/*
 * Shows the user's wallet: a three-column grid of withdrawal goods loaded from UserApi, the
 * balance and yearly withdrawal totals, an Alipay binding button, and one action button. The
 * action button either plays a rewarded video or withdraws the selected goods. Each load goes
 * through loadGoods, which stores the response in praiseGoods and then refreshes the grid, amounts
 * and button text through refreshRewardView. A withdrawal needs a bound Alipay account, three
 * finished tasks and no withdrawal yet today; each task is earned by watching the video, after
 * which it is reported and the data reloaded. A timestamp kept in AccountUtils drives a 12-second
 * cooldown, shown as a once-per-second countdown that onResume restarts and onPause cancels.
 */
package com.dx.wmx.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.AliAuthInfo;
import com.dx.wmx.data.bean.HeartInfo;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.PraiseGoodsInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.databinding.ActivityWalletBinding;
import com.dx.wmx.databinding.ItemWalletRvBinding;
import com.dx.wmx.http.HeartBeatApi;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.http.UserApi;
import com.dx.wmx.tool.ad.RewardAdHelper;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.tool.login.LoginManager;
import com.dx.wmx.tool.pay.AliPayHelper;
import com.dx.wmx.tool.pay.AuthResult;
import com.dx.wmx.view.ItemOffsetDecoration;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

import app.core.AccountUtils;
import app.core.EventTracker;

public class MyWalletActivity extends BaseAdPlayActivity {
    private ActivityWalletBinding binding;

    private PraiseGoodsInfo praiseGoods;

    private GoodsAdapter goodsAdapter;
    /**
     * Non-null only while a countdown runs; tryWithdraw uses this to ignore taps during the
     * cooldown, and startCountdown checks it so a second timer is never created.
     */
    private Timer countdownTimer;
    /**
     * Created lazily by animateMask and then reused, so showing and hiding play the same alpha
     * animation forward and backward.
     */
    private ObjectAnimator fadeAnimator;

    // 观看激励视频后的冷却时间（秒）
    private final int cooldownSeconds = 12;

    @Override
    public RewardAdHelper.RewardAdListener getAdConfig() {
        // onClosed reports the finished task and records when the video ended; a failed ad changes
        // nothing on this screen.
        return new RewardAdHelper.RewardAdListener() {
            @Override
            public void onClosed() {
                EventTracker.onEvent("101001", "我的钱包_激励视频播放成功");

                onRewardVerified();
                // This timestamp is what isRewardCoolingDown and startCountdown read, blocking
                // another video for cooldownSeconds after this one closed.
                AccountUtils.setLastRewardedVideoTime(System.currentTimeMillis());
            }

            @Override
            public void onFailed() {

            }
        };
    }

    @Override
    public String getAdPlacement() {
        return "902001";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.Q;
    }

    @Override
    protected void initContentView() {
        binding = ActivityWalletBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The wallet needs a logged-in account, so the screen closes when there is none.
        if (!isLoggedIn()) {
            finish();
        }

        // Returning within the cooldown restarts the countdown that onPause cancelled; nothing
        // starts before the first load has set praiseGoods.
        if (praiseGoods != null) {
            if (isRewardCoolingDown()) {
                startCountdown();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here keeps the timer thread from updating the button while the screen is not
        // shown.
        stopCountdown();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();


        // 初始状态
        binding.tipText.setAlpha(0f);
        // Sets the Alipay button from the cached user before any request, so onBindAlipayClick
        // sees the right label from the start.
        updateBindButton(AppStateStore.getInstance().getUserInfo());

        binding.topBanner.setRadius(SizeUtils.dp2px(10f));

        binding.walletRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.walletRecycler.addItemDecoration(new ItemOffsetDecoration());

        goodsAdapter = new GoodsAdapter();
        binding.walletRecycler.setAdapter(goodsAdapter);

        EventTracker.onEvent("101000", "展现我的钱包");

        goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);
    }

    @Override
    protected void initListener() {
        binding.backIcon.setOnClickListener(this::onBackClick);

        binding.actionText.setOnClickListener(this::onWithdrawButtonClick);
        binding.bindAlipayText.setOnClickListener(this::onBindAlipayClick);
    }

    @Override
    protected void initData() {
        loadGoods();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onWithdrawButtonClick(View view) {
        tryWithdraw();
    }

    private void onBindAlipayClick(View view) {
        // The label is the state written by updateBindButton; only the unbound label starts
        // authorization, so taps on an already bound account do nothing.
        if (binding.bindAlipayText.getText().toString().equals("绑定支付宝")) {
            requestAlipayAuth();
        }
    }

    private void onGoodsItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores taps until the first load has set praiseGoods.
        if (praiseGoods == null)
            return;

        goodsAdapter.selectGoods(position);
    }

    // -------------------- 提现与冷却逻辑 --------------------

    private void tryWithdraw() {
        // A running countdown means the cooldown is still active, so the tap is ignored.
        if (countdownTimer != null)
            return;

        UserInfo userInfo = AppStateStore.getInstance().getUserInfo();
        if (userInfo == null) return;

        // Without a linked Alipay account the tip text fades in for five seconds instead of
        // withdrawing.
        if (TextUtils.isEmpty(userInfo.alipayUid)) {
            showMaskTemporarily();
            return;
        }

        if (praiseGoods == null)
            return;

        // 是否已经提现
        if (praiseGoods.isCurDayWithdraw) {
            ToastUtils.showShort("今天已经提现过了");
            return;
        }

        // 还没有选择提现的商品
        if (goodsAdapter.getSelectedGoods() == null)
            return;


        // 完成的任务不足3次，点击跳转到激励广告
        if (praiseGoods.finishTaskCount < 3)
            refreshAd(0);
        else {
            withdrawSelectedGoods();
        }
    }

    private void onRewardVerified() {
        showLoading();

        // Reports the watched video as a finished task; only a true result reloads the goods, so
        // the button counter moves from, for example, (1/3) to (2/3).
        UserApi.finishTask(new ResultCallback<Boolean>() {
            @Override
            public void onError(int code, String message) {
                hideLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {

                if (aBoolean)
                    loadGoods();

                hideLoading();
            }
        });
    }

    // -------------------- 数据加载逻辑 --------------------

    private void loadGoods() {
        showLoading();

        // Every successful response replaces praiseGoods, even one with an empty list; in that
        // case the grid, amounts and button keep their previous content.
        UserApi.fetchWithdrawInfo(new ResultCallback<PraiseGoodsInfo>() {
            @Override
            public void onSuccess(PraiseGoodsInfo praiseGoodsInfos) {
                praiseGoods = praiseGoodsInfos;

                if (praiseGoodsInfos.goodsList == null || praiseGoodsInfos.goodsList.size() < 1) {
                    hideLoading();
                    return;
                }

                // Preselects the first goods so a withdrawal works without a tap; the newly loaded
                // list replaces any earlier selection.
                praiseGoodsInfos.goodsList.get(0).selected = true;

                goodsAdapter.setList(praiseGoodsInfos.goodsList);
                refreshRewardView();
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();

                ToastUtils.showShort(message);
            }
        });

    }

    /**
     * During the cooldown the countdown owns the button text; otherwise the normal text is set
     * with time 0.
     */
    private void refreshRewardView() {
        if (praiseGoods == null)
            return;

        if (isRewardCoolingDown()) {
            startCountdown();
        } else {
            updateWithdrawButton(praiseGoods, 0);
        }

        updateAmounts(praiseGoods);
        updateTaskProgress(praiseGoods);
    }

    private boolean isRewardCoolingDown() {
        long lastTime = AccountUtils.getLastRewardedVideoTime();
        long now = System.currentTimeMillis();
        long delta = now - lastTime;

        // True only for 0 < delta <= 12000 ms; for example, a video closed 5000 ms ago gives true,
        // while a timestamp in the future gives a negative delta and false.
        return (0 < delta && delta <= (cooldownSeconds * 1000));
    }

    private void requestAlipayAuth() {
        showLoading();

        // Fetches the authorization string from the server; startAlipayAuth does nothing when it
        // is empty.
        UserApi.fetchAliAuthInfo(new ResultCallback<AliAuthInfo>() {
            @Override
            public void onSuccess(AliAuthInfo aliAuthInfo) {
                hideLoading();
                startAlipayAuth(aliAuthInfo.infoStr);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    private void startAlipayAuth(String authInfo) {
        if (TextUtils.isEmpty(authInfo)) return;

        AliPayHelper helper = new AliPayHelper(this);
        // handleAuthResult receives the outcome of the Alipay authorization flow.
        helper.setAuthCallBack(result -> {
            handleAuthResult(result);
        });
        helper.go(2, authInfo);
    }

    private void handleAuthResult(AuthResult result) {
        // Both the status and the result code must match these values; any other combination shows
        // the retry toast.
        if (TextUtils.equals(result.getResultStatus(), "9000")
                && TextUtils.equals(result.getResultCode(), "200")) {
            bindAlipay(result.getAuthCode());
        } else {
            ToastUtils.showShort("支付宝绑定失败，请重试");
        }
    }

    private void bindAlipay(String token) {
        showLoading();

        UserApi.bindAlipay(token, new ResultCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                hideLoading();

                // Only a returned alipayUid is copied into the cached user and saved, so later
                // tryWithdraw calls pass the binding check and the button switches to the bound
                // state.
                if (loginInfo.userInfo == null || TextUtils.isEmpty(loginInfo.userInfo.alipayUid))
                    return;

                UserInfo info = AppStateStore.getInstance().getUserInfo();
                info.alipayUid = loginInfo.userInfo.alipayUid;
                AppStateStore.getInstance().saveUserInfo(info);
                updateBindButton(info);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();

                if (!TextUtils.isEmpty(message))
                    ToastUtils.showShort(message);

                // A 404 logs the user out and closes the wallet.
                if (code == 404) {
                    LoginManager.getInstance().logout();
                    MyWalletActivity.this.finish();
                }
            }
        });
    }

    private void requestHeartbeat() {
        showLoading();

        HeartBeatApi.sendHeartBeatWithCallback(new ResultCallback<HeartInfo>() {
            @Override
            public void onSuccess(HeartInfo heartInfo) {
                refreshRewardView();
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                if (code == 404) {
                    LoginManager.getInstance().clearUserData();
                }

                hideLoading();
            }
        });
    }

    private void animateMask(boolean reverse) {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(binding.tipText, "alpha", 0f, 1f)
                    .setDuration(100);
        }

        // A call that arrives while the 100 ms animation is running is ignored.
        if (fadeAnimator.isRunning())
            return;

        // reverse 为 true 时反向播放（隐藏），否则正向播放（显示）
        if (reverse) {
            fadeAnimator.reverse(); // hide
        } else {
            fadeAnimator.start();  // show
        }
    }

    private void showMaskTemporarily() {
        // Only starts from the fully hidden state, so repeated taps within the five seconds do not
        // queue extra hide callbacks.
        if (binding.tipText.getAlpha() != 0)
            return;

        animateMask(false); // 显示动画
        binding.tipText.postDelayed(
                this::hideMask,
                5000
        );
    }

    private void hideMask() {
        animateMask(true); // 隐藏动画（reverse）
    }

    // -------------------- 倒计时逻辑 --------------------

    private void startCountdown() {
        // Seconds left until the cooldown ends, rounded toward zero; for example, a video closed
        // 4500 ms ago leaves 7500 ms, which gives 7.
        long target = AccountUtils.getLastRewardedVideoTime() + (cooldownSeconds * 1000);
        long remaining = (target - System.currentTimeMillis()) / 1000;

        // An expired cooldown restores the normal button text at once; the timer below then stops
        // on its first tick.
        if (remaining <= 0) {
            updateWithdrawButton(praiseGoods, 0);
        }

        if (countdownTimer == null) {
            countdownTimer = new Timer("last_rewarded_video_time");
            // Ticks immediately and then every 1000 ms; with remaining 7 the button shows 6, 5, …
            // 0, and the tick that reaches -1 cancels the timer.
            countdownTimer.schedule(new TimerTask() {
                int time = (int) remaining;

                @Override
                public void run() {
                    // The timer ticks on its own thread, so each tick is handed to the main thread.
                    runOnUiThread(() -> {
                        time--;

                        if (time < 0) {
                            stopCountdown();
                        } else {
                            // At time 0 updateWithdrawButton already shows the watch-video text
                            // again.
                            updateWithdrawButton(praiseGoods, time);
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void withdrawSelectedGoods() {
        if (praiseGoods == null)
            return;

        PraiseGoodsInfo.Goods selectedGoods = goodsAdapter.getSelectedGoods();
        if (selectedGoods == null)
            return;

        // isCanSelected decides, from praiseGoods.continueWithdrawDay, whether this goods may be
        // withdrawn; otherwise the tap does nothing.
        if (!selectedGoods.isCanSelected(praiseGoods.continueWithdrawDay))
            return;

        showLoading();
        UserApi.transferGoods(selectedGoods.goodsUuid, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventTracker.onEvent("101002", "我的钱包_提现成功");

                // Reloading refreshes the amounts, the button and the withdrawn-today state, and
                // its callback hides the loading indicator started here.
                loadGoods();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    private void updateWithdrawButton(PraiseGoodsInfo info, int time) {
        if (info == null)
            return;

        info.finishTaskCount = praiseGoods.finishTaskCount;
        info.isCurDayWithdraw = praiseGoods.isCurDayWithdraw;

        StringBuilder text = new StringBuilder();

        // Under three finished tasks the button invites another video, or shows the seconds left
        // while cooling down; for example, 2 tasks and time 0 give the (2/3) text.
        if (info.finishTaskCount < 3) {
            if (time <= 0) {
                text.append("点击观看视频，完成任务即可提现(")
                        .append(info.finishTaskCount)
                        .append("/3)");
            } else {
                text.append("等待 ")
                        .append(time)
                        .append(" 秒之后可继续观看视频");
            }
        } else {
            text.append("任务已完成，立即提现！");

            // Once all three tasks are done, any countdown is cancelled so tryWithdraw is no
            // longer blocked.
            stopCountdown();
        }

        // The background depends only on whether today's withdrawal has been used, not on the task
        // count or the text.
        if (info.isCurDayWithdraw) {
            binding.actionText.setBackgroundResource(R.drawable.T5);
        } else {
            binding.actionText.setBackgroundResource(R.drawable.P5);
        }

        binding.actionText.setText(text.toString());
    }

    private void updateBindButton(UserInfo userInfo) {
        // Bound means a non-empty alipayUid; a null user counts as unbound.
        boolean bind = userInfo != null && !TextUtils.isEmpty(userInfo.alipayUid);

        if (bind) {
            binding.bindAlipayText.setText("支付宝已绑定");
            binding.bindAlipayText.setTextColor(Color.WHITE);
            binding.bindAlipayText.setBackgroundResource(R.drawable.i5);
        } else {
            binding.bindAlipayText.setText("绑定支付宝");
            binding.bindAlipayText.setTextColor(0xFFFF5C92);
            binding.bindAlipayText.setBackgroundResource(R.drawable.b6);
        }
    }

    private void updateAmounts(PraiseGoodsInfo info) {
        if (info == null)
            return;

        // 返现金额
        binding.balanceText.setText(CommonUtils.formatMoney(info.returnCash));

        // 年提现
        binding.yearWithdrawText.setText(CommonUtils.formatMoney(info.curYearTotalWithdraw));
    }

    private void updateTaskProgress(PraiseGoodsInfo info) {
        int progress = info.finishTaskCount;
    }

    // -------------------- Adapter --------------------
    private static final class GoodsAdapter extends BaseQuickAdapter<PraiseGoodsInfo.Goods, BaseDataBindingHolder<ItemWalletRvBinding>> {
        /**
         * Selection lives in each item's selected flag, which convert uses to style the row and
         * the activity reads through getSelectedGoods.
         */
        public GoodsAdapter() {
            super(R.layout.C2);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemWalletRvBinding> holder, PraiseGoodsInfo.Goods item) {
            ItemWalletRvBinding binding = holder.getDataBinding();
            if (binding == null)
                return;

            int textColor;
            if (item.selected) {
                textColor = 0xFFFF5C92;
                binding.vItemWithdraw.setBackgroundResource(R.drawable.n6);
                binding.ivChoose.setVisibility(View.VISIBLE);
            } else {
                textColor = 0xFF3A3A3D;

                binding.vItemWithdraw.setBackgroundResource(R.drawable.o6);
                binding.ivChoose.setVisibility(View.GONE);
            }

            binding.tvWithdrawDayMoney.setTextColor(textColor);
            binding.tvMoneyUnit.setTextColor(textColor);
            binding.tvWithdrawDayProgress.setTextColor(textColor);

            if (TextUtils.isEmpty(item.tip)) {
                binding.tvTag.setVisibility(View.GONE);
            } else {
                binding.tvTag.setVisibility(View.VISIBLE);
                // Tags of eight or more characters use 10sp instead of 11sp; for example, an
                // 8-character tip gets 10sp.
                if (item.tip.length() >= 8) {
                    binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }

                binding.tvTag.setText(item.tip);
            }

            String yuanprice = CommonUtils.formatMoney(item.price);
            binding.tvWithdrawDayMoney.setText(yuanprice);

            binding.tvWithdrawDayProgress.setText(item.introduction);
        }

        /**
         * Returns the first selected item in list order, or null when none is selected or the list
         * is empty.
         */
        public PraiseGoodsInfo.Goods getSelectedGoods() {
            PraiseGoodsInfo.Goods selectGoods;
            for (int i = 0; i < getData().size(); ++i) {
                selectGoods = getData().get(i);
                if (selectGoods.selected)
                    return selectGoods;
            }

            return null;
        }

        /**
         * Sets selected on the tapped index and clears it on every other item, then redraws all
         * rows because both the old and the new choice change.
         */
        public void selectGoods(int index) {
            PraiseGoodsInfo.Goods selectGoods;
            for (int i = 0; i < getData().size(); ++i) {
                selectGoods = getData().get(i);

                if (index == i) {
                    selectGoods.selected = true;
                } else {
                    selectGoods.selected = false;
                }
            }

            notifyDataSetChanged();
        }
    }
}
