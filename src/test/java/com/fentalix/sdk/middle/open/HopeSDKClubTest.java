/*
 * Drives HopeSDKClub's push-news feature under Robolectric. Each test inits the SDK with a local
 * base URL, and push() hands over a one-item schedule and waits on the SDK's disk-IO executor. The
 * main looper's clock is then moved forward, and results are read from the shadow
 * NotificationManager, ClubDatabase's push-news DAO and the detail activity opened from the
 * notification.
 */
package com.fentalix.sdk.middle.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fentalix.sdk.middle.repository.db.ClubDatabase;
import com.fentalix.sdk.middle.ui.PushNewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class HopeSDKClubTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Schedules by wall-clock hour and minute an hour ahead, dropping the seconds, so the due time
     * is 59 to 60 minutes away: at 14:25:40 it gives (15, 25), which is 59 min 20 s off.
     */
    private List<HSCPushNewsAtTimeBean> newsInOneHour(String id) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        HSCPushNewsBean news = new HSCPushNewsBean(id, "Title " + id, "Desc", null, "http://127.0.0.1/news/" + id);
        return Collections.singletonList(new HSCPushNewsAtTimeBean(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), news));
    }

    /**
     * Returns only once the disk-IO executor has run the latch task queued after the push call; if
     * that has not happened within 5 seconds, the assertion fails the test.
     */
    private void push(boolean agreed, List<HSCPushNewsAtTimeBean> beans,
                      HopeSDKClubListener.OnCloseNewsDetailPageListener listener) throws InterruptedException {
        HopeSDKClub.Push.initPushNewsNotification(app, agreed, 0, beans, listener);
        CountDownLatch done = new CountDownLatch(1);
        SdkCore.getInstance().getExecutors().getDiskIO().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushNewsIsStoredAndPostedAtItsTimeAndItsPageReportsClose() throws Exception {
        HopeSDKClub.init(app, "http://127.0.0.1");
        // A one-element array lets the listener lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] closed = {false};
        push(true, newsInOneHour("n1"), () -> closed[0] = true);

        // 58 minutes stays short of the due time whatever the current second, so nothing may be
        // posted yet; the null DAO result shows the news is stored when posted, not when pushed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(58));
        assertTrue(notifications().isEmpty());
        assertNull(ClubDatabase.getInstance(app).getPushNewsDao().getPushNews("n1"));

        // Two more minutes bring the total to 60, at or past the due time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Title n1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Title n1", ClubDatabase.getInstance(app).getPushNewsDao().getPushNews("n1").getTitle());

        // The notification's PendingIntent keeps the intent it was built from, which opens the
        // detail page.
        Intent page = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<PushNewsDetailActivity> controller = Robolectric.buildActivity(PushNewsDetailActivity.class, page).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1/news/n1", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // Finishing and running the pause, stop and destroy steps is what must fire the close
        // listener.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(closed[0]);
    }

    @Test
    public void nothingIsPushedWithoutConsentAndANewsIsPostedOnce() throws Exception {
        HopeSDKClub.init(app, "http://127.0.0.1");
        push(false, newsInOneHour("n2"), null);
        // A whole day covers the due time, so the empty list shows that a push without consent
        // posts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertTrue(notifications().isEmpty());

        // The same id pushed twice must still give a single notification.
        push(true, newsInOneHour("n3"), null);
        push(true, newsInOneHour("n3"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(1, notifications().size());
    }
}
