/*
 * Robolectric tests of the launch path through SplashActivity, running against TestServer. Before
 * each test the stored consent is reset to not agreed, so every test begins as a first start
 * unless it agrees itself. Agreeing, through the agree button or by cancelling the refusal dialog,
 * hides the privacy panel, starts the SDKs and leads to the splash ad and then the main screen.
 * Confirming the refusal finishes the splash without consent. waitFor advances simulated time in
 * 100 ms steps while letting a little real time pass, so work running on real threads can
 * progress.
 */
package com.dx.wmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.activity.SplashActivity;
import com.dx.wmx.dialog.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.PrivacyStore;

/**
 * The program's start: the launcher splash with its privacy panel, the splash ad and the hand-over
 * to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestServer {
    /**
     * Runs before each test, so a test that agrees does not leave consent behind for the next one.
     */
    @Before
    public void firstStart() {
        // Consent lives in the base SDK's preferences, which a test must not inherit.
        PrivacyStore.getInstance(RuntimeEnvironment.getApplication()).getSettings().setAgreed(false);
    }

    private static boolean agreed() {
        // Reads the consent flag as the SDKs see it, not as the splash screen's views show it.
        return PrivacyStore.getInstance(RuntimeEnvironment.getApplication()).getSettings().isAgreed();
    }

    /** Lets up to the given simulated seconds pass, in small steps, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // One step is 100 ms, so 6 seconds allows up to 60 steps and about 1.5 s of real sleep;
        // the loop stops as soon as the condition holds.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a condition met during the last step still counts.
        return condition.getAsBoolean();
    }

    @Test
    public void firstStartAgreeStartsSdksShowsSplashAdThenMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // U2 is the privacy panel, shown because consent was just reset.
        View panel = splash.findViewById(R.id.U2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(agreed());

        // uo is the agree button.
        splash.findViewById(R.id.uo).performClick();

        assertTrue(agreed());
        assertEquals(View.GONE, panel.getVisibility());
        // The club SDK, started only after consent, has set up its push-news channel.
        NotificationManager nm = splash.getSystemService(NotificationManager.class);
        // The channel exists only once the SDK has started, so its presence proves that consent
        // started the SDKs.
        assertNotNull(nm.getNotificationChannel("hope_sdk_push_news"));
        ViewGroup adContainer = splash.findViewById(R.id.md);
        // The ad counts as shown once its container has a child; it may take up to 6 simulated
        // seconds.
        assertTrue("splash ad shown", waitFor(() -> adContainer.getChildCount() > 0, 6));
        // The splash finishes within 20 seconds and the activity it started is MainActivity.
        assertTrue("main screen opened", waitFor(splash::isFinishing, 20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refuseThenConfirmFinishesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // gp is the refuse button; it does not finish the splash but opens a PrivacyDialog.
        splash.findViewById(R.id.gp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);

        // Q1 confirms the refusal: the splash finishes, consent stays unset and nothing further is
        // started.
        dialog.findViewById(R.id.Q1).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refuseThenCancelAgrees() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.gp).performClick();
        // P1 cancels the refusal, which counts as agreeing, so consent is stored and the panel
        // hides.
        ShadowDialog.getLatestDialog().findViewById(R.id.P1).performClick();

        assertTrue(agreed());
        assertEquals(View.GONE, splash.findViewById(R.id.U2).getVisibility());
    }

    @Test
    public void aSecondStartSkipsThePanel() throws Exception {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        first.get().findViewById(R.id.uo).performClick();
        // The first splash agrees and is destroyed, and @Before does not run again, so the stored
        // consent carries over to the second start.
        first.pause().stop().destroy();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // With consent stored, the panel stays hidden and the ad appears without any click.
        assertEquals(View.GONE, splash.findViewById(R.id.U2).getVisibility());
        ViewGroup adContainer = splash.findViewById(R.id.md);
        assertTrue("splash ad shown", waitFor(() -> adContainer.getChildCount() > 0, 6));
    }

    @Test
    public void aClickOnTheSplashAdOpensMainOnTheReturnFromTheAd() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.findViewById(R.id.uo).performClick();
        ViewGroup adContainer = splash.findViewById(R.id.md);
        assertTrue("splash ad shown", waitFor(() -> adContainer.getChildCount() > 0, 6));

        ((ViewGroup) adContainer.getChildAt(0)).getChildAt(0).performClick();
        // The countdown's end does not leave while the user is in the ad.
        waitFor(() -> false, 1);
        // One simulated second after the ad click, the splash has still not finished even though
        // its countdown has run on.
        assertFalse(splash.isFinishing());

        // Pausing and resuming stands for the user's return from the ad, and only then does the
        // splash start MainActivity and finish.
        controller.pause().resume();

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
