/*
 * Loads each ad kind through IAdSDK against a StubServer whose slot configs the SDK fetches and
 * keeps in AdCacheHolder's feed cache. The kinds are splash, double splash, full-screen and reward
 * video, banner, draw, element and feed. Matching the header's order to the ids set in initialize:
 * remainder 0 goes with TT, 1 with QQ, 2 with Ks and 3 with Jy. For example, 902001 = 4 × 225500 +
 * 1 is led by QQ, and 902003 leaves 3, so Jy leads it. Each test calls initialize, some twice, and
 * listener callbacks append labels to events. Most tests compare the whole list, checking both
 * which callbacks ran and their order.
 */
package com.fentalix.inland.sdk.iad.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.SdkTestSupport.find;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fentalix.inland.sdk.adclub.element.IAdClubElement;
import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;
import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.SdkTestSupport;
import stub.server.StubServer;

/**
 * Ads through IAdSDK, with the ad configs from the stand-in API server and the platforms' stand-in
 * SDKs. The server puts the platform of the slot's number (mod 4) first, the others after it in the
 * app's order: TT for 0, GDT for 1, Kuaishou for 2, Win for 3.
 */
@RunWith(RobolectricTestRunner.class)
public class IAdSDKTest {
    private StubServer server;
    private Application app;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.initSdks(app, server, false);
        // A plain Activity is enough for most kinds; the splash test that needs fragments builds
        // its own FragmentActivity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only the QQ id varies; passing an empty string leaves QQ without an id, so slots it leads
     * fail with "please init first".
     */
    private void initialize(String qqAppId) {
        IAdSDK.initialize(app, new IAdConfig.Builder().setSdkConnectionURL(server.sdkUrl())
                .setTTAppId("5001").setQQAppId(qqAppId).setKsAppId("5002").setJyAppId("9001").build());
    }

    @Test
    public void kuaishouSplashComesAsAFragmentInTheContainer() throws Exception {
        initialize("1101152570");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container needs an id for a fragment to be placed in it.
        container.setId(View.generateViewId());
        host.setContentView(container);
        // Slot 901002 leaves remainder 2, so Ks leads and its splash comes as a fragment.
        IAdSDK.Splash.load(host, "901002", container, splashListener());
        SdkTestSupport.await(() -> events.contains("show"));

        // The host's first fragment carries the container's id, so it sits in that container.
        assertEquals(container.getId(), host.getSupportFragmentManager().getFragments().get(0).getId());
        find(container, "Skip").performClick();
        // Running what the Skip click posted lets the skip callback arrive before the list is
        // checked.
        idle();
        assertEquals(List.of("load", "show", "skip"), events);
    }

