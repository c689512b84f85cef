package com.fentalix.inland.sdk.adcontent.open;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

/**
 * A news row from Baidu content. Its type follows the news: a video, three or more pictures, a
 * picture news, or text with at most a thumbnail.
 */
public class NewsItem extends ListItem {
    private final IBasicCPUData data;

    public NewsItem(IBasicCPUData data) {
        super(typeOf(data));
        this.data = data;
    }

    public IBasicCPUData getData() {
        return data;
    }

    private static Type typeOf(IBasicCPUData data) {
        List<String> images = data.getImageUrls();
        if ("video".equals(data.getType())) {
            return Type.LARGE_VIDEO;
        } else if (images != null && images.size() >= 3) {
            return Type.GROUP_IMG;
        } else if ("image".equals(data.getType())) {
            return Type.LARGE_IMG;
        }
        return Type.SMALL_IMG;
    }
}
