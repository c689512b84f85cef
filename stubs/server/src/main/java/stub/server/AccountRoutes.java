// Stands in for the app's own routes of the app's API server: accounts, VIP goods and orders, praise reports, stickers, the wallet.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The routes of com.dx.wmx.http, all POST under /app with a JSON body that carries the caller's
 * token. State is in memory: users, the tokens they were given, the SMS codes sent (each also kept
 * in records "sms" as {phone, code}, where a test reads it as a user reads the SMS), orders (never
 * paid, records "orders"), feedback ("feedback"), weekly and style reports ("weekly", "style") and
 * withdrawals ("transfers"). An unknown token answers 404. Sticker images are served as PNG files
 * under /stick/img/.
 */
public final class AccountRoutes {
    public static final int UNKNOWN_TOKEN = 404;
    public static final int BAD_PHONE = 2001;
    public static final int BAD_CODE = 2002;
    public static final int CARRIER_TOKEN = 2003;
    public static final int BAD_WECHAT_CODE = 2004;
    public static final int TAKEN = 2005;
    public static final int UNKNOWN_GOODS = 2006;
    public static final int BAD_PAY_TYPE = 2007;
    public static final int BAD_RATING = 2008;
    public static final int NO_ALIPAY = 2009;
    public static final int WITHDRAW_REFUSED = 2010;

    static final long TOKEN_LIFE_MS = 30L * 24 * 3600 * 1000;
    static final int RESEND_SECONDS = 60;

    private static final Map<StubServer, AccountRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account. vipExpireTime in ms; VIP while it lies ahead. */
    public static final class User {
        public final int userId;
        public String phoneNum;
        public String openid;
        public String nickname;
        public boolean isVisitor;
        public long vipExpireTime;
        public String alipayUid;
        public int finishTaskCount;
        public int continueWithdrawDay;
        public double curYearTotalWithdraw;
        public double returnCash;
        long lastWithdrawDay = -1;

        User(int userId) {
            this.userId = userId;
        }

        public boolean isVip() {
            return vipExpireTime > System.currentTimeMillis();
        }
    }

    public final List<User> users = Collections.synchronizedList(new ArrayList<>());
    /** token -> user; a logout or a test removing a token makes it unknown. */
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it, until used. */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private final StubServer server;
    private final Gson gson = new Gson();

    private AccountRoutes(StubServer server) {
        this.server = server;
    }

