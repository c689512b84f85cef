/*
 * Plain mutable holders for request parameters, handed to IAdClubSDK, which reads getPlatform to
 * route the call, and then to the chosen platform. Each type adds the fields its ad format needs
 * to the id and platform shared in Base; the static getInstance methods each return a new object.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.view.ViewGroup;

/**
 * Parameters of one platform request, one class per ad type. The platform is a club platform id
 * (0 TT, 1 QQ, 2 DU, 3 FOX, 4 KS, 5 JY, 6 ADSGREAT, 7 MTT).
 */
public class IAdClubParams {

    public static class Base {
        private String adId;
        /**
         * Defaults to 0, which is PLATFORM_TT in IAdClubSDK, so a request whose platform is never
         * set goes to that platform.
         */
        private int platform;

        public String getAdId() {
            return adId;
        }

        /**
         * Stored as given; a null id is not rejected here.
         */
        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }
    }

    public static class Splash extends Base {
        private int timeOut;
        private ViewGroup viewGroup;
        private Object object;
        private boolean disableDownloadConfirmDialog;

        /**
         * Each call returns a new Splash, so values never carry over between requests.
         */
        public static Splash getInstance() {
            return new Splash();
        }

        public int getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        /**
         * The loaded ad the platform handed back with onSplashAdLoad, passed again to showSplash.
         */
        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setDisableDownloadConfirmDialog(boolean disable) {
            this.disableDownloadConfirmDialog = disable;
        }
    }

    /**
     * Element and Feed ask for count ads of the given size.
     */
    public static class Element extends Base {
        /**
         * count, width and height default to 0; Feed inherits all three.
         */
        private int count;
        private float width;
        private float height;

        public static Element getInstance() {
            return new Element();
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * Adds no fields; a separate type so IAdClubSDK.loadFeed and loadElement take distinct
     * parameters.
     */
    public static class Feed extends Element {
        public static Feed getInstance() {
            return new Feed();
        }
    }

    public static class Banner extends Base {
        /**
         * Floats; when BannerAdLoader.load receives them it truncates both to int pixels and
         * treats a height of 0 as wrap content.
         */
        private float width;
        private float height;
        private int refresh;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public int getRefresh() {
            return refresh;
        }

        public void setRefresh(int refresh) {
            this.refresh = refresh;
        }
    }

    public static class Native extends Base {
        private float width;
        private float height;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    public static class Draw extends Base {
        /**
         * DrawAdLoader raises a count below 1 to one request, while DrawAdManager passes the count
         * to loadAD unchanged.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Carries only the inherited id and platform, as does FullScreenVideo.
     */
    public static class Interval extends Base {
    }

    public static class FullScreenVideo extends Base {
    }

    public static class RewardedVideo extends Base {
        /**
         * Both default to 0 and null; IAdClubSDK only passes them on to the platform.
         */
        private int orientation;
        private String extra;

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
