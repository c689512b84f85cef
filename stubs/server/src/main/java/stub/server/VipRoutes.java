// Stands in for the VIP, pay and wallet routes of the app's API server: goods, orders (created, never paid), wallets and their tasks, feedback.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every call carries the user's token in its body, a token of AccountRoutes' users; the VIP goods
 * answer anyone, the others need a known token (else 404, the code the app treats as a lost login).
 * POST /app/goods/info: the goods on sale; a logged-in user's first look starts an hour's
 * discount on the year goods (deductionRemainSecond counts it down). POST /app/order/doPay {payType "0" WeChat | "1" Alipay,
 * goodsUuid}: creates an unpaid order, kept in "vip.orders", and answers the pay request for that
 * channel with the order's report data. An order turns paid only through paid(), the payment
 * provider's notice (a test plays the provider).
 * The wallet of a user: returned cash, tasks finished today, today's withdrawal, the year's total
 * and the bound Alipay account. POST /app/withdraw/info, /finishTask (at most 3 a day, each kept
 * in "wallet.tasks"),
 * /aliAuth, /bindAlipay {authCode}, /transfer {goodsUuid} (needs a bound account, 3 tasks, no
 * withdrawal today and enough cash). POST /app/praise/feedback {rating, comment}: kept in
 * "praise.feedback".
 */
public final class VipRoutes {
    /**
     * Serves the VIP, pay and wallet routes of one StubServer: install gives that server an empty
     * wallet map and registers the handlers. Each handler finds its user through AccountRoutes'
     * token map and makes a wallet on first use. Orders, tasks, transfers and feedback go into the
     * server's named record lists, and paid() later finds an order there by id to extend its
     * user's VIP.
     */
    static final int UNKNOWN_GOODS = 2001;
    static final int BAD_PAY_TYPE = 2002;
    static final int NO_ALIPAY = 2101;
    static final int TASKS_LEFT = 2102;
    static final int WITHDRAWN_TODAY = 2103;
    static final int NOT_ENOUGH_CASH = 2104;
    static final int NO_AUTH_CODE = 2105;
    static final int TASKS_PER_DAY = 3;
    static final String ALIPAY_APP_ID = "2021000000000000";

    /** A new wallet starts with this much returned cash. */
    static final double START_CASH = 10.0;
    static final long OFFER_SECONDS = 3600;
    static final int OFFER_DEDUCTION = 20;

    private static final class Wallet {
        double returnCash = START_CASH;
        int finishTaskCount;
        boolean withdrawnToday;
        double yearTotal;
        int continueDays;
        String alipayUid;
    }

    /** The wallets of each running server, by user id. */
    private static final Map<StubServer, Map<Integer, Wallet>> wallets = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicLong orderIds = new AtomicLong(1000);

    private VipRoutes() {
    }

    static void install(StubServer server) {
        wallets.put(server, new ConcurrentHashMap<>());
        server.route("POST", "/app/goods/info", VipRoutes::goods);
        server.route("POST", "/app/order/doPay", VipRoutes::doPay);
        server.route("POST", "/app/withdraw/info", call -> withdrawInfo(wallet(call)));
        server.route("POST", "/app/withdraw/finishTask", VipRoutes::finishTask);
        server.route("POST", "/app/withdraw/aliAuth", VipRoutes::aliAuth);
        server.route("POST", "/app/withdraw/bindAlipay", VipRoutes::bindAlipay);
        server.route("POST", "/app/withdraw/transfer", VipRoutes::transfer);
        server.route("POST", "/app/praise/feedback", VipRoutes::feedback);
    }

    private static JsonObject body(ApiCall call) {
        return call.body == null ? new JsonObject() : JsonParser.parseString(call.body).getAsJsonObject();
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String token(ApiCall call) {
        return string(body(call), "token");
    }

    /** The user of the call's token, or null. */
    private static AccountRoutes.User user(ApiCall call) {
        AccountRoutes accounts = AccountRoutes.of(call.server);
        return accounts == null ? null : accounts.tokens.get(token(call));
    }

    private static Wallet wallet(ApiCall call) throws ApiCall.ApiError {
        AccountRoutes.User user = user(call);
        if (user == null) {
            throw new ApiCall.ApiError(AccountRoutes.UNKNOWN_TOKEN, "请先登录");
        }
        return wallets.get(call.server).computeIfAbsent(user.userId, k -> new Wallet());
    }

    /** The goods on sale: uuid, name, price, original price, tip, introduction. */
    private static List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(goods("vip-month", "月度会员", 19.9, "39.9", "", "30天会员"));
        list.add(goods("vip-year", "年度会员", 98.0, "298", "限时特惠", "365天会员"));
        list.add(goods("vip-life", "永久会员", 168.0, "498", "", "永久有效"));
        return list;
    }

