// Stands in for the account routes of the app's API server: logins, verify codes, visitors, the heartbeat, weekly reports, stickers.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The account routes of com.dx.wmx.http (LoginApi, HeartBeatApi, PraiseApi's weekly reports,
 * StickApi; VipRoutes has the goods, orders, wallet and feedback), all POST under /app with a JSON
 * body that carries the caller's token. State is in memory: users, the tokens they were given and
 * the SMS codes sent (each also kept in records "sms" as {phone, code}, where a test reads it as a
 * user reads the SMS); the weekly and style reports are kept in "weekly" and "style". An unknown
 * token answers 404. While the user's offer of VipRoutes' goods runs, its user answers carry it
 * (detentionInfo, extUserInfoVo.detentionRemainSecond). Sticker images are served as PNG files
 * under /stick/img/.
 */
public final class AccountRoutes {
    public static final int UNKNOWN_TOKEN = 404;
    public static final int BAD_PHONE = 3001;
    public static final int BAD_CODE = 3002;
    public static final int CARRIER_TOKEN = 3003;
    public static final int BAD_WECHAT_CODE = 3004;
    public static final int TAKEN = 3005;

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
        /** When the offer VipRoutes' goods start began (the user's first look at them), 0 before. */
        public long offerStart;

        User(int userId) {
            this.userId = userId;
        }

        public boolean isVip() {
            return vipExpireTime > System.currentTimeMillis();
        }

        /** The offer's seconds left, 0 when none runs. */
        long offerRemainSecond() {
            return offerStart == 0 ? 0 : Math.max(0, VipRoutes.OFFER_SECONDS - (System.currentTimeMillis() - offerStart) / 1000);
        }
    }

    public final List<User> users = Collections.synchronizedList(new ArrayList<>());
    /** token -> user; a logout or a test removing a token makes it unknown. */
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it, until used. */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private final StubServer server;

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
        server.route("POST", "/app/praise/weekly", call -> routes.report(call, "weekly"));
        server.route("POST", "/app/praise/style", call -> routes.report(call, "style"));
        server.route("POST", "/app/stick/list", call -> routes.stickers());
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
        // WeChat's real auth codes are exchanged with WeChat's servers, work for one exchange only
        // and expire within minutes; this route accepts any non-empty code as often as it is sent,
        // and nothing expires.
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

    // ---- praise reports ----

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
        info.put("userType", user.isVisitor ? 0 : 1);
        long offer = user.offerRemainSecond();
        if (offer > 0) {
            // The running offer: its texts for the VIP page, its popup and the home screen.
            String amount = String.valueOf(VipRoutes.OFFER_DEDUCTION);
            Map<String, Object> detention = new HashMap<>();
            detention.put("deductionAmount", amount);
            detention.put("vipPageTips", "立减" + amount + "元");
            detention.put("vipPagePopup", "立减" + amount + "元 年度会员限时特惠");
            detention.put("home", "年度会员限时立减" + amount + "元");
            info.put("detentionInfo", detention);
            info.put("extUserInfoVo", Collections.singletonMap("detentionRemainSecond", offer));
        }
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
