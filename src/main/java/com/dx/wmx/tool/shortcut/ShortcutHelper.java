/*
 * Creates home-screen shortcuts that open an app running inside the VirtualCore virtual
 * environment, and checks whether such a shortcut is already pinned. addWechatShortcut is the
 * entry point. It refuses if a shortcut is already pinned under the id built from the target
 * package, "@SPLTMY" and the current virtual user handle, and it opens settings when permission is
 * denied; otherwise it calls addShortcut. addShortcut first asks the shortcut library to pin a
 * shortcut to the given entry activity. Only if that request reports failure does it fall back to
 * addVirtualAppShortcut, which pins a shortcut built from the virtual app's launch intent and
 * shows a delayed toast. buildLauncherIntent separately packs launch data into an intent addressed
 * to the host package.
 */
package com.dx.wmx.tool.shortcut;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dx.wmx.BaseApp;
import com.dx.wmx.R;
import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.activity.ShortCutFirstActivity;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.virtual.ResultCallback;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;
import com.muugi.shortcut.setting.ShortcutPermission;

import java.io.ByteArrayOutputStream;
import java.util.List;

import com.blankj.utilcode.util.ImageUtils;
import app.core.ShortcutBuilderUtils;
import app.core.ShortcutCallback;
import app.core.ShortcutExecutor;

/**
 * 快捷方式助手
 */
public class ShortcutHelper {

