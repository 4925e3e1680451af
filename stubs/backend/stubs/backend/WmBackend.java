// Stand-in for the app's backend (user/*, app-customer-web/*, user-center-web/*, gj_app/*): an HTTP server on this
// machine that keeps each user's account by login token. Every answer is HTTP 200 with {code, message, success, data}.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class WmBackend {
    static final int COINS_PER_YUAN = 10000;
    static final double[] PRODUCT_AMOUNTS = {0.3, 1, 5, 10, 50, 100};
    /** The product codes the withdraw screen sends for those amounts. */
    static final int[] PRODUCT_CODES = {1, 9, 2, 10, 4, 6};
    static final int[] SIGN_REWARDS = {1000, 1500, 2000, 2500, 3000, 3500, 5000};
    static final int AD_REWARD = 300, AD_SUBSIDY = 100, MEDAL_AWARD = 2000, INVITE_SHARE_PERCENT = 10;
    /** New users get this many direct payouts of the first product after rewards (no userAccountType in doCash). */
    static final int REWARD_CASH_TIMES = 3;
    static final Gson GSON = new Gson();

    static class User {
        final String id, token;
        String deviceId, wxOpenid = "", nick, pic = "", inviteCode, lastSignDay = "", dailyDay = "", viewAwardDay = "", unlockAwardDay = "";
        int coin, totalCoin, inviteCoin, signDays, riskLevel, useDays = 1, adVideos, movieViews, movieUnlocks, boxUnlocks, rewardCashUsed, inviteCashUsed;
        long nextBoxTime;
        boolean bindWx, bindZfb, realName, vip, boughtMember, firstAwardTaken;
        int yzhSignStatus, inviteLevel;
        User inviter;
        final List<User> friends = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>(), incomes = new ArrayList<>(), commissions = new ArrayList<>(), inviteCash = new ArrayList<>();
        final Map<Integer, Integer> withdrawn = new HashMap<>();
        final java.util.Set<Object> medalsClaimed = new java.util.HashSet<>();
        final String created = today();

        User(String id) {
            this.id = id;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.nick = "用户" + id;
            this.inviteCode = "W" + id;
        }
    }

    final Map<String, User> byToken = new HashMap<>(), byDevice = new HashMap<>(), byInviteCode = new HashMap<>();
    final Map<String, Boolean> riskyDevices = new HashMap<>();
    public final List<String> feedback = new ArrayList<>();
    final AtomicLong ids = new AtomicLong(10000), orderIds = new AtomicLong(1);
    final Map<String, Map<String, Object>> scripted = new HashMap<>();
    final HttpServer server;

    WmBackend(HttpServer server) {
        this.server = server;
    }

    public static WmBackend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        WmBackend backend = new WmBackend(server);
        server.createContext("/", backend::handle);
        server.createContext("/ip", backend::ip);
        server.createContext("/invite/", backend::poster);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The next request to [path] gets this answer instead of the usual one, as the real server answers a fault or a notice. */
    public synchronized void answerNext(String path, int code, String message, Object data) {
        scripted.put(path, obj("code", code, "message", message, "success", code == 200, "data", data));
    }

    /** Stands in for the public-IP services too: the caller's address as plain text. */
    private void ip(HttpExchange ex) throws IOException {
        byte[] out = ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The invite poster of user/v1/invite/poster: a PNG of the QR code of the user's invite link; other paths as usual. */
    private void poster(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), code = path.substring("/invite/".length()).replaceFirst("\\.png$", "");
        boolean known;
        synchronized (this) {
            known = byInviteCode.containsKey(code);
        }
        if (!path.endsWith(".png") || !known) {
            handle(ex);
            return;
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode("http://127.0.0.1:" + port() + "/invite/" + code, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(qr.getWidth(), qr.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < qr.getWidth(); x++)
                for (int y = 0; y < qr.getHeight(); y++) image.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
        if (Boolean.getBoolean("wm.backend.log")) System.out.println("backend: " + ex.getRequestURI() + " -> png");
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WmBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port() + "/");
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String rmb(int coins) {
        return String.format("%.2f", coins / (double) COINS_PER_YUAN);
    }

    /** An answer that is not code 200. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject body = body(ex.getRequestBody());
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                reply = scripted.remove(path);
                if (reply == null) reply = obj("code", 200, "message", "ok", "success", true, "data", route(path, q, body, token));
            }
        } catch (Fail f) {
            reply = obj("code", f.code, "message", f.getMessage(), "success", false, "data", null);
        } catch (RuntimeException e) {
            reply = obj("code", 500, "message", String.valueOf(e), "success", false, "data", null);
        }
        if (Boolean.getBoolean("wm.backend.log")) System.out.println("backend: " + ex.getRequestURI() + " -> " + reply.get("code"));
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), decode(p.substring(i + 1)));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject body(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        String s = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject b, String k) {
        return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsString() : "";
    }

    static int num(JsonObject b, String k, int def) {
        try {
            return b.has(k) ? (int) Math.round(b.get(k).getAsDouble()) : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    User user(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Fail(501, "登录已失效");
        return u;
    }

    User newUser(String device) {
        User u = new User(String.valueOf(ids.incrementAndGet()));
        u.deviceId = device;
        byToken.put(u.token, u);
        byInviteCode.put(u.inviteCode, u);
        if (device != null && !device.isEmpty()) byDevice.put(device, u);
        return u;
    }

    /** Coins earned: the user's balance grows and the inviter gets a share as invite income. */
    void earn(User u, int coins, String what) {
        u.coin += coins;
        u.totalCoin += coins;
        u.incomes.add(0, obj("productName", what, "productValue", coins, "payTime", now(), "actCd", "COIN"));
        if (u.inviter != null) {
            int share = coins * INVITE_SHARE_PERCENT / 100;
            if (share > 0) {
                u.inviter.inviteCoin += share;
                u.inviter.commissions.add(0, obj("payTime", now(), "value", share, "headImgUrl", u.pic, "nickName", u.nick, "productId", what));
                u.inviter.inviteCash.add(0, obj("payTime", now(), "value", share / (double) COINS_PER_YUAN));
            }
        }
    }

    Object route(String path, Map<String, String> q, JsonObject b, String token) {
        switch (path) {
            // ---- configuration and notices, no login needed
            case "/app-customer-web/config-info/get-by-config-key": {
                String key = q.getOrDefault("configKey", "");
                Object value;
                switch (key) {
                    case "retain_unlock_episodes": value = 5; break;
                    case "group_chat_key": value = GSON.toJson(obj("qqKey", "stand-in-group-key")); break;
                    case "invite_share_domain": value = "http://127.0.0.1:" + port() + "/invite/"; break;
                    case "customer_service_qq_no": value = "10000"; break;
                    default: value = "";
                }
                return obj("configKey", key, "configValue", value);
            }
            case "/app-customer-web/channel-switch/select-channel-switch":
                return obj("appSource", q.get("appSource"), "channel", q.get("channel"), "appVersion", q.get("appVersion"));
            case "/user-center-web/notice/display":
                return obj("id", "0", "content", "", "status", "FALSE", "displayCnt", 0, "autoCloseTime", 0);
            case "/app-customer-web/app-update-log/latest":
                return obj("appVersion", 108, "content", "", "apkUrl", "", "force", false);
            case "/gj_app/v1/protocol/config/getConfig": {
                List<Object> pages = new ArrayList<>();
                for (String id : new String[]{"user_agreement", "privacy_agreement"})
                    pages.add(obj("id", id, "content", "http://127.0.0.1:" + port() + "/protocol/" + id + ".html"));
                return pages;
            }
            case "/gj_app/v1/feedback/add.json":
                feedback.add(b.toString());
                return "ok";
            case "/user/v1/adConfig/adFrequencyConfig":
                return obj("openAppKpCnt", 5, "taskSwitchKpRate", 50, "cpMinInterval", 10, "cpMaxInterval", 100, "xxlMinInterval", 10,
                        "xxlMaxInterval", 100, "bannerMinInterval", 10, "bannerMaxInterval", 100);
            // ---- login
            case "/user/v1/loginById": {
                String device = str(b, "deviceId") + "|" + str(b, "fid");
                User u = byDevice.containsKey(device) ? byDevice.get(device) : newUser(device);
                if (riskyDevices.getOrDefault(str(b, "fid"), false)) throw new Fail(5002, "该用户已被禁用");
                return obj("token", u.token, "useDays", u.useDays, "payModel", 1, "userId", u.id, "wxOpenid", u.wxOpenid);
            }
            case "/user/v1/loginByWx": {
                String code = str(b, "code");
                if (code.isEmpty()) throw new Fail(-1, "code为空");
                String device = "wx|" + code;
                User u = byDevice.containsKey(device) ? byDevice.get(device) : newUser(device);
                u.bindWx = true;
                u.wxOpenid = "openid-" + code;
                bindInviter(u, str(b, "inviteCode"));
                return obj("token", u.token, "useDays", u.useDays, "userId", u.id);
            }
            case "/user/v1/token":
                return token != null && byToken.containsKey(token) ? "true" : tokenUnknown();
            default:
        }
        User u = user(token);
        switch (path) {
            // ---- account
            case "/user/v1/account/getUserAccount": {
                List<Object> others = new ArrayList<>();
                others.add(obj("accountType", "VIP", "coin", 0, "deadlineTime", "", "vip", u.vip));
                return obj("coin", u.coin, "coinRMB", rmb(u.coin), "cashCoin", u.coin, "cashCoinRmb", u.coin / (float) COINS_PER_YUAN,
                        "totalCoin", u.coin, "totalCoinRmb", u.coin / (float) COINS_PER_YUAN, "bindWx", u.bindWx,
                        "isBindZfb", u.bindZfb, "yzhSignStatus", u.yzhSignStatus, "nick", u.nick, "pic", u.pic, "otherAccounts", others,
                        "rewardWithdrawal", u.rewardCashUsed < REWARD_CASH_TIMES, "rewardWithdrawalCode", 1,
                        "rewardWithdrawalAmount", (float) PRODUCT_AMOUNTS[0], "rewardWithdrawalCnt", REWARD_CASH_TIMES,
                        "rewardWithdrawalUseCnt", u.rewardCashUsed, "hfbfAuth", u.bindWx ? 1 : 0);
            }
            case "/user/v1/bindWx": {
                if (str(b, "code").isEmpty()) throw new Fail(5003, "授权失败");
                u.bindWx = true;
                u.wxOpenid = "openid-" + str(b, "code");
                return obj("nick", u.nick, "pic", u.pic);
            }
            case "/user/v1/bindZfb":
            case "/user/v1/bindAlipayAccounte":
                u.bindZfb = true;
                return true;
            case "/user/v1/bindAlipayAccount":
                u.yzhSignStatus = 0;
                return true;
            case "/user/v1/getHfbfOauthConfig":
                return obj("isAuth", u.bindWx ? 1 : 0, "hfAppid", "", "ghId", "", "path", "", "query", "");
            case "/user/v1/yzh/userSignContract":
                return obj("url", "http://127.0.0.1:" + port() + "/contract/" + u.id, "title", "签约");
            case "/user/v1/yzh/userSign":
            case "/user/v1/realNameAuth": {
                String name = str(b, "realName").isEmpty() ? str(b, "name") : str(b, "realName");
                String idCard = str(b, "idCard").isEmpty() ? str(b, "idcard") : str(b, "idCard");
                if (name.isEmpty() || idCard.isEmpty()) throw new Fail(-1, "实名信息不完整");
                u.realName = true;
                if (path.endsWith("userSign")) u.yzhSignStatus = 1;
                return true;
            }
            case "/user/v1/mobPush/mobRegistrationId":
                return !str(b, "registrationId").isEmpty();
            // ---- sign-in
            case "/user//v1/task/getSignRewardList":
                return obj("dayCount", u.signDays, "signed", today().equals(u.lastSignDay), "day", u.signDays % 7);
            case "/user//v1/task/doSign": {
                if (today().equals(u.lastSignDay)) throw new Fail(-1, "今日已签到");
                boolean consecutive = LocalDate.now().minusDays(1).toString().equals(u.lastSignDay);
                u.signDays = consecutive ? u.signDays + 1 : 1;
                u.lastSignDay = today();
                int reward = SIGN_REWARDS[(u.signDays - 1) % 7], subsidy = b.has("transId") ? reward / 2 : 0;
                earn(u, reward + subsidy, "签到");
                return obj("coin", u.coin, "dayCount", u.signDays, "coinRMB", rmb(u.coin),
                        "signReward", obj("rewardInt", reward + subsidy, "rewardType", 1, "normalCoin", reward, "subsidyCoin", subsidy));
            }
            // ---- daily tasks
            case "/user/v1/task/lifeCycle":
                return obj("lifeCycle", !LocalDate.parse(u.created).isBefore(LocalDate.now().minusDays(6))); // the new user's first week
            case "/user//v1/task/daily":
                // an award field is the amount paid today, 0 while it can still be claimed
                return obj("firstAward", u.firstAwardTaken ? 1 : 0, "dailyAward", today().equals(u.dailyDay) ? 2000L : 0L, "cyclePayProductPrice", "9.90", "defaultProductPrice", "1.00",
                        "openPayBack", false, "payBackShow", false, "payBackProductCode", "001", "movieViewNumber", u.movieViews,
                        "requireMovieViewNumber", 10, "movieViewAward", today().equals(u.viewAwardDay) ? 3000L : 0L, "movieUnlockNumber", u.movieUnlocks,
                        "requireMovieUnlockNumber", 15, "movieUnlockAward", today().equals(u.unlockAwardDay) ? 3000 : 0, "boxUnlockNumber", u.boxUnlocks, "boxUnlockAward", u.nextBoxTime, "requireBoxUnlockNumber", 6,
                        "boxAllUnlockAward", 10000L, "maxAdVideoNumber", 50, "adVideoNumber", u.adVideos, "videoNumber", u.movieViews,
                        "notReceivedMedalCount", medalsNotClaimed(u));
            case "/user/v1/task/done": {
                String type = str(b, "rewardType");
                int award;
                Map<String, Object> medal = medals(u).stream().filter(m -> type.equals(String.valueOf(m.get("id")))).findFirst().orElse(null);
                if (medal != null) { // a medal's claim, after its reward ad: once, and only once reached
                    if ((int) medal.get("status") != 1) throw new Fail(5003, (int) medal.get("status") == 0 ? "任务未完成" : "已领取");
                    u.medalsClaimed.add(medal.get("id"));
                    award = MEDAL_AWARD;
                } else switch (type) {
                    case "1": award = u.firstAwardTaken ? 0 : 5000; u.firstAwardTaken = true; break;
                    case "1014": u.boxUnlocks++; u.nextBoxTime = System.currentTimeMillis() + 10 * 60_000L; award = 1000; break;
                    case "1115": u.movieUnlocks++; award = 1000; break;
                    case "daily": award = claimOnce(u.dailyDay, 0, 0, 2000); u.dailyDay = today(); break;
                    case "1011": award = claimOnce(u.viewAwardDay, u.movieViews, 10, 3000); u.viewAwardDay = today(); break;
                    case "1012": award = claimOnce(u.unlockAwardDay, u.movieUnlocks, 15, 3000); u.unlockAwardDay = today(); break;
                    default: u.movieViews++; award = 500;
                }
                int subsidy = b.has("ecpm") ? AD_SUBSIDY : 0;
                earn(u, award + subsidy, medal != null ? "勋章" + medal.get("name") : "任务" + type);
                return obj("awardCoin", award + subsidy, "normalCoin", award, "subsidyCoin", subsidy, "coin", u.coin,
                        "coinRMB", u.coin / (float) COINS_PER_YUAN);
            }
            case "/user/v1/task/estimateRewardCoin":
                return obj("rewardVideoAdCoin", AD_REWARD, "subsidyCoin", AD_SUBSIDY);
            // ---- ads
            case "/user/v1/report/adReport":
            case "/user/v1/report/rewardAdReport": {
                u.adVideos++;
                earn(u, AD_REWARD + AD_SUBSIDY, "广告奖励");
                return obj("rewardVideoAdCoinFinal", AD_REWARD, "subsidyCoinFinal", AD_SUBSIDY);
            }
            case "/user/v1/firstAd/report":
                return String.valueOf(!str(b, "ecpm").isEmpty());
            case "/user/v1/adLoadCheck":
                if (riskyDevices.getOrDefault(str(b, "fid"), false)) throw new Fail(5000, "设备异常");
                return "true";
            case "/user/v1/risk/device":
                return riskyDevices.getOrDefault(str(b, "fid"), false);
            case "/user/v1/risk/riskDevice/report": {
                u.riskLevel = num(b, "riskLevel", 0);
                boolean risky = u.riskLevel >= 3;
                riskyDevices.put(str(b, "fid"), risky);
                return String.valueOf(risky);
            }
            case "/user/v1/risk/riskAdPlatform": {
                List<Object> limits = new ArrayList<>();
                if (riskyDevices.getOrDefault(q.getOrDefault("fid", ""), false))
                    limits.add(obj("fid", q.get("fid"), "adPlatform", 1, "limitCnt", 0, "limitEndTime", System.currentTimeMillis() + 3600_000L));
                return limits;
            }
            case "/user//v1/step/getBarrageLibrary": {
                List<Object> list = new ArrayList<>();
                for (User o : byToken.values())
                    for (Map<String, Object> order : o.orders) list.add(obj("nick", o.nick, "barrageValue", order.get("amount"), "pic", o.pic));
                return obj("dataList", list);
            }
            // ---- withdrawal
            case "/user/v1/withdrawal/product-list":
                return products();
            case "/user/v1/withdrawal/numberOfLimit": {
                List<Object> numbers = new ArrayList<>();
                for (int i = 0; i < PRODUCT_AMOUNTS.length; i++) numbers.add(obj("code", PRODUCT_CODES[i], "count", u.withdrawn.getOrDefault(PRODUCT_CODES[i], 0)));
                return obj("withdrawalProductNumbers", numbers);
            }
            case "/user/v1/withdrawal/inviteWithdrawalProduct":
                return obj("cnt", Math.max(0, u.friends.size() - u.inviteCashUsed), "productList", products());
            case "/user/v1/withdrawal/doCash": {
                int code = num(b, "productCode", num(b, "code", 1)), p = product(code);
                if (p < 0) throw new Fail(5003, "提现档位不存在");
                int cost = (int) Math.round(PRODUCT_AMOUNTS[p] * COINS_PER_YUAN);
                boolean reward = !b.has("userAccountType"), invite = "INVITE_CASH_COIN".equals(str(b, "userAccountType"));
                if (reward && u.rewardCashUsed >= REWARD_CASH_TIMES) throw new Fail(5003, "直接打款次数已用完");
                if (invite && u.inviteCashUsed >= u.friends.size()) throw new Fail(5003, "提现次数不足");
                if (reward ? !("YZH".equals(str(b, "thirdPay")) ? u.yzhSignStatus == 1 : u.bindWx) : !u.bindWx && !u.bindZfb)
                    throw new Fail(5003, "请先绑定提现账户");
                if ((invite ? u.inviteCoin : u.coin) < cost) throw new Fail(5003, "金币不足");
                if (reward) u.rewardCashUsed++;
                boolean needAuth = !u.realName && p >= 2;
                long id = orderIds.getAndIncrement();
                if (!needAuth && invite) {
                    u.inviteCoin -= cost;
                    u.inviteCashUsed++;
                    u.inviteCash.add(0, obj("payTime", now(), "value", -PRODUCT_AMOUNTS[p]));
                } else if (!needAuth) u.coin -= cost;
                u.withdrawn.merge(code, 1, Integer::sum);
                u.orders.add(0, obj("id", id, "amount", String.format("%.2f", PRODUCT_AMOUNTS[p]), "applyTime", now(),
                        "status", needAuth ? 2 : reward ? 4 : 1, "remark", needAuth ? "需实名认证" : "提现成功", "withdrawType", invite ? 1 : 0));
                return obj("status", needAuth ? 2 : 1, "needRealNameAuth", needAuth, "orderId", id, "remark", needAuth ? "需实名认证" : "");
            }
            case "/user/v1/withdrawal/orderInfo": {
                long id = Long.parseLong(q.getOrDefault("orderId", "0"));
                for (Map<String, Object> o : u.orders)
                    if (((Long) o.get("id")) == id) {
                        Object status = o.get("status");
                        if (Integer.valueOf(4).equals(status)) o.put("status", 1); // a direct payout is paying on the first query
                        return obj("id", id, "status", status, "remark", o.get("remark"));
                    }
                throw new Fail(5003, "订单不存在");
            }
            case "/user/v1/withdrawal/list": { // withdrawType 1: the invite account's withdrawals, else the coin account's
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> o : u.orders) if (o.get("withdrawType").equals(num(b, "withdrawType", 0))) list.add(o);
                return list;
            }
            case "/user/v1/recharge/list":
                return obj("records", page(u.incomes, b));
            // ---- membership
            case "/user/v1/product/list": {
                List<Object> list = new ArrayList<>();
                list.add(obj("id", "001", "name", "会员月卡", "describe", "30天免广告看剧", "showPrice", "9.90", "tags", "",
                        "itemRule", obj("type", "VIP", "defaultProduct", "001", "firstRecharge", !u.boughtMember, "vipDays", 30, "cyclePay", true), "isSelect", true));
                return obj("productList", list);
            }
            case "/user/v1/product/buy":
                return obj("payData", "stand-in-order-" + u.id + "-" + str(b, "productCode"), "outTradeNo", "T" + orderIds.getAndIncrement());
            case "/user/v1/product/hasBuy":
                return u.boughtMember;
            // ---- invites
            case "/user/v1/invite/bind":
                return bindInviter(u, str(b, "inviteCode"));
            case "/user/v1/invite/myPageData": {
                List<Object> users = new ArrayList<>();
                for (User f : u.friends) users.add(obj("headImgUrl", f.pic, "nickName", f.nick, "inviteTime", f.created,
                        "awardCoin", f.totalCoin * INVITE_SHARE_PERCENT / 100, "awardCoinRMB", rmb(f.totalCoin * INVITE_SHARE_PERCENT / 100)));
                Map<String, Integer> days = new LinkedHashMap<>();
                for (Map<String, Object> c : u.commissions) days.merge(((String) c.get("payTime")).substring(0, 10), (Integer) c.get("value"), Integer::sum);
                List<Object> dayList = new ArrayList<>();
                days.forEach((day, coin) -> dayList.add(obj("day", day, "totalCoin", coin)));
                return obj("inviteCode", u.inviteCode, "totalCoin", String.valueOf(u.inviteCoin), "totalCoinRMB", rmb(u.inviteCoin),
                        "inviteDayAwardCoinList", dayList, "inviteUserList", users);
            }
            case "/user/v1/invite/poster":
                return "http://127.0.0.1:" + port() + "/invite/" + u.inviteCode + ".png";
            case "/user/v1/invite/myInviteData": {
                List<Object> tasks = new ArrayList<>();
                tasks.add(obj("name", "邀请好友", "taskDesc", "好友首次提现", "rewardAccountType", "INVITE_COIN", "reward", 10000));
                User in = u.inviter;
                return obj("inviteCode", u.inviteCode, "userInviteLevel", u.inviteLevel, "inviteUserId", in == null ? null : in.id,
                        "inviteUserNickName", in == null ? null : in.nick, "inviteUserHeadImgUrl", in == null ? null : in.pic,
                        "currentOneCommissionRatio", INVITE_SHARE_PERCENT, "zeroLevelOneCommissionRatio", 10, "oneLevelOneCommissionRatio", 15,
                        "twoLevelOneCommissionRatio", 20, "promoteOneNeedInviteNum", 3, "promoteTwoNeedInviteNum", 10, "inviteNum", u.friends.size(),
                        "totalWithdrawalTimes", u.orders.size(), "nextLevelDayWithdrawalTimes", u.inviteLevel + 1, "totalInviteCoin", u.inviteCoin,
                        "totalTaskRmb", 0, "inviteTaskList", tasks);
            }
            case "/user/v1/invite/levelPromotion": {
                int need = u.inviteLevel == 0 ? 3 : 10;
                if (u.inviteLevel >= 2 || u.friends.size() < need) throw new Fail(5003, "邀请人数不足");
                u.inviteLevel++;
                return true;
            }
            case "/user/v1/invite/myInviteUserList": {
                int pageNum = Integer.parseInt(q.getOrDefault("pageNum", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
                List<Object> records = new ArrayList<>();
                for (int i = (pageNum - 1) * size; i < Math.min(u.friends.size(), pageNum * size); i++) {
                    User f = u.friends.get(i);
                    records.add(obj("friendUserId", Long.parseLong(f.id), "headImgUrl", f.pic, "nickName", f.nick, "inviteTime", f.created));
                }
                return obj("current", pageNum, "size", size, "total", u.friends.size(), "pages", (u.friends.size() + size - 1) / size, "records", records);
            }
            case "/user/v1/account/getUserInviteAccount":
                return obj("userId", Long.parseLong(u.id), "coin", u.inviteCoin, "cashCoin", u.inviteCoin, "totalCoin", u.inviteCoin,
                        "cashCoinRmb", rmb(u.inviteCoin), "totalCoinRmb", rmb(u.inviteCoin), "isBindWx", u.bindWx, "hfbfAuth", u.bindWx ? 1 : 0,
                        "isBindZfb", u.bindZfb, "yzhSignStatus", u.yzhSignStatus);
            case "/user/v1/income/list": {
                // INVITE_COIN: friends' coin shares; INVITE_CASH_COIN: the invite cash account in yuan, its withdrawals negative
                List<Map<String, Object>> records = page("INVITE_CASH_COIN".equals(str(b, "accountType")) ? u.inviteCash : u.commissions, b);
                return obj("records", records.isEmpty() ? null : records);
            }
            // ---- medals
            case "/user/v1/medal/shortList": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> m : medals(u)) items.add(obj("claimedIconUrl", "", "desc", m.get("desc"), "id", m.get("id"), "name", m.get("name"),
                        "notClaimedIconUrl", "", "notReceivedIconUrl", "", "status", m.get("status"), "subType", m.get("subType"), "target", m.get("target")));
                return obj("medalItems", items, "userMedalCount", countMedals(u, 2));
            }
            case "/user/v1/medal/list": {
                return obj("groups", java.util.Collections.singletonList(obj("groupItems", medals(u), "id", 1, "name", "成就")), "notClaimedMedalCount", medalsNotClaimed(u),
                        "userMedalCount", countMedals(u, 2));
            }
            default:
                throw new Fail(-1, "unknown path " + path);
        }
    }

    /** A once-a-day task award: fails when taken today or when the count is short of the target. */
    static int claimOnce(String day, int count, int target, int award) {
        if (today().equals(day)) throw new Fail(5003, "今日已领取");
        if (count < target) throw new Fail(5003, "任务未完成");
        return award;
    }

    static Object tokenUnknown() {
        throw new Fail(200, "token无效");
    }

    boolean bindInviter(User u, String code) {
        User inviter = byInviteCode.get(code);
        if (code.isEmpty()) return false;
        if (inviter == null || inviter == u) throw new Fail(5003, "邀请码无效");
        if (u.inviter != null) throw new Fail(5003, "已绑定邀请人");
        u.inviter = inviter;
        inviter.friends.add(u);
        return true;
    }

    static List<Object> products() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < PRODUCT_AMOUNTS.length; i++) list.add(obj("code", PRODUCT_CODES[i], "amount", PRODUCT_AMOUNTS[i]));
        return list;
    }

    static int product(int code) {
        for (int i = 0; i < PRODUCT_CODES.length; i++) if (PRODUCT_CODES[i] == code) return i;
        return -1;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> all, JsonObject b) {
        int pageNum = Math.max(1, num(b, "pageNum", 1)), size = Math.max(1, num(b, "pageSize", 20));
        int from = Math.min(all.size(), (pageNum - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Medals: status 0 not reached, 1 reached but not claimed (claimed by task/done with its id as rewardType), 2 claimed. */
    List<Map<String, Object>> medals(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        Object[][] defs = {{2001, "签到达人", "SIGN", 7, u.signDays}, {2002, "追剧新星", "MOVIE", 10, u.movieViews}, {2003, "广告能手", "AD", 20, u.adVideos},
                {2004, "邀请先锋", "INVITE", 3, u.friends.size()}};
        for (Object[] d : defs) {
            int status = (int) d[4] < (int) d[3] ? 0 : u.medalsClaimed.contains(d[0]) ? 2 : 1;
            list.add(obj("desc", d[1] + "：完成" + d[3] + "次", "id", d[0], "name", d[1], "notClaimedIconUrl", "", "claimedIconUrl", "",
                    "notReceivedIconUrl", "", "receivedTime", status == 2 ? today() : "", "status", status, "subType", d[2], "target", String.valueOf(d[3])));
        }
        return list;
    }

    int countMedals(User u, int status) {
        int n = 0;
        for (Map<String, Object> m : medals(u)) if ((int) m.get("status") == status) n++;
        return n;
    }

    int medalsNotClaimed(User u) {
        return countMedals(u, 1);
    }
}
