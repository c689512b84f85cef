package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dx.wmx.R;
import com.dx.wmx.TestServer;
import com.alipay.sdk.app.TestCashier;
import com.dx.wmx.http.LoginApi;
import com.fentalix.inland.sdk.iad.open.IAdSDK;
import com.fentalix.sdk.join.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.core.AccountUtils;
import app.core.PrivacyStore;
import sdk.SdkTestSupport;

/**
 * The wallet against the stand-in server: a withdrawal needs a bound Alipay account and three
 * finished tasks; with fewer, the withdraw button plays the reward video, and its close counts one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest extends TestServer {
    /** A WeChat login on the server; answers the user's token. */
    private static String logIn() throws InterruptedException {
        AccountUtils.saveUserInfo(null);
        // No reward video watched lately (utilcode keeps its stores across tests).
        AccountUtils.setLastRewardedVideoTime(0);
        LoginApi.bindWechatWithToken("wx-code-" + System.nanoTime(), "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        return AccountUtils.getUserInfo().token;
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private MyWalletActivity open() throws InterruptedException {
        ActivityController<MyWalletActivity> screen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        screens.add(screen);
        MyWalletActivity activity = screen.get();
        TextView action = activity.findViewById(R.id.so);
        SdkTestSupport.await(() -> action.getText().toString().contains("(0/3)"));
        return activity;
    }

    private static long tasksOf(String token) {
        return server.records("wallet.tasks").stream().filter(r -> token.equals(((Map<?, ?>) r).get("token"))).count();
    }

    @Test
    public void withoutABoundAlipayAccountTheWithdrawIsRefusedWithAHint() throws Exception {
        String token = logIn();
        MyWalletActivity activity = open();

        activity.findViewById(R.id.so).performClick();
        // The hint fades in over 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, activity.findViewById(R.id.Cp).getAlpha(), 0f);
        assertEquals(0, tasksOf(token));
        // The Alipay stand-in never authorises, so binding fails and the account stays unbound.
        activity.findViewById(R.id.Ho).performClick();
        SdkTestSupport.await(() -> "绑定支付宝".contentEquals(((TextView) activity.findViewById(R.id.Ho)).getText())
                && !activity.isFinishing());
        assertEquals(null, AccountUtils.getUserInfo().alipayUid);
    }

    @Test
    public void boundAndWithFewerThanThreeTasksTheRewardVideoRunsAndItsCloseCountsATask() throws Exception {
        // The ad SDK starts once the user has agreed to the privacy terms, as on the splash.
        PrivacyStore.getInstance(RuntimeEnvironment.getApplication()).getConfig().setAgreePrivacy(true);
        BaseApplication.getInstance().initWhenAgreePrivacy();
        String token = logIn();
        MyWalletActivity activity = open();
        // Test code alone makes Alipay authorise; the server binds the account.
        TestCashier.authorises("auth-code-1");
        activity.findViewById(R.id.Ho).performClick();
        SdkTestSupport.await(() -> AccountUtils.getUserInfo().alipayUid != null);
        assertEquals("支付宝已绑定", ((TextView) activity.findViewById(R.id.Ho)).getText().toString());

        // The ad SDK keeps a loader per slot for the whole process; start without one, as a new
        // process does (other tests load this slot with their own activities).
        IAdSDK.RewardVideo.destroy(activity, "902001");
        activity.findViewById(R.id.so).performClick();
        SdkTestSupport.await(() -> SdkTestSupport.find(activity.getWindow().getDecorView(), "Close") != null);
        SdkTestSupport.find(activity.getWindow().getDecorView(), "Close").performClick();

        SdkTestSupport.await(() -> tasksOf(token) == 1);
        // The next video waits for the cool-down.
        TextView action = activity.findViewById(R.id.so);
        SdkTestSupport.await(() -> action.getText().toString().startsWith("等待"));
    }

    @Test
    public void theCoolDownAfterAVideoCountsDownOnTheButton() throws Exception {
        logIn();
        // A video closed a second ago.
        AccountUtils.setLastRewardedVideoTime(System.currentTimeMillis() - 1000);
        ActivityController<MyWalletActivity> screen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        screens.add(screen);
        TextView action = screen.get().findViewById(R.id.so);
        Set<Boolean> onMainThread = ConcurrentHashMap.newKeySet();
        action.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { onMainThread.add(Looper.getMainLooper().isCurrentThread()); }
        });
        SdkTestSupport.await(() -> action.getText().toString().startsWith("等待"));
        String first = action.getText().toString();
        // The next second shows on the button too, and the button only changes on the main thread.
        SdkTestSupport.await(() -> action.getText().toString().startsWith("等待") && !first.contentEquals(action.getText()));
        assertEquals(Set.of(true), onMainThread);
    }

    @After
    public void tearDown() {
        TestCashier.reset();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }
}