    /** The account state of server. */
    public static AccountRoutes of(StubServer server) {
        return INSTANCES.get(server);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phoneNum)) return user;
        }
        return null;
    }

    static void install(StubServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        INSTANCES.put(server, routes);
        server.route("POST", "/app/user/sendCode", routes::sendCode);
        server.route("POST", "/app/user/login", routes::login);
        server.route("POST", "/app/user/bindPhone", routes::bindPhone);
        server.route("POST", "/app/user/loginByToken", call -> {
            throw new ApiCall.ApiError(CARRIER_TOKEN, "本机号码一键登录不可用，请使用验证码登录");
        });
        server.route("POST", "/app/user/wechat", routes::wechat);
        server.route("POST", "/app/user/visitor", routes::visitor);
        server.route("POST", "/app/user/logout", routes::logout);
        server.route("POST", "/app/user/heartbeat", routes::heartbeat);
        server.route("POST", "/app/goods/info", routes::goodsInfo);
        server.route("POST", "/app/order/doPay", routes::doPay);
        server.route("POST", "/app/praise/feedback", routes::feedback);
        server.route("POST", "/app/praise/weekly", call -> routes.report(call, "weekly"));
        server.route("POST", "/app/praise/style", call -> routes.report(call, "style"));
        server.route("POST", "/app/stick/list", call -> routes.stickers());
        server.route("POST", "/app/withdraw/finishTask", routes::finishTask);
        server.route("POST", "/app/withdraw/info", routes::withdrawInfo);
        server.route("POST", "/app/withdraw/aliAuth", routes::aliAuth);
        server.route("POST", "/app/withdraw/bindAlipay", routes::bindAlipay);
        server.route("POST", "/app/withdraw/transfer", routes::transfer);
        for (int[] sticker : STICKERS) {
            server.file("/stick/img/" + sticker[0] + ".png", "image/png", png(sticker[1]));
        }
    }

    // ---- accounts ----

    private Object sendCode(ApiCall call) throws ApiCall.ApiError {
        String phone = phone(body(call));
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        Map<String, Object> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("code", code);
        server.records("sms").add(sms);
        Map<String, Object> answer = new HashMap<>();
        answer.put("nextSendSecond", RESEND_SECONDS);
        answer.put("message", "验证码已发送");
        return answer;
    }

    private synchronized Object login(ApiCall call) throws ApiCall.ApiError {
        JsonObject body = body(call);
        String phone = phone(body);
        useCode(phone, text(body, "code"));
        User user = userByPhone(phone);
        if (user == null) {
            user = newUser();
            user.phoneNum = phone;
        }
        String openId = text(body, "openId");
        if (!openId.isEmpty() && user.openid == null && userByOpenid(openId) == null) {
            user.openid = openId;
            user.nickname = text(body, "nickname");
        }
        return loginInfo(user, issueToken(user), "登录成功");
    }

    /** Binds the phone to the token's account, or to the WeChat account of openId. */
    private synchronized Object bindPhone(ApiCall call) throws ApiCall.ApiError {
        JsonObject body = body(call);
        String phone = phone(body);
        User user = tokens.get(text(body, "token"));
        if (user == null && !text(body, "openId").isEmpty()) {
            user = userByOpenid(text(body, "openId"));
        }
        if (user == null) {
            throw new ApiCall.ApiError(UNKNOWN_TOKEN, "登录已失效，请重新登录");
        }
        User owner = userByPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiCall.ApiError(TAKEN, "该手机号已绑定其他账号");
        }
        useCode(phone, text(body, "code"));
        user.phoneNum = phone;
        user.isVisitor = false;
        String token = tokenOf(user);
        return loginInfo(user, token == null ? issueToken(user) : token, "绑定成功");
    }

    /**
     * WeChat's auth code names a WeChat user; here the code itself stands for that user (the same
     * code, the same openid). With a token, WeChat is bound to that account; without, the WeChat
     * account logs in, made on its first login.
     */
    private synchronized Object wechat(ApiCall call) throws ApiCall.ApiError {
        JsonObject body = body(call);
        String code = text(body, "code");
        if (code.isEmpty()) {
            throw new ApiCall.ApiError(BAD_WECHAT_CODE, "微信授权失败");
        }
        String openid = "o" + md5(code).substring(0, 27);
        User owner = userByOpenid(openid);
        String token = text(body, "token");
        if (!token.isEmpty()) {
            User user = tokens.get(token);
            if (user == null) {
                throw new ApiCall.ApiError(UNKNOWN_TOKEN, "登录已失效，请重新登录");
            }
            if (owner != null && owner != user) {
                throw new ApiCall.ApiError(TAKEN, "该微信已绑定其他账号");
            }
            user.openid = openid;
            user.nickname = "微信用户" + openid.substring(openid.length() - 4);
            return loginInfo(user, token, "绑定成功");
        }
        if (owner == null) {
            owner = newUser();
            owner.openid = openid;
            owner.nickname = "微信用户" + openid.substring(openid.length() - 4);
        }
        return loginInfo(owner, issueToken(owner), "登录成功");
    }

    private synchronized Object visitor(ApiCall call) throws ApiCall.ApiError {
        String deviceId = text(body(call), "deviceId");
        if (deviceId.isEmpty()) {
            deviceId = call.fields.getOrDefault("user_unique_id", "");
        }
        String name = "visitor_" + deviceId;
        User user = userByPhone(name);
        if (user == null) {
            user = newUser();
            user.phoneNum = name;
            user.isVisitor = true;
        }
        return loginInfo(user, issueToken(user), "");
    }

    private Object logout(ApiCall call) throws ApiCall.ApiError {
        user(call);
        tokens.remove(text(body(call), "token"));
        return true;
    }

    private Object heartbeat(ApiCall call) throws ApiCall.ApiError {
        Map<String, Object> answer = new HashMap<>();
        answer.put("sucess", true);
        answer.put("userInfo", userInfo(user(call)));
        return answer;
    }

    // ---- VIP goods and orders ----

    /** uuid, name, price, original price, tip; the first is chosen at first. */
    private static final String[][] VIP_GOODS = {
            {"vip_month", "月度会员", "19.9", "30", "首月特惠"},
            {"vip_quarter", "季度会员", "49.9", "90", ""},
            {"vip_year", "年度会员", "128", "360", "最划算"},
    };

    private Object goodsInfo(ApiCall call) {
        User user = tokens.get(text(body(call), "token"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] goods : VIP_GOODS) {
            Map<String, Object> item = new HashMap<>();
            item.put("goodsUuid", goods[0]);
            item.put("goodsName", goods[1]);
            item.put("price", Double.parseDouble(goods[2]));
            item.put("originPrice", goods[3]);
            item.put("tip", goods[4]);
            item.put("introduction", goods[1] + "，全部美颜特权");
            item.put("isSelect", list.isEmpty());
            list.add(item);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("goodsList", list);
        answer.put("isLogin", user != null && !user.isVisitor);
        answer.put("isVip", user != null && user.isVip());
        answer.put("showName", user == null ? "" : user.nickname != null ? user.nickname : user.phoneNum);
        return answer;
    }

    /** Makes the order and its pay request; the order stays unpaid (no payment reaches here). */
    private synchronized Object doPay(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        JsonObject body = body(call);
        String[] goods = null;
        for (String[] item : VIP_GOODS) {
            if (item[0].equals(text(body, "goodsUuid"))) goods = item;
        }
        if (goods == null) {
            throw new ApiCall.ApiError(UNKNOWN_GOODS, "商品不存在");
        }
        String payType = text(body, "payType");
        if (!payType.equals("0") && !payType.equals("1")) {
            throw new ApiCall.ApiError(BAD_PAY_TYPE, "不支持的支付方式");
        }
        List<Object> orders = server.records("orders");
        long id = 10001 + orders.size();
        String orderId = "WMX" + id;
        int amount = (int) Math.round(Double.parseDouble(goods[2]) * 100);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("type", "vip");
        order.put("name", goods[1]);
        order.put("id", id);
        order.put("num", 1);
        order.put("channel", payType.equals("0") ? "wechat" : "alipay");
        order.put("currency", "CNY");
        order.put("amount", amount);
        order.put("orderId", orderId);
        Map<String, Object> kept = new HashMap<>(order);
        kept.put("userId", user.userId);
        kept.put("goodsUuid", goods[0]);
        kept.put("paid", false);
        orders.add(kept);
        String payData;
        if (payType.equals("0")) {
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("appid", "YOUR_WX_APP_ID");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + orderId);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", md5(orderId).substring(0, 16));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", md5(orderId + req.get("noncestr")).toUpperCase());
            payData = gson.toJson(req);
        } else {
            payData = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + goods[2] + "&subject=" + goods[1];
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("type", payType);
        answer.put("orderData", gson.toJson(order));
        answer.put("payData", payData);
        return answer;
    }

    // ---- praise reports ----

    private Object feedback(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        JsonObject body = body(call);
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            throw new ApiCall.ApiError(BAD_RATING, "评分应为1到5星");
        }
        Map<String, Object> record = new HashMap<>();
        record.put("userId", user.userId);
        record.put("rating", rating);
        record.put("comment", text(body, "comment"));
        server.records("feedback").add(record);
        return true;
    }

    private Object report(ApiCall call, String name) throws ApiCall.ApiError {
        Map<String, Object> record = new HashMap<>();
        record.put("userId", user(call).userId);
        record.put("time", System.currentTimeMillis());
        server.records(name).add(record);
        return true;
    }

    // ---- stickers ----

    /** id, colour, parent (0 for a category). */
    private static final int[][] STICKERS = {
            {1, 0xFFFF8A80, 0}, {11, 0xFFFF5252, 1}, {12, 0xFFFF1744, 1}, {13, 0xFFD50000, 1},
            {2, 0xFF82B1FF, 0}, {21, 0xFF448AFF, 2}, {22, 0xFF2979FF, 2}, {23, 0xFF2962FF, 2},
    };

    private Object stickers() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (int[] sticker : STICKERS) {
            if (sticker[2] != 0) continue;
            Map<String, Object> category = sticker(sticker, "贴纸" + sticker[0]);
            category.put("nameEn", "sticker" + sticker[0]);
            List<Map<String, Object>> children = new ArrayList<>();
            for (int[] child : STICKERS) {
                if (child[2] == sticker[0]) children.add(sticker(child, "贴纸" + child[0]));
            }
            category.put("children", children);
            categories.add(category);
        }
        return categories;
    }

    private Map<String, Object> sticker(int[] sticker, String name) {
        String url = server.url() + "/stick/img/" + sticker[0] + ".png";
        Map<String, Object> item = new HashMap<>();
        item.put("id", sticker[0]);
        item.put("orderNum", sticker[0]);
        item.put("nameCn", name);
        item.put("parentId", sticker[2]);
        item.put("smallPicUrl", url);
        item.put("bigPicUrl", url);
        return item;
    }

    /** A 64x64 PNG of one colour. */
    private static byte[] png(int argb) {
        try {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(argb, true));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- wallet ----

    /** uuid, price, finished tasks needed, withdraw days in a row needed. */
    private static final String[][] WITHDRAW_GOODS = {
            {"cash_03", "0.3", "1", "0"},
            {"cash_1", "1", "3", "0"},
            {"cash_5", "5", "3", "3"},
    };

    private Object finishTask(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        synchronized (this) {
            user.finishTaskCount++;
        }
        return true;
    }

    private Object withdrawInfo(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] goods : WITHDRAW_GOODS) {
            Map<String, Object> item = new HashMap<>();
            item.put("goodsUuid", goods[0]);
            item.put("price", Double.parseDouble(goods[1]));
            item.put("finishTaskCount", Integer.parseInt(goods[2]));
            item.put("continueDay", Integer.parseInt(goods[3]));
            item.put("introduction", goods[1] + "元");
            item.put("tip", Integer.parseInt(goods[3]) > 0 ? "连续提现" + goods[3] + "天" : "");
            list.add(item);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("goodsList", list);
        answer.put("continueWithdrawDay", user.continueWithdrawDay);
        answer.put("curYearTotalWithdraw", user.curYearTotalWithdraw);
        answer.put("isCurDayWithdraw", withdrewToday(user));
        answer.put("returnCash", user.returnCash);
        answer.put("finishTaskCount", user.finishTaskCount);
        return answer;
    }

    private Object aliAuth(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        Map<String, Object> answer = new HashMap<>();
        answer.put("infoStr", "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get"
                + "&scope=kuaijie&target_id=" + user.userId + "_" + System.currentTimeMillis());
        return answer;
    }

    private synchronized Object bindAlipay(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        String authCode = text(body(call), "authCode");
        if (authCode.isEmpty()) {
            throw new ApiCall.ApiError(NO_ALIPAY, "支付宝授权失败");
        }
        user.alipayUid = "2088" + new java.math.BigInteger(md5(authCode), 16).toString().substring(0, 12);
        return loginInfo(user, text(body(call), "token"), "绑定成功");
    }

    private synchronized Object transfer(ApiCall call) throws ApiCall.ApiError {
        User user = user(call);
        String[] goods = null;
        for (String[] item : WITHDRAW_GOODS) {
            if (item[0].equals(text(body(call), "goodsUuid"))) goods = item;
        }
        if (goods == null) {
            throw new ApiCall.ApiError(UNKNOWN_GOODS, "商品不存在");
        }
        if (user.alipayUid == null) {
            throw new ApiCall.ApiError(NO_ALIPAY, "请先绑定支付宝");
        }
        if (withdrewToday(user)) {
            throw new ApiCall.ApiError(WITHDRAW_REFUSED, "今日已提现，请明天再来");
        }
        if (user.finishTaskCount < Integer.parseInt(goods[2])) {
            throw new ApiCall.ApiError(WITHDRAW_REFUSED, "完成" + goods[2] + "次任务后才可提现");
        }
        if (user.continueWithdrawDay < Integer.parseInt(goods[3])) {
            throw new ApiCall.ApiError(WITHDRAW_REFUSED, "需连续提现到达" + goods[3] + "天数才可提现");
        }
        long today = LocalDate.now().toEpochDay();
        user.continueWithdrawDay = user.lastWithdrawDay == today - 1 ? user.continueWithdrawDay + 1 : 1;
        user.lastWithdrawDay = today;
        user.finishTaskCount = 0;
        user.curYearTotalWithdraw += Double.parseDouble(goods[1]);
        Map<String, Object> record = new HashMap<>();
        record.put("userId", user.userId);
        record.put("alipayUid", user.alipayUid);
        record.put("goodsUuid", goods[0]);
        record.put("amount", Double.parseDouble(goods[1]));
        server.records("transfers").add(record);
        return true;
    }

    private static boolean withdrewToday(User user) {
        return user.lastWithdrawDay == LocalDate.now().toEpochDay();
    }

    // ---- helpers ----

    private static JsonObject body(ApiCall call) {
        return call.body == null || call.body.isEmpty() ? new JsonObject()
                : JsonParser.parseString(call.body).getAsJsonObject();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String phone(JsonObject body) throws ApiCall.ApiError {
        String phone = text(body, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiCall.ApiError(BAD_PHONE, "请输入正确的手机号");
        }
        return phone;
    }

    /** A code is good once: the last one sent to the phone. */
    private void useCode(String phone, String code) throws ApiCall.ApiError {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new ApiCall.ApiError(BAD_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    private User user(ApiCall call) throws ApiCall.ApiError {
        User user = tokens.get(text(body(call), "token"));
        if (user == null) {
            throw new ApiCall.ApiError(UNKNOWN_TOKEN, "登录已失效，请重新登录");
        }
        return user;
    }

    private User newUser() {
        User user = new User(users.size() + 1);
        users.add(user);
        return user;
    }

    private synchronized User userByOpenid(String openid) {
        for (User user : users) {
            if (openid.equals(user.openid)) return user;
        }
        return null;
    }

    private String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private String tokenOf(User user) {
        for (Map.Entry<String, User> entry : tokens.entrySet()) {
            if (entry.getValue() == user) return entry.getKey();
        }
        return null;
    }

    private Map<String, Object> loginInfo(User user, String token, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("token", token);
        answer.put("tokenExpireTime", System.currentTimeMillis() + TOKEN_LIFE_MS);
        answer.put("message", message);
        answer.put("userType", user.isVisitor ? 0 : 1);
        answer.put("userInfo", userInfo(user));
        return answer;
    }

    private static Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new HashMap<>();
        info.put("userId", user.userId);
        info.put("showUid", String.valueOf(100000 + user.userId));
        info.put("phoneNum", user.phoneNum);
        info.put("openid", user.openid);
        info.put("nickname", user.nickname);
        info.put("isVisitor", user.isVisitor);
        info.put("isBindPhone", user.phoneNum != null && !user.isVisitor);
        info.put("isVip", user.isVip());
        info.put("vipExpireTime", user.vipExpireTime);
        info.put("alipayUid", user.alipayUid);
        info.put("finishTaskCount", user.finishTaskCount);
        info.put("isCurDayWithdraw", withdrewToday(user));
        info.put("curYearTotalWithdraw", user.curYearTotalWithdraw);
        info.put("returnCash", user.returnCash);
        info.put("userType", user.isVisitor ? 0 : 1);
        return info;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
