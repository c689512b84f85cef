/*
 * Shows Baidu content news in a RecyclerView through NewsAdapter and a BaiduNewsLoader, fetching
 * the first page when the view is created and later pages from onLoadMore. The loader's callbacks
 * onAdLoaded and onAdError clear the loading flag and then append news or show the error.
 * onAdLoaded may also start one feed-ad request per page through IAdSDK.Feed. items is shared with
 * the adapter, so every insert or removal here is followed by the matching adapter notification.
 * onDestroyView releases the loader, destroys this list code id's feed ads and drops the adapter,
 * which late callbacks check before touching views.
 */
package com.fentalix.inland.sdk.adcontent.function.news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.fentalix.inland.sdk.adclub.feed.IAdClubFeed;
import com.fentalix.inland.sdk.adcontent.R;
import com.fentalix.inland.sdk.adcontent.open.BaiduNewsLoader;
import com.fentalix.inland.sdk.adcontent.open.FeedItem;
import com.fentalix.inland.sdk.adcontent.open.ListItem;
import com.fentalix.inland.sdk.adcontent.open.NewsAdapter;
import com.fentalix.inland.sdk.adcontent.open.NewsItem;
import com.fentalix.inland.sdk.iad.open.FeedParams;
import com.fentalix.inland.sdk.iad.open.IAdListener;
import com.fentalix.inland.sdk.iad.open.IAdSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of Baidu content news, a page at a time as the user nears its end. Each page asks for
 * one feed ad of the list code id, which goes after the page's first NEWS_BEFORE_AD news when it
 * comes. Without a list code id the list has no ads.
 */
public class NewsListFragment extends Fragment implements NativeCPUManager.CPUAdListener, NewsAdapter.OnLoadMoreListener {
    /**
     * Argument key under which newInstance stores the list code id.
     */
    public static final String ARG_LIST_CODE_ID = "list_code_id";
    /**
     * Baidu content's recommended channel.
     */
    public static final int CHANNEL_RECOMMEND = 1022;
    /**
     * The news at index NEWS_BEFORE_AD - 1 of a page becomes the ad's anchor, so a page with fewer
     * news gets no ad; with 5, a 10-news page gets its ad after its fifth news.
     */
    public static final int NEWS_BEFORE_AD = 5;

    /**
     * Replaced with a new loader each time the view is created.
     */
    public BaiduNewsLoader newsLoader = new BaiduNewsLoader();
    /**
     * The adapter's backing list, holding news rows and feed rows together.
     */
    public List<ListItem> items = new ArrayList<>();
    public NewsAdapter adapter;
    public RecyclerView rvNews;
    public TextView tvError;
    public String listCodeId;
    /**
     * Count of non-empty pages received; the next request asks for page + 1.
     */
    public int page = 0;
    /**
     * Prevents overlapping requests: set when one starts and cleared by either loader callback.
     */
    public boolean loading = false;

    public static NewsListFragment newInstance(String listCodeId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIST_CODE_ID, listCodeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iad_content_fragment_news, container, false);
        // A missing argument becomes the empty string, which turns feed ads off for this list.
        listCodeId = getArguments() == null ? "" : getArguments().getString(ARG_LIST_CODE_ID, "");
        rvNews = view.findViewById(R.id.iad_rv_news);
        tvError = view.findViewById(R.id.iad_tv_news_error);
        rvNews.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter is given this same items list, so changes made here are what it shows.
        adapter = new NewsAdapter(inflater.getContext(), items, this);
        rvNews.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newsLoader = new BaiduNewsLoader();
        // The fragment's fields outlive its view, so the list state is reset before a recreated
        // view loads again.
        items.clear();
        page = 0;
        // Set before the first request so an early onLoadMore does not start a second one.
        loading = true;
        newsLoader.loadNews(requireActivity(), CHANNEL_RECOMMEND, this);
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // For example, after two pages page is 2 and this asks for page 3.
        newsLoader.requestAd(page + 1, CHANNEL_RECOMMEND);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Cleared even for an empty or late result, so a later onLoadMore can try again.
        loading = false;
        // adapter is null once the view is destroyed, so a result arriving after that is ignored.
        if (adapter == null || list == null || list.isEmpty()) {
            return;
        }
        page++;
        tvError.setVisibility(View.GONE);
        NewsItem anchor = null;
        // Each news is appended at the end; only the one at index NEWS_BEFORE_AD - 1 is kept as
        // the ad's anchor.
        for (int i = 0; i < list.size(); i++) {
            NewsItem item = new NewsItem(list.get(i));
            items.add(item);
            if (i == NEWS_BEFORE_AD - 1) {
                anchor = item;
            }
        }
        adapter.showFooter(true, getString(R.string.iad_content_load_more));
        if (anchor != null) {
            loadFeedAd(anchor);
        }
    }

    /**
     * Puts the ad after the anchor news, if that is still in the list when the ad comes.
     */
    private void loadFeedAd(final NewsItem anchor) {
        final Activity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(listCodeId)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Width in dp, widthPixels divided by density: 1080 px at density 3 gives 360. Height 0.
        FeedParams params = new FeedParams(getResources().getDisplayMetrics().widthPixels / density, 0);
        // page has already been incremented for this batch, so the first page's ad request passes
        // 1.
        IAdSDK.Feed.load(activity, listCodeId, page, params, new IAdListener.FeedAdLoadListener() {
            @Override
            public void onLoaded(List<IAdClubFeed> ads) {
                // Looked up only when the ad arrives, because earlier ads or dislike removals may
                // have moved the anchor; a removed anchor gives indexOf -1, so at is 0 and the ad
                // is dropped.
                int at = items.indexOf(anchor) + 1;
                if (adapter == null || ads == null || ads.isEmpty() || at <= 0) {
                    return;
                }
                NewsFeedView feedView = new NewsFeedView(activity);
                // Only the first returned ad is used.
                feedView.bindData(activity, listCodeId, ads.get(0));
                items.add(at, new FeedItem(feedView));
                adapter.notifyItemInserted(at);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onAdError(String msg, int errorCode) {
        loading = false;
        if (adapter == null) {
            return;
        }
        // With nothing listed yet the error replaces the list; otherwise the loaded news stay and
        // the message goes to the footer.
        if (items.isEmpty()) {
            tvError.setText(msg);
            tvError.setVisibility(View.VISIBLE);
        } else {
            adapter.showFooter(false, msg);
        }
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        // Positions outside the current list are ignored rather than removed.
        if (adapter != null && position >= 0 && position < items.size()) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onExitLp() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsLoader.release();
        // Feed ads are destroyed only when a list code id was set, since only then could they have
        // been requested.
        if (!TextUtils.isEmpty(listCodeId)) {
            IAdSDK.Feed.destroy(requireActivity(), listCodeId);
        }
        // Nulling the adapter is what makes callbacks that arrive later return early.
        adapter = null;
    }
}
