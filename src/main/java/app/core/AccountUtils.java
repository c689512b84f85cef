/*
 * Stores the signed-in user as JSON, plus boolean flags, a counter, millisecond timestamps and a
 * string map, all in one SPUtils preference file. Each read supplies a default for a missing key.
 * The class keeps no state of its own: every method reopens the file through sp(). Popup limits
 * compare a stored timestamp with today's local calendar day, and the picture cache round-trips
 * through Gson.
 */
package app.core;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dx.wmx.data.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user and the app's small stored flags and times, kept in the "sp_data"
 * preferences.
 */
public class AccountUtils {
    private static final String SP_NAME = "sp_data";
    private static final String KEY_USER = "user_info";

    /**
     * Looked up on each call rather than cached in a field; every key in this class lives in this
     * one file.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    // ---- user ----

    /**
     * The stored user, or null when none is stored.
     */
    public static UserInfo getUserInfo() {
        // The empty default means a missing key and an empty stored value both end in the null
        // return below.
        String json = sp().getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A stored string that Gson cannot parse yields null rather than an exception, so callers
        // see it as no user.
        try {
            return GsonUtils.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null removes the stored user.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            sp().remove(KEY_USER);
        } else {
            sp().put(KEY_USER, GsonUtils.toJson(userInfo));
        }
    }

    /**
     * Logged in: a stored user with a token who is not a visitor.
     */
    public static boolean isLoggedIn() {
        UserInfo info = getUserInfo();
        // A visitor with a token still counts as not logged in; a missing user or an empty token
        // also gives false.
        return info != null && !TextUtils.isEmpty(info.token) && !info.isVisitor;
    }

    /**
     * The stored user's id, 0 with no user.
     */
    public static int getUserId() {
        UserInfo info = getUserInfo();
        // Parses the stored JSON again on every call, as isLoggedIn does.
        return info == null ? 0 : info.userId;
    }

    // ---- hints and guide ----

    public static boolean isShowCloseHint() {
        // Each hint defaults to true, so it shows until its setter stores false.
        return sp().getBoolean("show_close_hint", true);
    }

    public static void setShowCloseHint(boolean show) {
        sp().put("show_close_hint", show);
    }

    public static boolean isShowSwitchHint() {
        return sp().getBoolean("show_switch_hint", true);
    }

    public static void setShowSwitchHint(boolean show) {
        sp().put("show_switch_hint", show);
    }

    public static boolean isShowBeautyHint() {
        return sp().getBoolean("show_beauty_hint", true);
    }

    public static void setShowBeautyHint(boolean show) {
        sp().put("show_beauty_hint", show);
    }

    public static boolean shouldShowGuide() {
        return sp().getBoolean("show_wx_guide", true);
    }

    public static void setShowGuide(boolean show) {
        sp().put("show_wx_guide", show);
    }

    // ---- WeChat launch ----

    public static int getLaunchCount() {
        // 0 when nothing has been stored yet.
        return sp().getInt("launch_count", 0);
    }

    public static void setLaunchCount(int count) {
        sp().put("launch_count", count);
    }

    /**
     * Set true when the virtual WeChat has come up, cleared before a launch is watched.
     */
    public static void setWechatLaunched(boolean launched) {
        sp().put("wechat_launched", launched);
    }

    /**
     * Reads the key that setWechatLaunched writes; false until true has been stored.
     */
    public static boolean isLaunchDone() {
        return sp().getBoolean("wechat_launched", false);
    }

    // ---- times ----

    public static long getLastReportTime() {
        // Times are epoch milliseconds; 0 means never recorded.
        return sp().getLong("last_report_time", 0L);
    }

    public static void setLastReportTime(long time) {
        sp().put("last_report_time", time);
    }

    public static long getLastWeekTime() {
        return sp().getLong("last_week_time", 0L);
    }

    public static void saveLastWeekTime(long time) {
        sp().put("last_week_time", time);
    }

    public static long getLastRewardedVideoTime() {
        return sp().getLong("last_rewarded_video_time", 0L);
    }

    public static void setLastRewardedVideoTime(long time) {
        sp().put("last_rewarded_video_time", time);
    }

    // ---- popups: each at most once a day for one id ----

    public static boolean canShowVipPopup(String id) {
        // The key includes the id, so each id has its own daily limit; an unseen id reads 0, which
        // isToday treats as not today, so the popup may show.
        return !isToday(sp().getLong("vip_popup_" + id, 0L));
    }

    public static void markVipPopupShown(String id) {
        // Stores the current wall-clock time; canShowVipPopup for the same id returns false for
        // the rest of that calendar day.
        sp().put("vip_popup_" + id, System.currentTimeMillis());
    }

    public static boolean canShowDiscountPopup(String id) {
        return !isToday(sp().getLong("discount_popup_" + id, 0L));
    }

    public static void markDiscountPopupShown(String id) {
        sp().put("discount_popup_" + id, System.currentTimeMillis());
    }

    private static boolean isToday(long time) {
        // 0 or below, the default for a missing key, never counts as today.
        if (time <= 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Compares year and day-of-year in the device's default time zone, so the limit resets at
        // local midnight rather than 24 hours later: a popup marked at 23:50 may show again at
        // 00:05.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    // ---- permissions ----

    /**
     * True once the permission has been asked for: the next request explains it first.
     */
    public static boolean needsRationale(String permission) {
        // Default false: the first request for a permission gets no explanation, and markRequested
        // turns it on for later requests.
        return sp().getBoolean("requested_" + permission, false);
    }

    public static void markRequested(String permission) {
        sp().put("requested_" + permission, true);
    }

    // ---- sticker picture cache: picture url to local file ----

    public static Map<String, String> getPicCache() {
        String json = sp().getString("pic_cache", "");
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, String> map = GsonUtils.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // Gson gives null for a stored JSON "null"; that case maps to an empty HashMap so
            // callers always get a map.
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            // If parsing fails, an empty map is returned, and a later savePicCache of that map
            // replaces the stored entry.
            return new HashMap<>();
        }
    }

    public static void savePicCache(Map<String, String> cache) {
        // Replaces the whole stored map, so callers add an entry by reading the map, changing it
        // and saving all of it.
        sp().put("pic_cache", GsonUtils.toJson(cache));
    }
}
