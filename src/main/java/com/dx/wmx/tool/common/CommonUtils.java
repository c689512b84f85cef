package com.dx.wmx.tool.common;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;
import com.dx.wmx.activity.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Small shared actions of the app's screens: toasts, clipboard, links, cache, input checks,
 * display formats and the storage permission.
 */
public class CommonUtils {

    public static void showToast(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(String text) {
        ClipboardUtils.copyText(text);
    }

    /**
     * Opens the address in the app's web screen, over the screen on top; with no screen up,
     * nothing happens.
     */
    public static void openLink(String url) {
        Activity top = ActivityUtils.getTopActivity();
        if (TextUtils.isEmpty(url) || top == null) {
            return;
        }
        WebActivity.start(top, url, null);
    }

    /**
     * Deletes the app's internal and external cache folders' contents.
     */
    public static void clearCache() {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }

    /**
     * An 11-digit phone number with its middle four digits hidden: 138****5678. Anything else
     * is returned as it is.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A visitor's device id shortened for display: its first and last four characters.
     */
    public static String formatDeviceId(String deviceId) {
        if (deviceId == null || deviceId.length() <= 8) {
            return deviceId;
        }
        return deviceId.substring(0, 4) + "..." + deviceId.substring(deviceId.length() - 4);
    }

    /**
     * Yuan with two decimals: 12.5 gives "12.50".
     */
    public static String formatMoney(double money) {
        return String.format(Locale.CHINA, "%.2f", money);
    }

    /**
     * Seconds as hours, minutes and seconds: 3725 gives "01:02:05".
     */
    public static String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static List<String> toList(String... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * An SMS code: 4 to 6 digits.
     */
    public static boolean isCodeValid(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * The permission that lets the app write its pictures: all-files access from Android 11,
     * write-external-storage before.
     */
    public static String getStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Manifest.permission.MANAGE_EXTERNAL_STORAGE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Dims the view while it is pressed.
     */
    public static void applyClickEffect(View view) {
        ClickUtils.applyPressedViewAlpha(view);
    }
}
