/*
 * Each ad type has a nested class holding a static map from slot id to its loader. loaderOf
 * creates a loader on first use and reuses it afterwards. The generic load helper sets the
 * listener and starts the loader, and destroy removes the entry only when the loader's release
 * returns true. Splash, Feed and Element call their loaders directly, because they need extra
 * inputs such as a container, page or size. initialize has to run first, because it stores the
 * config and starts reporting and the platforms.
 */
package com.fentalix.inland.sdk.iad.open;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.fentalix.inland.sdk.adclub.open.IAdClubSDK;
import com.fentalix.inland.sdk.adclub.open.SdkConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point of the ad SDK, one part per ad type. A slot has one loader at a time: a load
 * reuses it, destroy releases it. Each load asks the ad server for the slot's config, falls back
 * to the config cached for the slot, and runs the platforms of the config's waterfall.
 */
public class IAdSDK {

    /**
     * Keeps the config for the platforms and the ad server, starts the platforms whose SDK is
     * present, and fetches the app-wide ad config.
     */
    public static void initialize(Application application, IAdConfig config) {
        // Stored before the platforms start, so IAdClubSDK.init and the config fetch can read it.
        SdkConfigManager.getInstance(application).getConfig().setAdConfig(config);
        // Gives AdReporter the context that download events need.
        AdReporter.getInstance().init(application);
        IAdClubSDK.init(application);
        // The fetch runs in the background of this call; initialize does not wait for it.
        new AdConfigLoader().fetchConfig(application);
    }

    /**
     * Lets a constructor reference such as SplashLoader::new create a loader only when none
     * exists.
     */
    private interface Factory<T> {
        T create();
    }

    /**
     * For example, the first load of "s1" creates a loader and stores it, and a second load of
     * "s1" gets the same one back. A null slot id is a valid HashMap key and is treated the same
     * way.
     */
    private static <T> T loaderOf(Map<String, T> loaders, String slotId, Factory<T> factory) {
        T loader = loaders.get(slotId);
        if (loader == null) {
            loader = factory.create();
            loaders.put(slotId, loader);
        }
        return loader;
    }

    /**
     * Setting the listener before load means the callbacks of this run reach the new listener,
     * which replaces any earlier one on the same loader.
     */
    private static <T extends AdLoader<?, ?, L, RequestParams, ?>, L extends IAdListener.BaseListener> T load(
            Map<String, T> loaders, Activity activity, String slotId, RequestParams params, L listener, Factory<T> factory) {
        T loader = loaderOf(loaders, slotId, factory);
        loader.setListener(listener);
        loader.load(activity, slotId, params);
        return loader;
    }

    private static void destroy(Map<String, ? extends AdLoader<?, ?, ?, ?, ?>> loaders, Activity activity, String slotId) {
        AdLoader<?, ?, ?, ?, ?> loader = loaders.get(slotId);
        // When release returns false the loader stays in the map, and the next load for the slot
        // reuses it.
        if (loader != null && loader.release(activity)) {
            loaders.remove(slotId);
        }
    }

    public static class Splash {
        /**
         * Single splashes, keyed by slot id.
         */
        private static final Map<String, SplashLoader> loaders = new HashMap<>();
        /**
         * Double splashes, kept apart from single splashes, so one slot id can have one of each.
         */
        private static final Map<String, DoubleSplashAd> doubleSplashes = new HashMap<>();

        /**
         * Shows the slot's splash in container. The listener hears onSplashAdLoad and onAdShow,
         * then onAdSkip or onAdTimeOver when it ends (onAdClicked between), or onError.
         */
        public static void load(Activity activity, String slotId, ViewGroup container, IAdListener.SplashAdListener listener) {
            // The container is set on the loader directly, because RequestParams carries no view.
            SplashLoader loader = loaderOf(loaders, slotId, SplashLoader::new);
            loader.container = container;
            loader.setListener(listener);
            loader.load(activity, slotId, new RequestParams());
        }

        /**
         * Loads two splashes for first and second; each is shown with showDoubleSplash(1 or 2).
         */
        public static void loadDoubleSplash(Activity activity, String slotId, final ViewGroup first, final ViewGroup second,
                                            IAdListener.DoubleSplashAdListener listener) {
            DoubleSplashAd ad = loaderOf(doubleSplashes, slotId, DoubleSplashAd::new);
            // reset clears the previous load of a reused ad before the slot, listener and
            // containers are set again.
            ad.reset(activity);
            ad.slotId = slotId;
            ad.listener = listener;
            // One Containers object supplies both view groups and serves as the callback of the
            // load.
            ad.loadAd(activity, new Containers(first, second));
        }

        public static boolean isDoubleSplashLoaded(Activity activity, String slotId, int which) {
            DoubleSplashAd ad = doubleSplashes.get(slotId);
            // Returns false for a slot that has never been loaded or has been destroyed.
            return ad != null && ad.isLoaded(which);
        }

        public static boolean showDoubleSplash(Activity activity, String slotId, int which) {
            DoubleSplashAd ad = doubleSplashes.get(slotId);
            // which selects the splash, 1 or 2, as given to loadDoubleSplash.
            return ad != null && ad.showSplash(activity, which);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
            // Unlike the loaders, the double splash is removed without any release check. It is
            // then reset and loses its listener.
            DoubleSplashAd ad = doubleSplashes.remove(slotId);
            if (ad != null) {
                ad.reset(activity);
                ad.listener = null;
            }
        }
    }

