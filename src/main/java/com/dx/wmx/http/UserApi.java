package com.dx.wmx.http;

import com.dx.wmx.data.bean.AliAuthInfo;
import com.dx.wmx.data.bean.LoginInfo;
import com.dx.wmx.data.bean.PraiseGoodsInfo;

import java.util.Map;

/**
 * The wallet: the reward task, the withdraw goods and state, the Alipay account to withdraw to
 * and the withdraw (transfer) itself.
 */
public class UserApi {

    /** Counts one finished reward task. */
    public static void finishTask(ResultCallback<Boolean> callback) {
        ApiHttpHelper.post("/app/withdraw/finishTask", ApiHttpHelper.body(), Boolean.class, callback);
    }

    public static void fetchWithdrawInfo(ResultCallback<PraiseGoodsInfo> callback) {
        ApiHttpHelper.post("/app/withdraw/info", ApiHttpHelper.body(), PraiseGoodsInfo.class, callback);
    }

    /** The auth request string for Alipay's AuthTask. */
    public static void fetchAliAuthInfo(ResultCallback<AliAuthInfo> callback) {
        ApiHttpHelper.post("/app/withdraw/aliAuth", ApiHttpHelper.body(), AliAuthInfo.class, callback);
    }

    /** Binds the Alipay account of authCode; the answer's user carries alipayUid. */
    public static void bindAlipay(String authCode, ResultCallback<LoginInfo> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("authCode", authCode);
        ApiHttpHelper.post("/app/withdraw/bindAlipay", body, LoginInfo.class, callback);
    }

    public static void transferGoods(String goodsUuid, ResultCallback<Boolean> callback) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("goodsUuid", goodsUuid);
        ApiHttpHelper.post("/app/withdraw/transfer", body, Boolean.class, callback);
    }
}
