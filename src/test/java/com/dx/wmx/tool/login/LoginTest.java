/*
 * Drives account flows under Robolectric against a StubServer provided by AccountTestSupport. The
 * flows are SMS-code login from the personal centre's login dialog, WeChat login through the
 * response WeChatReply sends to WXEntryActivity, logout followed by a visitor login, and leaving
 * the page while a code request is out. Assertions read what the server recorded (sms messages,
 * refused requests, live tokens) and the account state from AccountUtils. Steps that reach the
 * server are followed by SdkTestSupport.await on a condition, and by idling the main looper where
 * the result reaches views.
 */
package com.dx.wmx.tool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.dx.wmx.AccountTestSupport;
import com.dx.wmx.activity.PersonCentreActivity;
import com.dx.wmx.activity.UserSettingActivity;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.dialog.LoginDialog;
import com.dx.wmx.dialog.LogoutDialog;
import com.dx.wmx.http.LoginApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weigekeji.beautymaster.wxapi.WXEntryActivity;
import com.weigekeji.beautymaster.wxapi.WeChatReply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.core.AccountUtils;
import sdk.SdkTestSupport;
import stub.server.AccountRoutes;
import stub.server.StubServer;

/**
 * Login, logout and visitor login through the login dialog, LoginManager and LoginApi against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used for every account here; the SMS test expects its masked form 138****1234, which keeps
     * the first three and last four of the eleven digits.
     */
    private static final String PHONE = "13800001234";

    private AccountTestSupport support;
    private StubServer server;
    private AccountRoutes accounts;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new AccountTestSupport per test supplies the server, its account routes and the
        // application, and the fields below only alias its members.
        support = new AccountTestSupport();
        server = support.server;
        accounts = support.accounts;
        app = support.app;
    }

    @After
    public void tearDown() {
        // Closes the support object made in setUp.
        support.close();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Builds and starts the activity through the support helper, then hands back the instance.
        return support.open(type, intent).get();
    }

    /** The code the server sent to phone last, as the user reads it in the SMS. */
    private String smsCode(String phone) {
        List<Object> sms = server.records("sms");
        // Walks the sms records from newest to oldest, so a phone that got several codes yields
        // its latest one; null until a record for the phone exists, which the awaits below use as
        // the sign that a code was sent.
        for (int i = sms.size() - 1; i >= 0; i--) {
            Map<?, ?> message = (Map<?, ?>) sms.get(i);
            if (phone.equals(message.get("phone"))) return (String) message.get("code");
        }
        return null;
    }

    private LoginDialog openLoginDialog(PersonCentreActivity centre) {
        // Clicking the view with id ep opens the login dialog, which ShadowDialog then reports as
        // the latest dialog.
        centre.findViewById(com.dx.wmx.R.id.ep).performClick();
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void smsCodeLoginFromThePersonalCentre() throws Exception {
        PersonCentreActivity centre = open(PersonCentreActivity.class, null);
        LoginDialog dialog = openLoginDialog(centre);
        assertEquals(LoginDialog.TYPE_SMS_LOGIN, dialog.type);
        // The check box is ticked before any login attempt.
        dialog.getBinding().checkBox.performClick();

        // An empty phone field: the code refuses it and asks the server nothing.
        dialog.getBinding().loginText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // No account exists on the server, so the empty field never reached it.
        assertTrue(accounts.users.isEmpty());

        dialog.getBinding().phoneItem.setMidText(PHONE);
        dialog.getBinding().verifyCodeText.performClick();
        // Clicking verifyCodeText asks the server for a code; the wait ends once an SMS record for
        // PHONE appears.
        SdkTestSupport.await(() -> smsCode(PHONE) != null);
        String code = smsCode(PHONE);

        // A wrong code: the server refuses it and the dialog stays open.
        dialog.getBinding().verifyCodeItem.setMidText(code.equals("123456") ? "654321" : "123456");
        dialog.getBinding().loginText.performClick();
        SdkTestSupport.await(() -> !server.records("refused").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Only record 0 is read, since no earlier request in this test was refused.
        assertEquals(AccountRoutes.BAD_CODE, ((Map<?, ?>) server.records("refused").get(0)).get("code"));
        assertTrue(dialog.isShowing());
        assertFalse(AccountUtils.isLoggedIn());

        dialog.getBinding().verifyCodeItem.setMidText(code);
        dialog.getBinding().loginText.performClick();
        // With the real code the login completes, the dialog closes and the ep view changes to the
        // masked phone.
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        assertFalse(dialog.isShowing());
        assertEquals(PHONE, AccountUtils.getUserInfo().phoneNum);
        assertEquals("138****1234", ((android.widget.TextView) centre.findViewById(com.dx.wmx.R.id.ep)).getText().toString());
    }

    @Test
    public void wechatLoginWithTheIntentWechatSends() throws Exception {
        PersonCentreActivity centre = open(PersonCentreActivity.class, null);
        LoginDialog dialog = openLoginDialog(centre);

        // WeChat answers the SendAuth request at the app's package's .wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        resp.state = "state";
        // By the time send returns, WXEntryActivity is already finishing; the login it sets off
        // completes later, so it is awaited.
        Activity entry = WeChatReply.send(resp, null).get();
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());

        SdkTestSupport.await(AccountUtils::isLoggedIn);
        UserInfo user = AccountUtils.getUserInfo();
        assertTrue(user.openid.startsWith("o"));
        assertFalse(dialog.isShowing());
        // After a WeChat login the ep view shows the user's nickname rather than a phone number.
        assertEquals(user.nickname,
                ((android.widget.TextView) centre.findViewById(com.dx.wmx.R.id.ep)).getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndLogsInAVisitor() throws Exception {
        LoginApi.sendVerifyCode(PHONE, info -> { });
        SdkTestSupport.await(() -> smsCode(PHONE) != null);
        // Logs in straight through LoginApi without any dialog, with empty strings for the two
        // trailing arguments and callbacks that ignore their results.
        LoginApi.loginByPhone(PHONE, smsCode(PHONE), "", "", ok -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
        // Kept to check that the server drops this token on logout and that the visitor gets a
        // different one.
        String token = AccountUtils.getUserInfo().token;

        UserSettingActivity settings = open(UserSettingActivity.class, null);
        // The view with id Yo opens LogoutDialog; confirming it clears the user, finishes the
        // settings page and removes the token from the server's map.
        settings.findViewById(com.dx.wmx.R.id.Yo).performClick();
        LogoutDialog dialog = (LogoutDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().confirmText.performClick();
        SdkTestSupport.await(() -> AccountUtils.getUserInfo() == null);
        assertTrue(settings.isFinishing());
        assertFalse(accounts.tokens.containsKey(token));

        // A second later the app carries on as this device's visitor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // idleFor moves the main looper's clock forward one second so work delayed within that
        // second runs; the visitor user then arrives asynchronously.
        SdkTestSupport.await(() -> AccountUtils.getUserInfo() != null);
        UserInfo visitor = AccountUtils.getUserInfo();
        assertTrue(visitor.isVisitor);
        // A visitor has a user record but does not count as logged in.
        assertFalse(AccountUtils.isLoggedIn());
        assertNotEquals(token, visitor.token);
    }

    @Test
    public void leavingThePageBeforeTheCodeIsSentDoesNotCrash() throws Exception {
        // The ActivityController is kept so the page can be taken through pause, stop and destroy
        // while the request is out.
        ActivityController<PersonCentreActivity> screen = Robolectric.buildActivity(PersonCentreActivity.class).setup();
        LoginDialog dialog = openLoginDialog(screen.get());
        dialog.getBinding().phoneItem.setMidText(PHONE);
        dialog.getBinding().verifyCodeText.performClick();
        screen.pause().stop().destroy();
        SdkTestSupport.await(() -> smsCode(PHONE) != null);
        // The pause gives the reply time to reach the app after the server recorded the SMS; idle
        // then runs whatever the reply posted, which must not crash against the destroyed page.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
