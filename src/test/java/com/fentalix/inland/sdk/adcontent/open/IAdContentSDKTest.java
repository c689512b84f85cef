/*
 * Exercises IAdContentSDK against a StubServer. It covers push news requests, and NewsListFragment
 * paging news with a FeedItem ad after NewsListFragment.NEWS_BEFORE_AD news items. It also covers
 * dislikes on news and ad rows, a detached and reattached list, the error shown without a DuAppId,
 * and the Ks video widget with VideoActivity. setUp starts a new server and sets
 * ContentManager.instance and PrefsManager.instance to null, so each test builds those singletons
 * again from its own initialize call. Listener callbacks append strings to events, which the
 * assertions compare in order.
 */
package com.fentalix.inland.sdk.adcontent.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dx.wmx.BaseApp;
import com.fentalix.inland.sdk.adcontent.R;
import com.fentalix.inland.sdk.adcontent.function.news.NewsListFragment;
import com.fentalix.inland.sdk.adcontent.function.news.holder.NewsViewHolder;
import com.fentalix.inland.sdk.adcontent.function.universal.holder.FeedAdViewHolder;
import com.fentalix.inland.sdk.adcontent.function.video.VideoActivity;
import com.fentalix.inland.sdk.iad.open.IAdConfig;
import com.fentalix.inland.sdk.iad.open.IAdSDK;
import com.fentalix.sdk.join.BaseApplication;
import com.fentalix.sdk.middle.open.HSCPushNewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.SdkTestSupport;
import stub.server.StubServer;

/**
 * The content SDK as BaseApplication starts it: push news from the stand-in API server, the news
 * list from the Baidu content stand-in with feed ads from the ad layer between the news, the
 * Kuaishou short videos.
 */