    @Test
    public void ttFullScreenVideoShowsAndCloses() throws Exception {
        initialize("1101152570");
        // Slot 908000 leaves remainder 0, so TT leads.
        IAdSDK.FullScreenVideo.load(activity, "908000", new IAdListener.InterstitialAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        SdkTestSupport.await(() -> !events.isEmpty());

        // show returns true only when an ad loaded for the slot is ready, which is why the load
        // was awaited first.
        assertTrue(IAdSDK.FullScreenVideo.show(activity, "908000"));
        idle();
        // The video is shown over the activity's content, so its Close view is found under
        // android.R.id.content.
        find(activity.findViewById(android.R.id.content), "Close").performClick();
        idle();
        assertEquals(List.of("loaded", "show", "close"), events);
    }

    @Test
    public void slotTheServerDoesNotKnowReachesTheErrorPath() throws Exception {
        initialize("1101152570");
        FrameLayout container = new FrameLayout(activity);
        IAdSDK.Splash.load(activity, "no-such-slot", container, splashListener());
        SdkTestSupport.await(() -> !events.isEmpty());

        // The splash listener records error codes rather than messages, hence 4001 for a slot the
        // server does not know.
        assertEquals(List.of("error 4001"), events);
        // Nothing is added to the container on the error path.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void reloadWithinTheGroupTimeoutKeepsTheNewAd() throws Exception {
        // Without a GDT app id the load of slot 902001 (GDT leads) fails at once, its group
        // timeout (3 s) still running; the reload after GDT's start must outlive that timeout.
        initialize("");
        IAdSDK.RewardVideo.load(activity, "902001", rewardListener());
        SdkTestSupport.await(() -> !events.isEmpty());
        initialize("1101152570");
        IAdSDK.RewardVideo.load(activity, "902001", rewardListener());
        // Two events means the first load's error and the second load's success.
        SdkTestSupport.await(() -> events.size() == 2);
        // Advancing three seconds lets the first load's group timeout fire; the show below proves
        // the new ad survived it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(IAdSDK.RewardVideo.show(activity, "902001"));
        find(activity.findViewById(android.R.id.content), "Close").performClick();
        idle();

        assertEquals(List.of("error please init first", "loaded", "show", "reward", "close"), events);
    }

    @Test
    public void configFromTheServerIsCachedAndChoosesThePlatform() throws Exception {
        // Without a GDT app id only Win can fill: the slot Win leads loads, the slot GDT leads fails.
        initialize("");
        IAdSDK.RewardVideo.load(activity, "902003", rewardListener());
        // Slot 902003 leaves remainder 3, so Jy leads, and Jy's id is set.
        SdkTestSupport.await(() -> !events.isEmpty());
        IAdSDK.RewardVideo.load(activity, "902001", rewardListener());
        SdkTestSupport.await(() -> events.size() == 2);

        assertEquals(List.of("loaded", "error please init first"), events);
        // The config fetched for 902003 was stored in the feed cache under that slot.
        String cached = AdCacheHolder.getInstance(app).getFeedCache().getRewardVideo("902003");
        // The cached text is also the assertion message, so a failure prints it.
        assertTrue(cached, cached.contains("\"adId\":\"90200316\""));
    }

    @Test
    public void doubleSplashTakesOneAdFromEachGroupAndShowsTheFirst() throws Exception {
        initialize("1101152570");
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        // Only the first container is placed in the activity; the second holds the other group's
        // ad.
        activity.setContentView(first);
        IAdSDK.Splash.loadDoubleSplash(activity, "904001", first, second, new IAdListener.DoubleSplashAdListener() {
            public void onFirstSplashAdLoad() { events.add("first load"); }
            public void onFirstSplashAdShow() { events.add("first show"); }
            public void onFirstSplashAdClicked() { events.add("first click"); }
            public void onFirstSplashAdSkip() { events.add("first skip"); }
            public void onFirstSplashAdTimeOver() { events.add("first timeover"); }
            public void onFirstSplashTimeout() { events.add("first timeout"); }
            public void onSecondSplashAdLoad() { events.add("second load"); }
            public void onSecondSplashAdShow() { events.add("second show"); }
            public void onSecondSplashAdClicked() { events.add("second click"); }
            public void onSecondSplashAdSkip() { events.add("second skip"); }
            public void onSecondSplashAdTimeOver() { events.add("second timeover"); }
            public void onSecondSplashTimeout() { events.add("second timeout"); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        // Waiting for the second load means both groups have delivered an ad.
        SdkTestSupport.await(() -> events.contains("second load"));

        // Slot 904001 leaves remainder 1, so QQ leads, and only the first splash is shown and then
        // skipped.
        assertTrue(IAdSDK.Splash.showDoubleSplash(activity, "904001", 1));
        idle();
        find(first, "Skip").performClick();

        // The second splash is never shown, so no second show or skip appears.
        assertEquals(List.of("first load", "second load", "first show", "first skip"), events);
    }

    @Test
    public void bannerViewReportsShowWhenAddedAndClick() throws Exception {
        initialize("1101152570");
        List<View> banner = new ArrayList<>();
        IAdSDK.Banner.load(activity, "906001", 320, 50, 30, new IAdListener.ViewAdListener() {
            public void onAdLoaded(View view) { events.add("loaded"); banner.add(view); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        SdkTestSupport.await(() -> !events.isEmpty());

        // show is reported once the banner view is attached through setContentView, before the
        // click.
        activity.setContentView(banner.get(0));
        find(banner.get(0), "AD").performClick();

        assertEquals(List.of("loaded", "show", "click"), events);
    }

    @Test
    public void drawHandsOverTheCountAskedOnceAllRendered() throws Exception {
        initialize("1101152570");
        List<View> draws = new ArrayList<>();
        // The ad count asked for is 2, and both views arrive in a single onAdLoaded call.
        IAdSDK.Draw.load(activity, "907001", 2, new IAdListener.DrawAdListener() {
            public void onAdLoaded(List<View> views) { events.add("loaded"); draws.addAll(views); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        SdkTestSupport.await(() -> !events.isEmpty());

        assertEquals(2, draws.size());
        activity.setContentView(draws.get(1));
        // Attaching one draw view is enough for a single show event.
        assertEquals(List.of("loaded", "show"), events);
    }

    @Test
    public void elementFallsToTheNextGroupWhenItsPlatformFails() throws Exception {
        // GDT leads slot 903001's waterfall but has no app id, TT and Kuaishou have no element ads;
        // Win, the next group, fills.
        initialize("");
        List<IAdClubElement> loaded = new ArrayList<>();
        IAdSDK.Element.load(activity, "903001", 100, 100, new IAdListener.ElementAdLoadListener() {
            public void onLoaded(List<IAdClubElement> ads) { loaded.addAll(ads); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        // Waits for whichever comes first, a result or an error, so a failure ends the wait too.
        SdkTestSupport.await(() -> !loaded.isEmpty() || !events.isEmpty());

        assertEquals(List.of(), events);
        assertEquals(IAdClubSDK.PLATFORM_JY, loaded.get(0).getPlatform());
        assertEquals("90300116", loaded.get(0).getAdId());
    }

    @Test
    public void feedListenerGetsTheFirstGroupsAds() throws Exception {
        initialize("1101152570");
        List<IAdClubFeed> loaded = new ArrayList<>();
        // Slot 905001 leaves remainder 1, so QQ leads with its id set, and the first group's ad
        // comes from PLATFORM_QQ.
        IAdSDK.Feed.load(activity, "905001", 1, new FeedParams(300, 200), new IAdListener.FeedAdLoadListener() {
            public void onLoaded(List<IAdClubFeed> ads) { loaded.addAll(ads); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        SdkTestSupport.await(() -> !loaded.isEmpty() || !events.isEmpty());

        assertEquals(IAdClubSDK.PLATFORM_QQ, loaded.get(0).getPlatform());
        assertEquals("90500112", loaded.get(0).getAdId());
    }

    @Test
    public void cachedConfigWithoutGroupsReportsAnError() throws Exception {
        initialize("1101152570");
        // A config with switch 1 but an empty groups array is cached under the slot before
        // loading, so the load finds a config without groups.
        AdCacheHolder.getInstance(app).getFeedCache().setRewardVideo("no-such-slot", "{\"switch\":1,\"groups\":[]}");
        IAdSDK.RewardVideo.load(activity, "no-such-slot", rewardListener());
        SdkTestSupport.await(() -> !events.isEmpty());

        // The message is the one for a config that has no groups.
        assertEquals(List.of("error ad config params is null"), events);
    }

    @Test
    public void feedPageTwoBeforeAnyConfigDoesNotBlockPageOne() throws Exception {
        initialize("1101152570");
        List<IAdClubFeed> loaded = new ArrayList<>();
        IAdListener.FeedAdLoadListener listener = new IAdListener.FeedAdLoadListener() {
            public void onLoaded(List<IAdClubFeed> ads) { loaded.addAll(ads); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        };
        // Page 2 is asked for before page 1 while no config for slot 905002 is cached yet.
        IAdSDK.Feed.load(activity, "905002", 2, new FeedParams(300, 200), listener);
        IAdSDK.Feed.load(activity, "905002", 1, new FeedParams(300, 200), listener);
        SdkTestSupport.await(() -> !loaded.isEmpty() || !events.isEmpty());

        // No error was reported, so the page 2 request did not stop page 1 from loading.
        assertEquals(List.of(), events);
    }

    private IAdListener.SplashAdListener splashListener() {
        return new IAdListener.SplashAdListener() {
            public void onSplashAdLoad() { events.add("load"); }
            public void onTimeout() { events.add("timeout"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdSkip() { events.add("skip"); }
            public void onAdTimeOver() { events.add("timeover"); }
            // Unlike the other listeners, this one records the error code, not the message.
            public void onError(int code, String msg) { events.add("error " + code); }
        };
    }

    private IAdListener.RewardVideoAdListener rewardListener() {
        return new IAdListener.RewardVideoAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onReward() { events.add("reward"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        };
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as callbacks posted after a click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
