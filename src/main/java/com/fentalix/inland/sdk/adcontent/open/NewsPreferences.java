/*
 * Per-placement and global news settings stored in the preference store named IAD_CONTENT_NEWS.
 * Per-placement keys join a fixed prefix and the placement id, so the placement "p1" gives
 * "NEWS_PLATFORM_p1"; the splash settings use fixed keys. The getters supply defaults: 0 for the
 * platform and the splash index, "" for ids and sort, false for flags, and their own values for
 * the splash limit and refresh time.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.preferences.BasePreferences;

public class NewsPreferences extends BasePreferences {

    public NewsPreferences(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return "IAD_CONTENT_NEWS";
    }

    /**
     * The setter and the getter must build the same prefix; if they differ, the getter returns its
     * default 0.
     */
    public void setNewsPlatform(String placementId, int type){
        String pt_id="NEWS_PLATFORM_"+placementId;
        put(pt_id,type);
    }
    public int getNewsPlatform(String placementId){
        String pt_id="NEWS_PLATFORM_"+placementId;
        return getInt(pt_id,0);
    }
    public String getNewsSort(String placementId){
        String sort_id="NEWS_SORT_"+placementId;
        return getString(sort_id,"");
    }

    public String getNewsFirstId(String placementId){
        String first_id="NEWS_FIRST_ID_"+placementId;
        return getString(first_id,"");
    }
    public String getNewsListId(String placementId){
        String list_id="NEWS_LIST_ID_"+placementId;
        return getString(list_id,"");
    }
    public String getNewsSecondId(String placementId){
        String second_id="NEWS_SECOND_ID_"+placementId;
        return getString(second_id,"");
    }
    public String getVideoFirstId(String placementId){
        String first_id="VIDEO_FIRST_ID_"+placementId;
        return getString(first_id,"");
    }
    public String getVideoSecondId(String placementId){
        String second_id="VIDEO_SECOND_ID_"+placementId;
        return getString(second_id,"");
    }
    public boolean isSubscribeNoEnabled(String placementId){
        String subscr="NEWS_SUBSCRIBE_NO_ENABLE_"+placementId;
        return getBoolean(subscr,false);
    }
    public boolean isVideoDisabled(String placementId){
        String video_disable="NEWS_VIDEO_DISABLE_"+placementId;
        return getBoolean(video_disable,false);
    }
    /**
     * Writes the five code ids under the same keys that getNewsListId, getNewsFirstId,
     * getNewsSecondId, getVideoFirstId and getVideoSecondId read.
     */
    public void setCodeIds(String placementId, String listCodeId, String firstCodeId, String secondCodeId,
                           String videoFirstCodeId,String videoSecondCodeId){
        String list_id="NEWS_LIST_ID_"+placementId;
        String first_id="NEWS_FIRST_ID_"+placementId;
        String second_id="NEWS_SECOND_ID_"+placementId;
        String video_first_id="VIDEO_FIRST_ID_"+placementId;
        String video_second_id="VIDEO_SECOND_ID_"+placementId;

        put(list_id,listCodeId);
        put(first_id,firstCodeId);
        put(second_id,secondCodeId);
        put(video_first_id,videoFirstCodeId);
        put(video_second_id,videoSecondCodeId);
    }
    public void setVideoDisabled(String placementId, boolean b){
        String video_id="NEWS_VIDEO_DISABLE_"+placementId;
        put(video_id,b);
    }
    private static final String splash_limit="NEWS_SPLASH_LIMIT";
    public int getSplashLimit(){
        // With nothing stored, the limit reads as the largest int value.
        return getInt(splash_limit,Integer.MAX_VALUE);
    }

    private static final String splash_limit_refresh_time="NEWS_SPLASH_LIMIT_REFRESH_TIME";
    public long getSplashLimitRefreshTime(){
        // The default 86400000 equals 24 × 60 × 60 × 1000, which is one day when the value is read
        // as milliseconds.
        return getLong(splash_limit_refresh_time,86400000L);
    }
    /**
     * Same key string as splash_limit, so setSplashLimit writes the value that getSplashLimit
     * reads. The two refresh-time constants pair up the same way.
     */
    private static final String pre_splash_limit="NEWS_SPLASH_LIMIT";
    public void setSplashLimit(int limit){
        put(pre_splash_limit,limit);
    }

    private static final String pre_splash_limit_refresh_time="NEWS_SPLASH_LIMIT_REFRESH_TIME";
    public void setSplashLimitRefreshTime(long refresh_time){
        put(pre_splash_limit_refresh_time,refresh_time);
    }

    private static final String last_show_splash_time="NEWS_SPLASH_LAST_TIME";
    public long getSplashLastTime(){
        // Reads 0 until setSplashLastTime stores a time.
        return getLong(last_show_splash_time,0);
    }
    public void setNewsSort(String placementId, String sort){
        String sort_id="NEWS_SORT_"+placementId;
        put(sort_id,sort);
    }
    public void setSubscribeNoEnabled(String placementId, boolean b){
        String subscr="NEWS_SUBSCRIBE_NO_ENABLE_"+placementId;
        put(subscr,b);
    }
    public void setSplashLastTime(long currentTime){
        put(last_show_splash_time,currentTime);
    }

    private static final String splash_index="NEWS_SPLASH_INDEX";
    public void setSplashIndex(int index){
        put(splash_index,index);
    }
    public int getSplashIndex(){
        return getInt(splash_index,0);
    }

    public void setKsNewsPosId(String placeId, long posId){
        String str_para="KS_NEWS_POS_ID_"+placeId;
        // The long is stored as its decimal string, so getKsNewsPosId returns text such as
        // "12345", or "" when unset, and callers must parse it back.
        put(str_para,String.valueOf(posId));
    }

    public String getKsNewsPosId(String placeId){
        String str_para="KS_NEWS_POS_ID_"+placeId;
        return getString(str_para,"");
    }
}
