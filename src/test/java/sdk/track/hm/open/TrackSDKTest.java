/*
 * Tests TrackSDK's event upload against a StubServer: app and SDK events reaching their own record
 * lists, three refused uploads followed by a later resend, and uploads with only the app URL set.
 * setUp inits the SDKs without disk logging and clears the shared TrackManager instance. The
 * server refuses uploads until registerApp, and waits use SdkTestSupport.await.
 */
package sdk.track.hm.open;

import static org.junit.Assert.assertEquals;
import static sdk.SdkTestSupport.await;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.SdkTestSupport;
import sdk.base.hm.internal.OpenApi;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackSDKTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.initSdks(app, server, false);
        // Clears the static instance left over from an earlier test so that queues and retry
        // counts start fresh.
        TrackManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventsReachTheServerWithIdAndParameters() throws Exception {
        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", "beauty");
        TrackSDK.logEvent(app, 100101, 42L, params);
        TrackSDK.logSDKEvent(app, 200202, 43L, null);

        // These lists are taken before the wait and then checked to grow, so they are the server's
        // live record lists, not copies.
        List<Object> appEvents = server.records("events.app");
        List<Object> sdkEvents = server.records("events.sdk");
        await(() -> appEvents.size() == 1 && sdkEvents.size() == 1);
        Map<?, ?> event = (Map<?, ?>) appEvents.get(0);
        assertEquals(100101, event.get("event_id"));
        assertEquals(42L, event.get("when"));
        assertEquals("beauty", ((Map<?, ?>) event.get("params")).get("tab"));
        // The uploaded user id must equal the USER_UNIQUE_ID that OpenApi keeps in its init
        // preferences.
        assertEquals(OpenApi.getInstance(app).getInitPreferences().getString("USER_UNIQUE_ID"),
                event.get("user_unique_id"));
        assertEquals(200202, ((Map<?, ?>) sdkEvents.get(0)).get("event_id"));
    }

    @Test
    public void refusedUploadIsRetriedThreeTimesThenKeptForTheNextEvent() throws Exception {
        // The queue is taken before logging so that its retry count and held events can be read
        // afterwards.
        EventQueue queue = TrackManager.getInstance().appEventQueue;
        TrackSDK.logEvent(app, 100102, 1L, null);
        await(() -> queue.retryCount == 3);
        // The app is not registered yet, so each of the three tries is refused and recorded, and
        // the event stays queued.
        assertEquals(3, server.records("refused").size());
        assertEquals(1, queue.eventQueue.size());

        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        TrackSDK.logEvent(app, 100103, 2L, null);
        List<Object> events = server.records("events.app");
        await(() -> events.size() == 2);
        // The held event goes out first, ahead of the one whose logging set off the upload.
        assertEquals(100102, ((Map<?, ?>) events.get(0)).get("event_id"));
        assertEquals(100103, ((Map<?, ?>) events.get(1)).get("event_id"));
    }

    @Test
    public void appEventsUploadWhenOnlyTheAppUrlIsSet() throws Exception {
        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        // Re-init with an empty SDK-event URL; app events must still upload.
        TrackSDK.init(app, server.url(), "");
        TrackSDK.logEvent(app, 100104, 3L, null);
        List<Object> events = server.records("events.app");
        await(() -> events.size() == 1);
        assertEquals(100104, ((Map<?, ?>) events.get(0)).get("event_id"));
    }
}
