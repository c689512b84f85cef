/* Stand-in for the Baidu ad and content SDK (com.baidu.mobads.sdk.api, not served): loads pages of placeholder content items (one ad every fifth item); no app id gets an error. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.ad.AdPlaceholder;

/**
 * Pages come from a fixed local list here rather than the network: setRequestParameter,
 * setRequestTimeoutMillis and the context are ignored, and each page holds ten made-up items with
 * type "ad" at the 5th and 10th; page 2, for example, numbers its items 11 to 20.
 */
public class NativeCPUManager {
    public static final int PAGE_SIZE = 10;
    private final String appsid;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * Loads page pageIndex (from 1) of channel channelId.
     */
    public void loadAd(final int pageIndex, final int channelId, boolean showDialog) {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(appsid)) {
                listener.onAdError("appsid is empty", 1040001);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < PAGE_SIZE; i++) {
                int number = (pageIndex - 1) * PAGE_SIZE + i + 1;
                items.add(new Item(i % 5 == 4 ? "ad" : "news", "Channel " + channelId + " item " + number));
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();
    }

    private class Item implements IBasicCPUData {
        private final String type;
        private final String title;

        Item(String type, String title) {
            this.type = type;
            this.title = title;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return "Baidu";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public void onImpression(View view) {
        }

        @Override
        public void handleClick(View view) {
        }

        @Override
        public void handleDislikeClick(View view, int position) {
            if (listener != null) listener.onDisLikeAdClick(position, "not interested");
        }
    }
}
