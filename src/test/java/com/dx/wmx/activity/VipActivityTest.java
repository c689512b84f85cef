package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sdk.SdkTestSupport.find;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.TestCashier;
import com.dx.wmx.R;
import com.dx.wmx.TestServer;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.HeartbeatScheduler;
import com.dx.wmx.dialog.PayStayDialog;
import com.dx.wmx.http.LoginApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weigekeji.beautymaster.wxapi.WeChatReply;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.core.AccountUtils;

import sdk.SdkTestSupport;
import stub.server.AccountRoutes;
import stub.server.VipRoutes;

/**
 * The VIP page against the stand-in server: its goods, orders in both pay types (the billing
 * stand-ins never pay), the paid path as test code alone sets it, and the discount popup.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest extends TestServer {
    private final List<String> messages = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Subscribe
    public void onMessage(String message) {
        messages.add(message);
    }

    @Before
    public void setUp() throws Exception {
        // A WeChat login on the server; the user's first look at the goods starts a discount.
        AccountUtils.saveUserInfo(null);
        LoginApi.bindWechatWithToken("wx-code-" + System.nanoTime(), "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestCashier.reset();
        HeartbeatScheduler.getInstance().stop();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private VipActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)
                .putExtra(BaseActivity.EXTRA_FROM, BaseActivity.FROM_PAY);
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class, intent).setup();
        screens.add(screen);
        VipActivity activity = screen.get();
        SdkTestSupport.await(() -> find(activity.getWindow().getDecorView(), "年度会员") != null);
        return activity;
    }

    private static List<Object> orders() {
        return server.records("vip.orders");
    }

    @Test
    public void goodsFromTheServerAndAPayAttemptInEachTypeEndsUnpaid() throws Exception {
        VipActivity activity = open();
        assertNotNull(find(activity.getWindow().getDecorView(), "月度会员"));

        // WeChat is the preselected type; the stand-in server creates the order, nobody pays it.
        int before = orders().size();
        activity.findViewById(R.id.lp).performClick();
        SdkTestSupport.await(() -> orders().size() == before + 1);
        Map<?, ?> weChatOrder = (Map<?, ?>) orders().get(before);
        assertEquals("0", weChatOrder.get("payType"));
        assertEquals("UNPAID", weChatOrder.get("status"));
        // WeChat answers that the user cancelled; the page stays open.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(WeChatReply.send(cancelled, "WXPayEntryActivity").get().isFinishing());
        SdkTestSupport.await(() -> messages.contains("wx_pay_cancel"));
        assertFalse(activity.isFinishing());

        // Alipay: the order is created, and the Alipay stand-in answers unpaid, which AliPay
        // reports as a failure.
        activity.findViewById(R.id.Yp).performClick();
        activity.findViewById(R.id.lp).performClick();
        SdkTestSupport.await(() -> messages.contains("alipay_fail"));
        Map<?, ?> alipayOrder = (Map<?, ?>) orders().get(before + 1);
        assertEquals("1", alipayOrder.get("payType"));
        assertEquals("UNPAID", alipayOrder.get("status"));
        assertFalse(AppStateStore.getInstance().isVip());
    }

    @Test
    public void aPaidAnswerSetByTestCodeRunsTheSuccessPath() throws Exception {
        VipActivity activity = open();
        TestCashier.pays("WMX-TEST");
        activity.findViewById(R.id.Yp).performClick();
        activity.findViewById(R.id.lp).performClick();
        SdkTestSupport.await(() -> messages.contains("alipay_ok"));

        assertTrue(AppStateStore.getInstance().isVip());
        // Opened from the pay page, the VIP page closes on success.
        assertTrue(activity.isFinishing());
        // The pay report reaches the server as event 100503.
        SdkTestSupport.await(() -> server.records("events.app").stream()
                .anyMatch(e -> Integer.valueOf(100503).equals(((Map<?, ?>) e).get("event_id"))));
    }

    @Test
    public void aPaidWeChatReplyReportsThePurchaseAndTheServerRefreshesTheVipState() throws Exception {
        VipActivity activity = open();
        int before = orders().size();
        activity.findViewById(R.id.lp).performClick();
        SdkTestSupport.await(() -> AppStateStore.getInstance().getOrderInfo() != null);
        Map<?, ?> order = (Map<?, ?>) orders().get(before);
        assertEquals(order.get("orderId"), AppStateStore.getInstance().getOrderInfo().orderId);

        // The test is the payment provider: it tells the server, then WeChat replies to the app.
        VipRoutes.paid(server, (String) order.get("orderId"));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChatReply.send(resp, "WXPayEntryActivity");
        assertTrue(activity.isFinishing());
        SdkTestSupport.await(() -> server.records("events.app").stream()
                .anyMatch(e -> Integer.valueOf(100503).equals(((Map<?, ?>) e).get("event_id"))));
        long expiry = AccountRoutes.of(server).tokens.get(order.get("token")).vipExpireTime;
        SdkTestSupport.await(() -> AppStateStore.getInstance().getVipExpireTime() == expiry);
        assertTrue(AppStateStore.getInstance().isVip());
    }

    @Test
    public void theDiscountReachesTheUserItsPopupShowsOnceAndHomeShowsItsEntry() throws Exception {
        // The heartbeat after a failed pay brings the server's running discount to the user; the
        // next visits show its popup once, and the home screen its entry.
        VipActivity first = open();
        first.findViewById(R.id.Yp).performClick();
        first.findViewById(R.id.lp).performClick();
        SdkTestSupport.await(() -> AppStateStore.getInstance().getUserInfo().detentionInfo != null);
        open();
        open();
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PayStayDialog)
                .collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertNotNull(find(shown.get(0).getWindow().getDecorView(), "立减20元"));

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(home);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.a3).getVisibility());
        assertEquals("年度会员限时立减20元", ((TextView) home.get().findViewById(R.id.xp)).getText().toString());
    }
}
