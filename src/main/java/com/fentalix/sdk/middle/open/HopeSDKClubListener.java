package com.fentalix.sdk.middle.open;

/**
 * Callbacks the host app passes to HopeSDKClub.
 */
public class HopeSDKClubListener {

    /**
     * 关闭新闻详情页时回调
     */
    public interface OnCloseNewsDetailPageListener {
        void onCloseNewsDetailPage();
    }
}
