/*
 * Each test gets a server and account routes from AccountTestSupport, logs in through a WeChat
 * bind, waits until AccountUtils reports a login, and closes the support afterwards. One test sets
 * a VIP expiry on the server's first user and checks that the centre shows it as a date. It then
 * empties the server's tokens so that the heartbeat on resume clears the stored user. The other
 * test goes from the home screen to the centre and checks the screen that each row click starts,
 * then the dialog another click shows.
 */
package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import com.dx.wmx.AccountTestSupport;
import com.dx.wmx.R;
import com.dx.wmx.dialog.LoginDialog;
import com.dx.wmx.http.LoginApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.core.AccountUtils;
import sdk.SdkTestSupport;
import stub.server.AccountRoutes;
import stub.server.StubServer;

/**
 * The personal centre of a WeChat user: reached from the home screen, kept fresh by the heartbeat,
 * its rows opening their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreActivityTest {
    /**
     * Created fresh for every test in setUp; server and accounts are its parts, kept so the tests
     * can read records and edit users.
     */
    private AccountTestSupport support;
    private StubServer server;
    private AccountRoutes accounts;

    @Before
    public void setUp() throws Exception {
        support = new AccountTestSupport();
        server = support.server;
        accounts = support.accounts;
        // The bind's result callback does nothing; the login is observed by waiting on
        // AccountUtils.isLoggedIn instead.
        LoginApi.bindWechatWithToken("wx-auth-code", "", info -> { });
        SdkTestSupport.await(AccountUtils::isLoggedIn);
    }

    @After
    public void tearDown() {
        support.close();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return support.open(type, intent);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void heartbeatShowsTheVipExpiryAndA404ClearsTheLogin() throws Exception {
        // Thirty days ahead, so the expiry lies in the future and the await on isVip below can
        // come true.
        long expiry = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        accounts.users.get(0).vipExpireTime = expiry;
        ActivityController<PersonCentreActivity> controller = open(PersonCentreActivity.class, null);
        PersonCentreActivity centre = controller.get();
        SdkTestSupport.await(() -> AccountUtils.getUserInfo().isVip);
        // Same pattern and default time zone on both sides, so the label must be the fixed text, a
        // line break, then the expiry's yyyy-MM-dd date.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(expiry));
        assertEquals("会员有效期\n" + date, text(centre, R.id.Kp));

        // The server no longer knows the token: the next heartbeat's 404 ends the login.
        accounts.tokens.clear();
        controller.pause().resume();
        SdkTestSupport.await(() -> AccountUtils.getUserInfo() == null);
        // The first refused record must carry UNKNOWN_TOKEN, which ties the logout to the server
        // rejecting the token rather than to some other failure.
        assertEquals(AccountRoutes.UNKNOWN_TOKEN, ((java.util.Map<?, ?>) server.records("refused").get(0)).get("code"));
    }

    @Test
    public void homeOpensThePersonalCentreAndItsRowsOpenTheirScreens() {
        MainActivity main = open(MainActivity.class, null).get();
        main.findViewById(R.id.S2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonCentreActivity.class.getName(), opened.getComponent().getClassName());

        PersonCentreActivity centre = open(PersonCentreActivity.class, opened).get();
        // Each pair is a view id and an index into screens, so a click on the id at index 1 must
        // start AboutActivity.
        int[][] rows = {{R.id.j3, 0}, {R.id.J8, 1}, {R.id.S8, 2}, {R.id.db, 3}, {R.id.F2, 4}};
        Class<?>[] screens = {UserSettingActivity.class, AboutActivity.class, PermissionSetActivity.class,
                VipActivity.class, MyWalletActivity.class};
        for (int[] row : rows) {
            centre.findViewById(row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // what that one click started.
            Intent next = shadowOf(centre).getNextStartedActivity();
            assertEquals(screens[row[1]].getName(), next.getComponent().getClassName());
        }
        // Nothing is left after the loop, so no row click started more than one screen.
        assertNull(shadowOf(centre).getNextStartedActivity());

        // A WeChat user without a phone is offered the bind-phone form of the login dialog.
        centre.findViewById(R.id.Io).performClick();
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, dialog.type);
    }
}