    private static Map<String, Object> goods(String uuid, String name, double price, String originPrice, String tip,
                                             String introduction) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsUuid", uuid);
        goods.put("goodsName", name);
        goods.put("price", price);
        goods.put("originPrice", originPrice);
        goods.put("tip", tip);
        goods.put("introduction", introduction);
        goods.put("deductionRemainSecond", 0);
        return goods;
    }

    private static Object goods(ApiCall call) throws ApiCall.ApiError {
        List<Map<String, Object>> goodsList = catalogue();
        AccountRoutes.User owner = user(call);
        if (owner != null && !owner.isVisitor) {
            if (owner.offerStart == 0) {
                owner.offerStart = System.currentTimeMillis();
            }
            long remain = owner.offerRemainSecond();
            if (remain > 0) {
                Map<String, Object> year = goodsList.get(1);
                year.put("deductionRemainSecond", remain);
                year.put("deductionAmount", OFFER_DEDUCTION);
                year.put("detentionTip", "立减" + OFFER_DEDUCTION + "元");
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("goodsList", goodsList);
        answer.put("isLogin", owner != null && !owner.isVisitor);
        answer.put("isVip", owner != null && owner.isVip());
        return answer;
    }

    private static Object doPay(ApiCall call) throws ApiCall.ApiError {
        wallet(call);
        JsonObject body = body(call);
        String payType = string(body, "payType");
        if (!payType.equals("0") && !payType.equals("1")) {
            throw new ApiCall.ApiError(BAD_PAY_TYPE, "unknown pay type: " + payType);
        }
        String uuid = string(body, "goodsUuid");
        Map<String, Object> goods = null;
        for (Map<String, Object> item : catalogue()) {
            if (item.get("goodsUuid").equals(uuid)) {
                goods = item;
            }
        }
        if (goods == null) {
            throw new ApiCall.ApiError(UNKNOWN_GOODS, "unknown goods: " + uuid);
        }
        long id = orderIds.incrementAndGet();
        String orderId = "WMX" + id;
        double price = (Double) goods.get("price");
        int cents = (int) Math.round(price * 100);
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", orderId);
        order.put("token", token(call));
        order.put("goodsUuid", uuid);
        order.put("payType", payType);
        order.put("amount", cents);
        order.put("status", "UNPAID");
        call.server.records("vip.orders").add(order);

        JsonObject orderData = new JsonObject();
        orderData.addProperty("type", "vip");
        orderData.addProperty("name", (String) goods.get("goodsName"));
        orderData.addProperty("id", id);
        orderData.addProperty("num", 1);
        orderData.addProperty("channel", payType.equals("0") ? "wechat" : "alipay");
        orderData.addProperty("currency", "¥");
        orderData.addProperty("amount", (int) Math.round(price));
        orderData.addProperty("orderId", orderId);

        Map<String, Object> answer = new HashMap<>();
        answer.put("type", payType);
        answer.put("orderData", orderData.toString());
        answer.put("payData", payType.equals("0") ? weChatPayRequest(orderId) : alipayOrder(orderId, price, goods));
        return answer;
    }

    /** The payment provider's notice: orderId is paid; its user's VIP grows by the goods' term. */
    @SuppressWarnings("unchecked")
    public static void paid(StubServer server, String orderId) {
        for (Object record : server.records("vip.orders")) {
            Map<String, Object> order = (Map<String, Object>) record;
            if (orderId.equals(order.get("orderId"))) {
                order.put("status", "PAID");
                AccountRoutes.User user = AccountRoutes.of(server).tokens.get(order.get("token"));
                String uuid = (String) order.get("goodsUuid");
                long days = uuid.equals("vip-month") ? 30 : uuid.equals("vip-year") ? 365 : 36500;
                user.vipExpireTime = Math.max(user.vipExpireTime, System.currentTimeMillis()) + days * 24 * 3600 * 1000;
            }
        }
    }

    /** The fields of WeChat's pay request for orderId. */
    private static String weChatPayRequest(String orderId) {
        JsonObject req = new JsonObject();
        req.addProperty("appid", "YOUR_WX_APP_ID");
        req.addProperty("partnerid", "1900000109");
        req.addProperty("prepayid", "wx" + orderId);
        req.addProperty("package", "Sign=WXPay");
        req.addProperty("noncestr", Long.toHexString(orderId.hashCode() & 0xffffffffL));
        req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Unlike WeChat Pay, whose sign is a digest made with the merchant's key, this sign is
        // only the hash code of the other fields' JSON text, so a real WeChat SDK would not accept
        // it.
        req.addProperty("sign", Integer.toHexString(req.toString().hashCode()));
        return req.toString();
    }

    /** Alipay's order string for orderId. */
    private static String alipayOrder(String orderId, double price, Map<String, Object> goods) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderId);
        biz.addProperty("total_amount", String.format(java.util.Locale.ROOT, "%.2f", price));
        biz.addProperty("subject", (String) goods.get("goodsName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // Unlike a real Alipay order string, this one carries no sign or timestamp, and its
        // biz_content is not URL-encoded.
        return "app_id=" + ALIPAY_APP_ID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&version=1.0";
    }

    private static Object withdrawInfo(Wallet wallet) {
        List<Map<String, Object>> goods = new ArrayList<>();
        goods.add(withdrawGoods("cash-1", 1.0, 0, "新人专享"));
        goods.add(withdrawGoods("cash-3", 3.0, 3, "连续3天"));
        goods.add(withdrawGoods("cash-5", 5.0, 7, "连续7天"));
        Map<String, Object> answer = new HashMap<>();
        answer.put("goodsList", goods);
        answer.put("returnCash", wallet.returnCash);
        answer.put("finishTaskCount", wallet.finishTaskCount);
        answer.put("isCurDayWithdraw", wallet.withdrawnToday);
        answer.put("curYearTotalWithdraw", wallet.yearTotal);
        answer.put("continueWithdrawDay", wallet.continueDays);
        return answer;
    }

    private static Map<String, Object> withdrawGoods(String uuid, double price, int continueDay, String tip) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsUuid", uuid);
        goods.put("price", price);
        goods.put("continueDay", continueDay);
        goods.put("tip", tip);
        goods.put("introduction", continueDay == 0 ? "每日可提" : "连续提现" + continueDay + "天");
        return goods;
    }

    /** True while a task of today was left; the fourth and later answer false. */
    private static Object finishTask(ApiCall call) throws ApiCall.ApiError {
        Wallet wallet = wallet(call);
        if (wallet.finishTaskCount >= TASKS_PER_DAY) {
            return false;
        }
        wallet.finishTaskCount++;
        Map<String, Object> record = new HashMap<>();
        record.put("token", token(call));
        record.put("count", wallet.finishTaskCount);
        call.server.records("wallet.tasks").add(record);
        return true;
    }

    private static Object aliAuth(ApiCall call) throws ApiCall.ApiError {
        wallet(call);
        Map<String, Object> answer = new HashMap<>();
        answer.put("infoStr", "apiname=com.alipay.account.auth&app_id=" + ALIPAY_APP_ID
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&target_id=" + Integer.toHexString(token(call).hashCode()));
        return answer;
    }

    /** Binds the account the auth code stands for; the answer is a login answer whose user carries it. */
    private static Object bindAlipay(ApiCall call) throws ApiCall.ApiError {
        Wallet wallet = wallet(call);
        String authCode = string(body(call), "authCode");
        if (authCode.isEmpty()) {
            throw new ApiCall.ApiError(NO_AUTH_CODE, "支付宝授权失败");
        }
        wallet.alipayUid = "2088" + String.format("%012d", Math.abs((long) authCode.hashCode()) % 1000000000000L);
        Map<String, Object> user = new HashMap<>();
        user.put("alipayUid", wallet.alipayUid);
        Map<String, Object> answer = new HashMap<>();
        answer.put("token", token(call));
        answer.put("userInfo", user);
        return answer;
    }

    private static Object transfer(ApiCall call) throws ApiCall.ApiError {
        Wallet wallet = wallet(call);
        if (wallet.alipayUid == null) {
            throw new ApiCall.ApiError(NO_ALIPAY, "请先绑定支付宝");
        }
        if (wallet.finishTaskCount < TASKS_PER_DAY) {
            throw new ApiCall.ApiError(TASKS_LEFT, "完成任务后才可提现");
        }
        if (wallet.withdrawnToday) {
            throw new ApiCall.ApiError(WITHDRAWN_TODAY, "今天已经提现过了");
        }
        String uuid = string(body(call), "goodsUuid");
        double price = uuid.equals("cash-1") ? 1.0 : uuid.equals("cash-3") ? 3.0 : uuid.equals("cash-5") ? 5.0 : -1;
        if (price < 0) {
            throw new ApiCall.ApiError(UNKNOWN_GOODS, "unknown goods: " + uuid);
        }
        if (wallet.returnCash < price) {
            throw new ApiCall.ApiError(NOT_ENOUGH_CASH, "余额不足");
        }
        wallet.returnCash -= price;
        wallet.yearTotal += price;
        wallet.withdrawnToday = true;
        wallet.continueDays++;
        Map<String, Object> record = new HashMap<>();
        record.put("token", token(call));
        record.put("alipayUid", wallet.alipayUid);
        record.put("amount", price);
        call.server.records("wallet.transfers").add(record);
        return true;
    }

    private static Object feedback(ApiCall call) {
        JsonObject body = body(call);
        Map<String, Object> record = new HashMap<>();
        record.put("token", token(call));
        record.put("rating", body.has("rating") ? body.get("rating").getAsInt() : 0);
        record.put("comment", string(body, "comment"));
        call.server.records("praise.feedback").add(record);
        return true;
    }
}