    /**
     * 获取快捷方式权限状态，-1 表示未开启权限，获取失败时返回 2
     */
    public static int getShortcutPermissionState() {
        // Any exception from the permission library is logged and mapped to 2. addWechatShortcut
        // treats 2 as an unknown state that still lets the add go ahead, with a warning toast.
        try {
            return ShortcutPermission.check(BaseApp.getApp());
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * 抽象添加快捷方式流程
     * @param context Activity上下文
     * @param title 标题
     * @param id 快捷方式id
     * @param iconRes 显示图标id
     * @param flutterEntryActivity 入口activity
     * @param callback 请求固定失败时回调 false
     */
    private static void addShortcutWithCallback(Activity context, String title, String id, @DrawableRes int iconRes, Class<?> flutterEntryActivity, ResultCallback<Boolean> callback) {
        //Intent
        //isShortcut是否是快捷方式true/false
        Intent intent = new Intent(context, flutterEntryActivity);
        // These extras ride on the intent the shortcut launches, so the entry activity receives
        // the title and id the shortcut was pinned with.
        intent.putExtra("name", title);
        intent.putExtra("id", id);
        intent.putExtra("isShortcut", true);
        //添加回调监听
        com.muugi.shortcut.core.Shortcut.Companion.getSingleInstance().addShortcutCallback((id_1, shortLabel) -> onShortcutCreated(context, id_1, shortLabel));
        //ShortcutInfoCompat
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(title);
        // The icon comes from the drawable resource resolved against the activity's theme.
        ShortcutBuilderUtils.setIcon(builder, ResourcesCompat.getDrawable(context.getResources(), iconRes, context.getTheme()), context, true);
        ShortcutBuilderUtils.setIntent(builder, intent, "android.intent.action.VIEW");

        ShortcutInfoCompat shortcutInfo = builder.build();
        // The library singleton does the pinning. Its callback reports back here only on failure;
        // success is handled by the creation listener registered above, which calls
        // onShortcutCreated.
        com.muugi.shortcut.core.Shortcut.Companion.getSingleInstance().requestPinShortcut(context, shortcutInfo, true, true, new ShortcutCallback() {
            @Override
            public void onRequestPinShortcut(boolean succ, int errorCode, @NonNull ShortcutExecutor params) {
                // Only a failed request triggers the callback, always with false, so addShortcut's
                // fallback runs once per failure and never on success. A null callback makes
                // failures silent.
                if (callback != null && !succ) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onUpdatePinShortcut(boolean isSupport) {

            }

            @Override
            public void onPermissionCheck(@NonNull Context ctx, int shortCutSource, @NonNull ShortcutExecutor params) {

            }
        });
    }

    private static boolean addVirtualAppShortcut(Context context, int shortcutId, String packageName, Intent flutterEntryIntent, VirtualCore.OnEmitShortcutListener listen) {
        // The lookup uses flag 0. An app not installed in the virtual environment yields false
        // before any shortcut is attempted.
        com.lody.virtual.remote.InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(packageName, 0);
        if (installedAppInfo == null) {
            return false;
        }
        String name;
        Bitmap icon;
        // This gets the ApplicationInfo for the given user id, and the label and icon are then
        // loaded through the host's PackageManager. Any throwable there, including one caused by a
        // null appInfo, aborts with false.
        ApplicationInfo appInfo = installedAppInfo.getApplicationInfo(shortcutId);
        try {
            PackageManager pm = context.getPackageManager();
            name = appInfo.loadLabel(pm).toString();

            icon = ImageUtils.drawable2Bitmap(appInfo.loadIcon(pm));
        } catch (Throwable e) {
            return false;
        }

        // The listener may override the name and the icon; a null return keeps the value loaded
        // from the app.
        if (listen != null) {
            String name_tmp = listen.getName(name);
            if (name_tmp != null) {
                name = name_tmp;
            }

            Bitmap icon_tmp = listen.getIcon(icon);
            if (icon_tmp != null) {
                icon = icon_tmp;
            }
        }

        // Without a launch intent for this package and user there is nothing to open, so no
        // shortcut is made.
        Intent desIntent = VirtualCore.get().getLaunchIntent(packageName, shortcutId);
        if (desIntent == null) {
            return false;
        }

        // VirtualCore combines the app's launch intent with the entry intent, package and user id
        // into the single intent the shortcut fires.
        Intent launchIntent = VirtualCore.get().wrapperShortcutIntent(desIntent, flutterEntryIntent, packageName, shortcutId);
        // API 26 and up pins through ShortcutManager. The id joins the package, "@SPLTMY" and the
        // user id: package com.example with user 0 gives com.example@SPLTMY0, the same form
        // addWechatShortcut checks with isShortcutPinned.
        if (Build.VERSION.SDK_INT >= 26) {
            //id的构造约定
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, packageName + "@SPLTMY" + shortcutId)
                    .setLongLabel(name)
                    .setShortLabel(name)
                    .setIcon(IconCompat.createWithBitmap(icon))
                    .setIntent(launchIntent)
                    .build();
            Intent shortcutCallIntent = new Intent(context, ShortcutManager.class);
            shortcutCallIntent.setAction(context.getPackageName() + "_create_shortCut");
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending broadcast of
            // this same intent before creating a new one. The system sends this broadcast once the
            // pin is confirmed.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, shortcutCallIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            ShortcutManagerCompat.requestPinShortcut(context, info, pi.getIntentSender());
        } else {
            // Older launchers take the legacy INSTALL_SHORTCUT broadcast. The icon is scaled to
            // 256 by 256 pixels before going into the extras, and a throwing sendBroadcast returns
            // false.
            Intent shortcut = new Intent();
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, ImageUtils.scale(icon, 256, 256));
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            try {
                context.sendBroadcast(shortcut);
            } catch (Throwable e) {
                return false;
            }
        }
        // True means a request was sent; it does not confirm that the user or the launcher
        // accepted the pin.
        return true;
    }

    public static void addShortcut(Activity activity, String title, String id, @DrawableRes int iconRes, Class<?> flutterEntryActivity) {
        // The lambda runs only when the library pin request fails, so the virtual-app shortcut is
        // a fallback rather than a second shortcut.
        addShortcutWithCallback(activity, title, id, iconRes, flutterEntryActivity, added -> {
            addShortcutWithFeedback(activity, flutterEntryActivity, iconRes, title, added);
        });
    }

    // 通过旧版 launcher 的 favorites 表查询桌面上是否已有该标题的快捷方式
    public static boolean isShortcutInLauncher(Context va) {
        boolean isInstallShortcut = false;
        try {
            String AUTHORITY = "com.android.launcher2.settings";
            PackageManager packageManager = va.getPackageManager();
            ContentResolver cr;
            cr = va.getContentResolver();
            Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
            String s = "title=?";
            String[] strings = new String[]{"Wego微信"};
            // This queries the favorites table of the launcher2 settings provider, and any row
            // with the fixed title counts as installed, whatever its id. A missing provider, a
            // refused query or any other exception leaves the result false.
            Cursor c = cr.query(CONTENT_URI, null, s, strings, null);
            if (c != null && c.getCount() > 0) {
                isInstallShortcut = true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isInstallShortcut;
    }

    /**
     * 检查是否在桌面固定
     */
    public static boolean isShortcutPinned(String shortcutId){
        // Before API 25 there is no ShortcutManager, so the check falls back to the launcher table
        // lookup by title and ignores shortcutId.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1){
            return isShortcutInLauncher(BaseApp.getApp());
        } else {
            ShortcutManager sm = BaseApp.getApp().getSystemService(ShortcutManager.class);
            if (sm == null) return false;
            //判断桌面是否存在该id的快捷方式
            List<ShortcutInfo> pinnedShortcutInfos = sm.getPinnedShortcuts();
            // The id must match exactly among this app's pinned shortcuts; an empty list returns
            // false.
            for (ShortcutInfo shortcutInfo : pinnedShortcutInfos) {
                if (shortcutInfo.getId().equals(shortcutId)) {
                    return true;
                }
            }
        }
        //否则不存在
        return false;
    }

    private static void onShortcutCreated(Activity activity, String id, String shortLabel) {
        // Only a MainActivity host gets its shortcut state refreshed; other activities just see
        // the toast.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            //添加到桌面回调成功
            mainActivity.refreshWeChatShortcutState();
        }
        // MANUFACTURER is compared case-insensitively, so any casing of the two names below skips
        // the toast.
        String manufacturer = android.os.Build.MANUFACTURER;
        // 华为与三星手机不做提示
        if (!manufacturer.equalsIgnoreCase("huawei") && !manufacturer.equalsIgnoreCase("samsung")) {
            ToastUtils.showShort(shortLabel + "已成功添加至桌面");
        }
    }

    private static void showShortcutAddedToast(String title) {
        ToastUtils.showShort(title +  "已成功添加至桌面");
    }

    private static void showShortcutFailedToast() {
        ToastUtils.showShort("添加失败，请稍后重试");
    }

    private static void addShortcutWithFeedback(Activity activity, Class flutterEntryActivity, int iconRes, String title, Boolean requestAdded) {
        Intent flutterEntryIntent = new Intent(activity, flutterEntryActivity);
        // The virtual user handle picks which virtual user's copy of the hard-coded package is
        // pinned. The listener swaps in the caller's title and icon resource, so the fallback
        // shortcut looks like the first attempt.
        boolean success = addVirtualAppShortcut(activity, com.lody.virtual.os.VUserManager.get().getUserHandle(), "com.tencent.mm", flutterEntryIntent, new VirtualCore.OnEmitShortcutListener() {

            @Override
            public Bitmap getIcon(Bitmap originIcon) {
                return BitmapFactory.decodeResource(activity.getResources(), iconRes);
            }

            @Override
            public String getName(String originName) {
                return title;
            }
        });

        if (success) {
            // Both outcomes show their toast after a one-second delay rather than at once.
            AsyncTasks.runDelayed(1000L, () -> {
                showShortcutAddedToast(title);
            });
        } else {
            AsyncTasks.runDelayed(1000L, () -> {
                showShortcutFailedToast();
            });
        }
    }


    public static void addWechatShortcut(Activity activity) {
        // This is the same id form addVirtualAppShortcut builds on API 26+, so an already pinned
        // fallback shortcut is detected here.
        String id = "com.tencent.mm" + "@SPLTMY" + com.lody.virtual.os.VUserManager.get().getUserHandle();
        if (isShortcutPinned(id)) {
            ToastUtils.showShort("已成功添加Wego微信至桌面，请勿重复添加");
            return;
        }
        // Denied permission stops the flow and opens the library's settings screen instead of
        // trying to pin.
        if (getShortcutPermissionState() == ShortcutPermission.PERMISSION_DENIED) {
            ToastUtils.showShort("添加快捷方式需要开启快捷方式权限，请开启权限后重试");
            com.muugi.shortcut.core.Shortcut.Companion.getSingleInstance().openSetting(activity);
            return;
        }
        // State 2 comes from a failed permission check. The add still goes ahead after a toast
        // warning that it may not have worked.
        if (getShortcutPermissionState() == 2) {
            ToastUtils.showShort("Wego微信已添加至桌面，如果未添加成功，请检查是否已开启快捷方式权限");
        }

        // Reaching here means the shortcut is not pinned and permission is not denied. The fixed
        // title, icon and entry activity go into the library pin request.
        ShortcutHelper.addShortcut(activity, "Wego微信", id, R.mipmap.ic_wechat_shortcut, ShortCutFirstActivity.class);
    }

    public static Intent buildLauncherIntent(Intent originIntent, Intent jumpIntent, String packageName, int targetUserId, @Nullable Bitmap icon) {
        Intent newFillIntent = new Intent();
        // Action and package both use the host package name, so only the host app can receive this
        // intent; host com.example gets action com.example.virtual.action.launcher.
        String pkgRealName = VirtualCore.get().getHostPkg();
        newFillIntent.addCategory(Intent.CATEGORY_DEFAULT);
        newFillIntent.setAction(pkgRealName + ".virtual.action.launcher");
        newFillIntent.setPackage(pkgRealName);

        if (jumpIntent != null) {
            // Intents travel as URI strings from toUri(0). The splash entry is left out when
            // jumpIntent is null, while originIntent must be non-null.
            newFillIntent.putExtra("_VA_|_splash_", jumpIntent.toUri(0));
        }
        newFillIntent.putExtra("_VA_|_pkg_", packageName);
        newFillIntent.putExtra("_VA_|_uri_", originIntent.toUri(0));
        newFillIntent.putExtra("_VA_|_user_id_", targetUserId);

        if (icon != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the compressed bytes go
            // into the icon extra.
            icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
            newFillIntent.putExtra("icon", baos.toByteArray());
        }
        newFillIntent.putExtra("launcheType", 1);
        return newFillIntent;
    }
}
