package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fentalix.inland.sdk.adcontent.function.news.NewsListFragment;
import com.fentalix.sdk.middle.open.HSCPushNewsBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.open.BaseHttpHelper;

/**
 * The news side of ContentManager: the Toutiao (DP) news tabs, the single news list (Baidu content
 * with feed ads between the news) and the push news from the content server (POST
 * /content/push/news on the stored connection URL).
 */
public class NewsManager {
    public Context context;
    public ToutiaoNewsHelper toutiaoNewsHelper = new ToutiaoNewsHelper();
    public BaseHttpHelper httpHelper = new BaseHttpHelper() {
        @NonNull
        @Override
        public String defaultConnectionURL(Context context) {
            String url = PrefsManager.getInstance(context).getConfigPrefs().getConnectionUrl();
            return url == null ? "" : url;
        }
    };

    public void init(Context context) {
        this.context = context.getApplicationContext();
        toutiaoNewsHelper.initSdk(this.context);
    }

    /**
     * The push news of each code id, on the main thread.
     */
    public void requestPushNewsInfo(Context context, List<String> codeIds, IAdContentListener.PushNewsListener listener) {
        String baseUrl = httpHelper.defaultConnectionURL(context);
        if (TextUtils.isEmpty(baseUrl)) {
            listener.onError(Integer.MIN_VALUE, "IAdContentSDK please init first");
            return;
        }
        JsonArray ids = new JsonArray();
        for (String codeId : codeIds) {
            ids.add(codeId);
        }
        JsonObject body = new JsonObject();
        body.add("codeIds", ids);
        httpHelper.post(context, baseUrl + "/content/push/news", body.toString(), new ICallback<String>() {
            @Override
            public void onCallback(int code, String msg, String data) {
                if (code != 0) {
                    listener.onError(code, msg);
                    return;
                }
                List<HSCPushNewsBean> newsList;
                try {
                    newsList = new Gson().fromJson(data, new TypeToken<List<HSCPushNewsBean>>() {}.getType());
                } catch (RuntimeException e) {
                    listener.onError(Integer.MIN_VALUE, "bad push news: " + e.getMessage());
                    return;
                }
                listener.onLoaded(newsList);
            }
        });
    }

    /**
     * The DP news tabs; null while the DP SDK is absent, not initialised or offline.
     */
    public Fragment loadNewsFragment(String listCodeId, String firstCodeId, String secondCodeId) {
        return toutiaoNewsHelper.createNewsFragment(context, listCodeId, firstCodeId, secondCodeId, "", "", null);
    }

    /**
     * One list of Baidu content news, with a feed ad of the list code id between every few news.
     */
    public Fragment loadNewsSingleFragment(String listCodeId, String firstCodeId, String secondCodeId) {
        return NewsListFragment.newInstance(listCodeId);
    }
}