@RunWith(RobolectricTestRunner.class)
public class IAdContentSDKTest {
    private StubServer server;
    private Application app;
    /**
     * Listener callbacks append here in arrival order; JUnit makes a new instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, and the tests read addresses back only through url and sdkUrl.
        server = StubServer.start(0);
        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.initSdks(app, server, false);
        ContentManager.instance = null;
        PrefsManager.instance = null;
    }

    @After
    public void tearDown() {
        // Only the first test sets this property, and clearing it here keeps later tests from
        // seeing this server's address.
        System.clearProperty(BaseApp.SERVER_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void baseAppsConfigStartsTheManagersAndPushNewsComeFromTheServer() throws Exception {
        // The property is set before initWhenAgreePrivacy so the app's own startup is pointed at
        // this server.
        System.setProperty(BaseApp.SERVER_URL_PROPERTY, server.url());
        ((BaseApplication) app).initWhenAgreePrivacy();

        // After the app's startup, the stored config holds DuAppId d100001.
        assertEquals("d100001", PrefsManager.getInstance(app).getConfigPrefs().getDuAppId());
        assertNotNull(IAdContentSDK.News.loadNewsFragment("904000"));
        // The event count climbs to 2 here, since two code ids give two news items; it reaches 3
        // after the next call, and 4 after the call that ends in the server's error.
        requestPushNews("801", "802");
        requestPushNews("801");
        requestPushNews("801", "news");

        // One news per code id asked, a new one on each request, and the server's refusal.
        assertEquals(4, events.size());
        // Indexes 0 and 2 both hold news for code id 801 from separate requests, so their titles
        // must differ.
        assertNotEquals(events.get(0), events.get(2));
        assertEquals("error 5002", events.get(3));
    }

    @Test
    public void newsListPagesBaiduNewsWithAFeedAdBetween() throws Exception {
        NewsListFragment list = newsListWithAFeedAd();

        RecyclerView rv = layout(list);
        // Row 0 shows the first news item's title.
        assertEquals(newsTitle(list, 0), titleAt(rv, 0));
        FeedAdViewHolder ad = (FeedAdViewHolder) rv.findViewHolderForAdapterPosition(NewsListFragment.NEWS_BEFORE_AD);
        // The ad row's container holds the FeedItem's own feed view as its first child, checked by
        // identity.
        assertSame(((FeedItem) list.items.get(NewsListFragment.NEWS_BEFORE_AD)).getFeed(), ad.newsContainer.getChildAt(0));
        // Reaching the end brings the second page, with its own ad after its fifth news.
        SdkTestSupport.await(() -> list.items.size() == 22);
        // Laid out again because the new rows have no bound holders until the list is measured and
        // laid out once more.
        rv = layout(list);
        assertEquals(newsTitle(list, 11), titleAt(rv, 11));
        assertNotEquals(newsTitle(list, 0), newsTitle(list, 11));
        assertTrue(list.items.get(11 + NewsListFragment.NEWS_BEFORE_AD) instanceof FeedItem);

        String next = newsTitle(list, 1);
        ((NewsViewHolder) rv.findViewHolderForAdapterPosition(0)).ivDislike.performClick();
        // Disliking row 0 removes that news item, so the former second title moves to position 0.
        assertEquals(next, titleAt(layout(list), 0));
    }

    @Test
    public void dislikedAdRowOpensAgainWhenItsHolderIsBoundAgain() throws Exception {
        NewsListFragment list = newsListWithAFeedAd();
        RecyclerView rv = layout(list);
        FeedAdViewHolder ad = (FeedAdViewHolder) rv.findViewHolderForAdapterPosition(NewsListFragment.NEWS_BEFORE_AD);
        ((FeedItem) list.items.get(NewsListFragment.NEWS_BEFORE_AD)).getFeed().getIvClubDislike().performClick();
        // The popup opened by the ad's dislike view is read from the application's shadow, and
        // clicking its content collapses the row.
        shadowOf(app).getLatestPopupWindow().getContentView().performClick();
        // A disliked ad row collapses to a layout height of 0.
        assertEquals(0, ad.itemView.getLayoutParams().height);

        // Binding the same holder again restores WRAP_CONTENT, so a recycled holder does not stay
        // collapsed.
        rv.getAdapter().onBindViewHolder(ad, NewsListFragment.NEWS_BEFORE_AD);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ad.itemView.getLayoutParams().height);
    }

    @Test
    public void reattachedNewsListShowsTheFirstPageOnce() throws Exception {
        IAdContentSDK.initialize(app, new IAdContentConfig.Builder().setSdkConnectionURL(server.sdkUrl())
                .setDuAppId("d100001").build());
        // An empty slot id is enough to load the single-list fragment here.
        NewsListFragment list = show(IAdContentSDK.News.loadNewsSingleFragment(""));
        SdkTestSupport.await(() -> list.page == 1);
        int firstPage = list.items.size();
        // Detaching and attaching with commitNow tears down and rebuilds the fragment's view
        // synchronously.
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();
        SdkTestSupport.await(() -> !list.loading);

        // The page stays 1 and the item count is unchanged, so the rebuilt view did not load the
        // first page again.
        assertEquals(1, list.page);
        assertEquals(firstPage, list.items.size());
    }

    @Test
    public void newsListWithoutBaiduAppIdShowsTheError() throws Exception {
        // No DuAppId is set in this config.
        IAdContentSDK.initialize(app, new IAdContentConfig.Builder().setSdkConnectionURL(server.sdkUrl()).build());
        NewsListFragment list = show(IAdContentSDK.News.loadNewsSingleFragment("905000"));
        TextView error = list.getView().findViewById(R.id.iad_tv_news_error);
        SdkTestSupport.await(() -> error.getVisibility() == View.VISIBLE);

        // Only that some error text is shown is checked, not its wording.
        assertFalse(error.getText().toString().isEmpty());
        assertTrue(list.items.isEmpty());
    }

    @Test
    public void videoWidgetReportsEachVideoAndTheVideoPageNeedsContent() {
        // A default config with no connection URL is enough for the video calls below.
        IAdContentSDK.initialize(app, new IAdContentConfig.Builder().build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Fragment> loaded = new ArrayList<>();
        IAdContentSDK.Video.loadKsVideoWidget(activity, "906001", new IAdContentListener.KsVideoWidgetListener() {
            public void onLoaded(Fragment fragment) { events.add("loaded"); loaded.add(fragment); }
            public void onVideoPlay(int position) { events.add("play " + position); }
            public void onVideoOver(int position) { events.add("over " + position); }
            public void onError(int code, String msg) { events.add("error " + msg); }
        });
        // The fragment handed to onLoaded is attached to the activity's content, which creates its
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loaded.get(0)).commitNow();
        ((ViewGroup) loaded.get(0).getView()).getChildAt(0).performClick();
        assertEquals(List.of("loaded", "play 0", "over 0", "play 1"), events);

        IAdContentSDK.Video.startVideoActivity(activity, "906001");
        // Robolectric records the started Intent rather than launching it, so the activity is
        // built from that Intent by hand.
        Intent page = shadowOf(activity).getNextStartedActivity();
        // With slot 906001 the VideoActivity puts a fragment in its content.
        assertNotNull(Robolectric.buildActivity(VideoActivity.class, page).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content));
        IAdContentSDK.Video.startVideoActivity(activity, "0");
        page = shadowOf(activity).getNextStartedActivity();
        // With slot "0" the VideoActivity finishes during setup.
        assertTrue(Robolectric.buildActivity(VideoActivity.class, page).setup().get().isFinishing());
    }

    private void requestPushNews(String... codeIds) throws InterruptedException {
        // The size is taken before the request, so the await ends once this request has added at
        // least one event.
        int before = events.size();
        IAdContentSDK.News.requestPushNewsInfo(app, List.of(codeIds), new IAdContentListener.PushNewsListener() {
            public void onLoaded(List<HSCPushNewsBean> newsList) {
                for (HSCPushNewsBean news : newsList) events.add(news.getTitle());
            }

            public void onError(int code, String msg) { events.add("error " + code); }
        });
        SdkTestSupport.await(() -> events.size() > before);
    }

    /** The news list of slot 905000 once its first feed ad stands between the news. */
    private NewsListFragment newsListWithAFeedAd() throws InterruptedException {
        // The ad SDK is initialised too, with QQ and Jy ids, so the list has a feed ad to place
        // between the news.
        IAdSDK.initialize(app, new IAdConfig.Builder().setSdkConnectionURL(server.sdkUrl())
                .setQQAppId("1101152570").setJyAppId("9001").build());
        IAdContentSDK.initialize(app, new IAdContentConfig.Builder().setSdkConnectionURL(server.sdkUrl())
                .setDuAppId("d100001").build());
        NewsListFragment list = show(IAdContentSDK.News.loadNewsSingleFragment("905000"));
        // Waits until the row at NEWS_BEFORE_AD is a FeedItem, so the first ad has actually been
        // inserted and not only news.
        SdkTestSupport.await(() -> list.items.size() > NewsListFragment.NEWS_BEFORE_AD
                && list.items.get(NewsListFragment.NEWS_BEFORE_AD) instanceof FeedItem);
        return list;
    }

    private static NewsListFragment show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's view exist when this returns; the cast assumes a
        // NewsListFragment was passed.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (NewsListFragment) fragment;
    }

    /** Lays the list out tall enough for every row. */
    private static RecyclerView layout(NewsListFragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.iad_rv_news);
        // With EXACTLY specs of 1080 × 20000, every row gets a bound holder, which
        // findViewHolderForAdapterPosition needs to return non-null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static String newsTitle(NewsListFragment list, int position) {
        // Throws ClassCastException if the position holds an ad rather than a NewsItem.
        return ((NewsItem) list.items.get(position)).getData().getTitle();
    }

    private static String titleAt(RecyclerView rv, int position) {
        return ((NewsViewHolder) rv.findViewHolderForAdapterPosition(position)).tvTitle.getText().toString();
    }
}
