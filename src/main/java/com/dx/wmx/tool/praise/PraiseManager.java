/*
 * Decides when to ask a logged-in VIP user to rate the app, keeping per-user records in MMKV under
 * "praise_list" as a JSON map keyed by the user id string. checkAndShowPraise is the entry point:
 * it loads the map lazily, registers an unseen user without prompting, then updates counters on
 * later calls and shows a rating dialog at most three times. The rating chosen in the dialog flows
 * to onPraiseResult, and every path there ends by persisting the map.
 */
package com.dx.wmx.tool.praise;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.PraiseInfo;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.dialog.PraiseDialog;
import com.dx.wmx.http.PraiseApi;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.core.AccountUtils;

public class PraiseManager {

    private static class InstanceHolder {
        private static final PraiseManager instance = new PraiseManager();
    }

    private Map<String, PraiseInfo> praiseMap;

    /**
     * Returns null when MMKV is unavailable or parsing throws, and an empty map when nothing is
     * stored; since the caller keeps praiseMap null on failure, the next call retries the load.
     */
    private Map<String, PraiseInfo> loadPraiseMap() {
        try {
            MMKV m = MMKV.defaultMMKV();
            if (m == null) {
                return null;
            }
            String json = m.decodeString("praise_list", "");
            if (TextUtils.isEmpty(json)) {
                return new HashMap<>();
            }
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds PraiseInfo
            // values instead of plain maps.
            Type type = new TypeToken<Map<String, PraiseInfo>>() {
            }.getType();
            return GsonUtils.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PraiseManager getInstance() {
        return InstanceHolder.instance;
    }

    private void openMarketPage() {
        try {
            // 通过应用市场打开本应用的详情页
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("跳转失败");
        }
    }

    /**
     * A rating of 5 opens the store page, 2 submits feedback with the comment, and 0 (sent by
     * showPraiseDialog when the dialog fails) does neither.
     */
    private void onPraiseResult(int rating, String comment) {
        if (rating >= 4) {
            openMarketPage();
        } else {
            if (rating != 0) {
                PraiseApi.submitFeedback(rating, comment);
            }
        }
        //保存下
        savePraiseMap();
    }

    private void savePraiseMap() {
        if (praiseMap == null) {
            return;
        }
        MMKV m = MMKV.defaultMMKV();
        if (m == null) {
            return;
        }
        m.encode("praise_list", GsonUtils.toJson(praiseMap));
    }

    private boolean showPraiseDialog(PraiseDialog.Callback callback) {
        try {
            // If building or showing the dialog throws, the callback still receives rating 0, so
            // onPraiseResult saves the already-updated counters and false is returned.
            PraiseDialog dialog = new PraiseDialog(ActivityUtils.getTopActivity());
            dialog.show();
            dialog.setCallback(callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRate(0, "");
        }
        return false;
    }

    public void checkAndShowPraise() {
        if (!AccountUtils.isLoggedIn()) {
            return;
        }
        AppStateStore store = AppStateStore.getInstance();
        UserInfo userInfo = store.getUserInfo();
        //非vip用户不显示
        if (!userInfo.isVip) {
            return;
        }
        //首次调用时加载数据
        if (praiseMap == null) {
            praiseMap = loadPraiseMap();
        }
        //读取失败
        if (praiseMap == null) {
            return;
        }
        // A zero id is skipped, so no record is ever keyed "0".
        if (userInfo.userId == 0) {
            return;
        }
        String userIdStr = String.valueOf(userInfo.userId);
        PraiseInfo info = praiseMap.get(userIdStr);
        //未记录过的账号，存起来
        if (info == null) {
            // A first sighting only creates the record, so this call never counts toward the
            // thresholds.
            PraiseInfo newItem = new PraiseInfo(userInfo.userId);
            praiseMap.put(userIdStr, newItem);
            savePraiseMap();
            return;
        }
        //显示次数已满
        if (info.showTime >= 3) {
            return;
        }
        //记下来登录次数有多少
        info.addSetUpTime();
        savePraiseMap();
        //一次都没显示过，达到3次
        if (info.showTime < 1) {
            if (info.setUpTime < 3) {
                return;
            }
        } else {
            //显示过，达到7次
            if (info.setUpTime < 7) {
                return;
            }
        }
        //记录显示次数和时间
        info.addShowTime();
        info.updateLastShowTime();
        if (showPraiseDialog((rating, comment) -> onPraiseResult(rating, comment))) {
            //弹框成功，就保存标记记录
            savePraiseMap();
        }
    }
}
