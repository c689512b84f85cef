/*
 * Static public facade for the content SDK. Each call goes through ContentManager.getInstance(),
 * so initialize should run first to store the configuration and set up the news and video
 * managers. The nested News and Video classes group the forwarding methods, and the shorter
 * overloads fill omitted code ids with empty strings.
 */
package com.fentalix.inland.sdk.adcontent.open;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fentalix.inland.sdk.iad.internal.Constants;

import java.util.List;

public class IAdContentSDK {
    /**
     * 初始化资讯
     */
    public static void initialize(Context context, IAdContentConfig config){
        // Calling this again re-runs init; stored values are overwritten only by non-empty ones.
        ContentManager.getInstance().init(context,config);
    }

    /**
     * 资讯
     */
    public static class News{

        /**
         * 请求推送资讯
         */
        public static void requestPushNewsInfo(Context context, List<String> codeIds, IAdContentListener.PushNewsListener pushNewsListener){
            ContentManager.getInstance().requestPushNewsInfo(context,codeIds,pushNewsListener);
        }
        /**
         * Both the first and second code ids default to "", which ContentManager receives as
         * ordinary values.
         */
        public static Fragment loadNewsSingleFragment(String listCodeId){
            return loadNewsSingleFragment(listCodeId,"","");
        }
        public static Fragment loadNewsFragment(String listCodeId){
            return loadNewsFragment(listCodeId,"","");
        }
        /**
         * Only secondCodeId defaults to "" here.
         */
        public static Fragment loadNewsSingleFragment(String listCodeId, String firstCodeId){
            return loadNewsSingleFragment(listCodeId,firstCodeId,"");
        }
        public static Fragment loadNewsFragment(String listCodeId, String firstCodeId){
            return loadNewsFragment(listCodeId,firstCodeId,"");
        }

        /**
         * 加载单独的资讯
         */
        public static Fragment loadNewsSingleFragment(String listCodeId, String firstCodeId, String secondCodeId){
            return ContentManager.getInstance().loadNewsSingleFragment(listCodeId,firstCodeId,secondCodeId);
        }

        /**
         * 加载资讯
         */
        public static Fragment loadNewsFragment(String listCodeId, String firstCodeId, String secondCodeId){
            return ContentManager.getInstance().loadNewsFragment(listCodeId,firstCodeId,secondCodeId);
        }
    }

    /**
     * 视频
     */
    public static class Video{

        public static Fragment loadVideoFragment(String codeId){
            return ContentManager.getInstance().loadVideoFragment(codeId);
        }

        public static void startVideoActivity(Activity activity, String codeId){
            // The Activity is passed on as a plain Context.
            ContentManager.getInstance().startVideoActivity(activity,codeId);
        }

        public static void loadKsVideoWidget(Activity activity, String codeId, IAdContentListener.KsVideoWidgetListener ksVideoWidgetListener){
            ContentManager.getInstance().loadKsVideoWidget(activity,codeId,ksVideoWidgetListener);
        }
    }

    public static String getSDKVerName() {
        // These version values come from Constants, not from stored preferences.
        return Constants.SDK_VER_NAME;
    }

    public static int getSDKVerCode() {
        return Constants.SDK_VER_CODE;
    }
}