    /**
     * Holds the two containers of a double splash and is passed to DoubleSplashAd.loadAd as both
     * the callback and the container source.
     */
    private static class Containers implements AdCallback, ContainerHolder {
        private final ViewGroup first;
        private final ViewGroup second;

        Containers(ViewGroup first, ViewGroup second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public ViewGroup getFirstContainer() {
            return first;
        }

        @Override
        public ViewGroup getSecondContainer() {
            return second;
        }
    }

    /**
     * load, then show once the listener has heard onAdLoaded.
     */
    public static class RewardVideo {
        private static final Map<String, RewardVideoLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, IAdListener.RewardVideoAdListener listener) {
            IAdSDK.load(loaders, activity, slotId, new RequestParams(), listener, RewardVideoLoader::new);
        }

        public static boolean isReady(Activity activity, String slotId) {
            RewardVideoLoader loader = loaders.get(slotId);
            // False for a slot that was never loaded or has been destroyed, and otherwise the
            // loader's own readiness.
            return loader != null && loader.isReady(activity);
        }

        public static boolean show(Activity activity, String slotId) {
            RewardVideoLoader loader = loaders.get(slotId);
            // Returns false when there is no loader for the slot.
            return loader != null && loader.show(activity);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    public static class Interstitial {
        /**
         * Interstitials use IntervalLoader.
         */
        private static final Map<String, IntervalLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, IAdListener.InterstitialAdListener listener) {
            IAdSDK.load(loaders, activity, slotId, new RequestParams(), listener, IntervalLoader::new);
        }

        public static boolean show(Activity activity, String slotId) {
            IntervalLoader loader = loaders.get(slotId);
            return loader != null && loader.show(activity);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    public static class FullScreenVideo {
        private static final Map<String, FullScreenVideoLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, IAdListener.InterstitialAdListener listener) {
            IAdSDK.load(loaders, activity, slotId, new RequestParams(), listener, FullScreenVideoLoader::new);
        }

        public static boolean show(Activity activity, String slotId) {
            FullScreenVideoLoader loader = loaders.get(slotId);
            return loader != null && loader.show(activity);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    /**
     * The listener gets the banner view (width x height px, height 0 for the platform's own) to add.
     */
    public static class Banner {
        private static final Map<String, BannerLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, float width, float height, int refreshSeconds,
                                IAdListener.ViewAdListener listener) {
            RequestParams params = new RequestParams();
            params.width = width;
            params.height = height;
            // The refresh interval is in seconds.
            params.refresh = refreshSeconds;
            IAdSDK.load(loaders, activity, slotId, params, listener, BannerLoader::new);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    /**
     * Native express: the listener gets the ad view (width x height px, height 0 to fit) to add.
     */
    public static class Native {
        private static final Map<String, NativeLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, float width, float height, IAdListener.ViewAdListener listener) {
            RequestParams params = new RequestParams();
            params.width = width;
            params.height = height;
            IAdSDK.load(loaders, activity, slotId, params, listener, NativeLoader::new);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    public static class Draw {
        private static final Map<String, DrawLoader> loaders = new HashMap<>();

        /**
         * count is how many draw views to ask for; DrawLoader copies it to the platform request.
         */
        public static void load(Activity activity, String slotId, int count, IAdListener.DrawAdListener listener) {
            RequestParams params = new RequestParams();
            params.count = count;
            IAdSDK.load(loaders, activity, slotId, params, listener, DrawLoader::new);
        }

        public static void destroy(Activity activity, String slotId) {
            IAdSDK.destroy(loaders, activity, slotId);
        }
    }

    /**
     * Feed ads for a list, one page at a time (page 1 fetches the config again). Each listener
     * added gets one list of ads; show them with a BaseIAdClubFeed view.
     */
    public static class Feed {
        private static final Map<String, FeedAdLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, int page, FeedParams params, IAdListener.FeedAdLoadListener listener) {
            FeedAdLoader loader = loaderOf(loaders, slotId, FeedAdLoader::new);
            // Listeners are added rather than replaced, so several loads waiting on one slot each
            // get a list.
            loader.addListener(listener);
            // The page is passed to the loader along with the size.
            loader.loadFeed(activity, slotId, page, params);
        }

        public static void destroy(Activity activity, String slotId) {
            FeedAdLoader loader = loaders.get(slotId);
            if (loader != null && loader.release(activity)) {
                loaders.remove(slotId);
            }
        }
    }

    /**
     * One element ad (float icon, card, full-screen image, banner), shown with the
     * IAdClubElement* views.
     */
    public static class Element {
        private static final Map<String, ElementAdLoader> loaders = new HashMap<>();

        public static void load(Activity activity, String slotId, float width, float height, IAdListener.ElementAdLoadListener listener) {
            // Unlike Feed, this replaces the slot's listener, so only the latest caller hears the
            // result.
            ElementAdLoader loader = loaderOf(loaders, slotId, ElementAdLoader::new);
            loader.setAdListener(listener);
            // Width and height go to the element loader directly rather than through
            // RequestParams.
            loader.loadElement(activity, slotId, width, height);
        }

        public static void destroy(Activity activity, String slotId) {
            ElementAdLoader loader = loaders.get(slotId);
            if (loader != null && loader.release(activity)) {
                loaders.remove(slotId);
            }
        }
    }
}
