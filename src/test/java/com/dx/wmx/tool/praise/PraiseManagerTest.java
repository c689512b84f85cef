/*
 * Checks the praise prompt for a VIP user. A login through LoginApi is marked VIP in
 * AppStateStore, and a "praise_list" entry is seeded in MMKV with two earlier days counted.
 * VipActivity is set up, and posting "login_success" on the default EventBus then shows
 * PraiseDialog. A low rating with a comment is confirmed and must reach the TestServer as a
 * praise.feedback record. MMKV is initialised before anything is saved or encoded.
 */
package com.dx.wmx.tool.praise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dx.wmx.TestServer;
import com.dx.wmx.activity.VipActivity;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.dialog.PraiseDialog;
import com.dx.wmx.http.LoginApi;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.core.AccountUtils;
import sdk.SdkTestSupport;

/**
 * The rate-us prompt: a VIP user sees it on the VIP page's login once logins on three days are
 * counted, and a low rating goes to the server as feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseManagerTest extends TestServer {
    private static Dialog praiseDialog() {
        // Searches every dialog Robolectric has seen shown and returns the first PraiseDialog, or
        // null if none was shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PraiseDialog).findFirst().orElse(null);
    }

    @Test
    public void thePromptShowsOnTheThirdDaysLoginAndALowRatingIsSentAsFeedback() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Clearing the saved user first makes the login below start from no account.
        AccountUtils.saveUserInfo(null);
        LoginApi.bindWechatWithToken("wx-code-praise", "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        // A VIP user (the VIP state is what the server's heartbeat would bring).
        UserInfo user = AppStateStore.getInstance().getUserInfo();
        user.isVip = true;
        AppStateStore.getInstance().saveUserInfo(user);
        // The praise list is keyed by the user id as a string, so the id is turned into text once
        // for both places it appears.
        String id = String.valueOf(user.userId);
        // Logins on two earlier days are counted already; today's is the third.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        // The entry for this user has setUpTime 2, showTime 0 and lastSetupTime two days back.
        MMKV.defaultMMKV().encode("praise_list",
                "{\"" + id + "\":{\"userId\":" + id + ",\"setUpTime\":2,\"showTime\":0,\"lastSetupTime\":" + twoDaysAgo + "}}");
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        // Setting up VipActivity alone does not bring the prompt.
        assertTrue(praiseDialog() == null);

        // The plain string "login_success" posted on the default EventBus is what makes the prompt
        // appear.
        EventBus.getDefault().post("login_success");
        PraiseDialog dialog = (PraiseDialog) praiseDialog();
        assertTrue(dialog.isShowing());

        dialog.getBinding().ratingBar.setRating(2);
        dialog.getBinding().editEvaluation.setText("画面有点卡");
        dialog.getBinding().tvConfirm.performClick();
        // Confirming closes the dialog at once, while the server record arrives later and is
        // awaited.
        assertFalse(dialog.isShowing());
        SdkTestSupport.await(() -> !server.records("praise.feedback").isEmpty());
        Map<?, ?> feedback = (Map<?, ?>) server.records("praise.feedback").get(0);
        // The rating reaches the server as the integer 2.
        assertEquals(2, feedback.get("rating"));
        assertEquals("画面有点卡", feedback.get("comment"));
        screen.pause().stop().destroy();
    }
}
