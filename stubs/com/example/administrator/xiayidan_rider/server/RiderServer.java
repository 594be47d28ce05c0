// Stand-in for the rider backend, which cannot be had: a small HTTP server (the JDK's
// com.sun.net.httpserver and Gson) that answers every call of utils.api.ApiStores from state kept in
// memory, seeded from seed.json beside this file. Runs alone (main) or inside tests (start/stop).
package com.example.administrator.xiayidan_rider.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every request is a POST under /rider/ with form fields (or multipart for uploads); every answer is
 * {"status":1,"msg":"","data":...,"total":n}, a refusal {"status":-1,"msg":...}, or HTTP 401 when
 * the call needs an accessToken and the token is missing or unknown. Uploaded files are served back
 * by GET /files/NAME.
 *
 * Order deliveryStatus: 0 waiting (list "wait"), 1 accepted (list "picking"), 2 picked up (list
 * "delivering"), 3 delivered. Rider onlineStatus: 1 working, 2 resting. Dates are
 * "yyyy-MM-dd HH:mm:ss" in the JVM's time zone.
 */
public class RiderServer {

    public static final String SEED_PATH = System.getProperty("riderserver.seed",
            "stubs/com/example/administrator/xiayidan_rider/server/seed.json");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long ASSIGN_WINDOW_SECONDS = 120;

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    // State. Riders, orders and ledger entries are kept as the JSON objects the app reads (plus the
    // server's own fields such as password, balance, riderId of an order).
    private JsonObject payment;
    private final Map<String, JsonObject> riders = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();            // token -> riderId
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Set<String>> refusedBy = new HashMap<>();    // orderId -> riderIds
    private final List<JsonObject> ledger = new ArrayList<>();
    private final List<JsonObject> companies = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();             // phone -> unused code
    private final Map<String, String> sentCodes = new HashMap<>();         // phone -> last code sent
    private final Map<String, byte[]> files = new HashMap<>();             // name -> bytes
    private final List<JsonObject> payRequests = new ArrayList<>();
    private int seq;

    private RiderServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
    }

    /** Binds 127.0.0.1:port (0 picks a free port), loads the seed and starts answering. */
    public static RiderServer start(int port) {
        try {
            RiderServer server = new RiderServer(port);
            server.http.start();
            server.log("listening on " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("rider server cannot bind port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        log("stopped");
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    // ---------------------------------------------------------------- reads for tests

    public String baseUrl() { return baseUrl; }

    /** The last SMS code sent to this phone (also written to the log), or null. */
    public synchronized String lastCode(String phone) { return sentCodes.get(phone); }

    public synchronized JsonObject rider(String riderId) { return copy(riders.get(riderId)); }

    public synchronized JsonObject riderByPhone(String cellphone) {
        return copy(find(riders.values(), r -> cellphone.equals(str(r, "cellphone"))));
    }

    /** The rider the token belongs to, or null when the token is not (or no longer) valid. */
    public synchronized String riderOfToken(String token) { return tokens.get(token); }

    public synchronized JsonObject order(String orderId) { return copy(orders.get(orderId)); }

    /** Orders of a rider in one state (riderId null: orders nobody has yet). */
    public synchronized List<JsonObject> orders(String riderId, int deliveryStatus) {
        return orders.values().stream()
                .filter(o -> deliveryStatus == o.get("deliveryStatus").getAsInt()
                        && (riderId == null ? !o.has("riderId") : riderId.equals(str(o, "riderId"))))
                .map(RiderServer::copy).collect(Collectors.toList());
    }

    /** The rider's ledger, newest first. */
    public synchronized List<JsonObject> ledger(String riderId) {
        return ledgerOf(riderId, 3).stream().map(RiderServer::copy).collect(Collectors.toList());
    }

    /** Bytes of an uploaded file by its URL, or null. */
    public synchronized byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Payment requests answered by aliPayBind / wechatBind (none of them is ever paid here). */
    public synchronized List<JsonObject> payRequests() {
        return payRequests.stream().map(RiderServer::copy).collect(Collectors.toList());
    }

    /** Forgets everything and loads the seed again, with its dates relative to now. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED_PATH)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + SEED_PATH, e);
        }
        riders.clear(); tokens.clear(); orders.clear(); refusedBy.clear(); ledger.clear();
        companies.clear(); codes.clear(); sentCodes.clear(); files.clear(); payRequests.clear();
        seq = 0;
        LocalDateTime now = LocalDateTime.now();
        payment = seed.getAsJsonObject("payment");
        for (JsonElement c : seed.getAsJsonArray("companies")) companies.add(c.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("riders")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("balance", "0.00");
            riders.put(str(r, "riderId"), r);
        }
        JsonArray shops = seed.getAsJsonArray("shops");
        JsonArray customers = seed.getAsJsonArray("customers");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = seedOrder(e.getAsJsonObject(), shops, customers, now);
            orders.put(str(o, "orderId"), o);
        }
        // Balances come from booking the seeded ledger and the delivered orders in date order.
        List<Object[]> bookings = new ArrayList<>();   // {time, entry or order}
        for (JsonElement e : seed.getAsJsonArray("ledger")) {
            JsonObject l = e.getAsJsonObject();
            bookings.add(new Object[]{minutes(now, l.get("at").getAsDouble()), l});
        }
        for (JsonObject o : orders.values()) {
            if (o.get("deliveryStatus").getAsInt() == 3) {
                bookings.add(new Object[]{LocalDateTime.parse(str(o, "completeDate"), DATE), o});
            }
        }
        bookings.sort(Comparator.comparing(b -> (LocalDateTime) b[0]));
        for (Object[] b : bookings) {
            JsonObject x = (JsonObject) b[1];
            LocalDateTime at = (LocalDateTime) b[0];
            if (x.has("orderId")) {
                credit(riders.get(str(x, "riderId")), x, at);
            } else {
                book(riders.get(str(x, "riderId")), x.get("kind").getAsInt(), money(str(x, "change")),
                        at, str(x, "orderNum"), str(x, "descr"));
            }
        }
        log("seed loaded: " + riders.size() + " riders, " + orders.size() + " orders, "
                + ledger.size() + " ledger entries");
    }

    private JsonObject seedOrder(JsonObject s, JsonArray shops, JsonArray customers, LocalDateTime now) {
        JsonObject shop = shops.get(s.get("shop").getAsInt()).getAsJsonObject();
        JsonObject customer = customers.get(s.get("customer").getAsInt()).getAsJsonObject();
        String id = str(s, "orderId");
        // Delivered orders must fall on today for the "today" statistics: in the first hour after
        // midnight their offsets are scaled down (by minutes since midnight / 60).
        double scale = s.get("deliveryStatus").getAsInt() != 3 ? 1
                : Math.min(1, Duration.between(now.toLocalDate().atStartOfDay(), now).getSeconds() / 3600.0);
        String created = fmt(minutes(now, scale * s.get("created").getAsDouble()));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderNum", "XYD" + id);
        o.addProperty("orderSequence", id);
        o.addProperty("takeMealNumber", String.valueOf(Integer.parseInt(id) % 100));
        o.addProperty("createDate", created);
        o.addProperty("expireDate", fmt(minutes(now, scale * s.get("expires").getAsDouble())));
        o.addProperty("deliveryStatus", s.get("deliveryStatus").getAsInt());
        o.addProperty("assignMode", s.has("assignMode") ? s.get("assignMode").getAsInt() : 0);
        o.addProperty("assignWay", str(s, "assignWay"));
        if (s.has("assigned")) o.addProperty("assignDate", fmt(minutes(now, scale * s.get("assigned").getAsDouble())));
        if (s.has("processed")) o.addProperty("processDate", fmt(minutes(now, scale * s.get("processed").getAsDouble())));
        if (s.has("picked")) o.addProperty("pickingDate", fmt(minutes(now, scale * s.get("picked").getAsDouble())));
        if (s.has("completed")) o.addProperty("completeDate", fmt(minutes(now, scale * s.get("completed").getAsDouble())));
        o.addProperty("rewardAmount", str(s, "rewardAmount"));
        o.addProperty("distance", str(s, "distance"));
        o.addProperty("remarks", s.has("remarks") ? str(s, "remarks") : "");
        o.addProperty("fromName", str(shop, "name"));
        o.addProperty("fromLocationName", str(shop, "locationName"));
        o.addProperty("fromAddress", str(shop, "address"));
        o.addProperty("fromCellphone", str(shop, "cellphone"));
        o.addProperty("fromLat", shop.get("lat").getAsDouble());
        o.addProperty("fromLng", shop.get("lng").getAsDouble());
        o.addProperty("toName", str(customer, "name"));
        o.addProperty("toLocationName", str(customer, "locationName"));
        o.addProperty("toAddress", str(customer, "address"));
        o.addProperty("toCellphone", str(customer, "cellphone"));
        o.addProperty("toLat", customer.get("lat").getAsDouble());
        o.addProperty("toLng", customer.get("lng").getAsDouble());
        JsonArray goods = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        int n = 0;
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonArray item = e.getAsJsonArray();
            int quantity = item.get(1).getAsInt();
            BigDecimal price = money(item.get(2).getAsString()).multiply(BigDecimal.valueOf(quantity));
            subtotal = subtotal.add(price);
            JsonObject g = new JsonObject();
            g.addProperty("id", id + "-" + (++n));
            g.addProperty("orderId", id);
            g.addProperty("commodityName", item.get(0).getAsString());
            g.addProperty("quantity", String.valueOf(quantity));
            g.addProperty("unitPrice", item.get(2).getAsString());
            g.addProperty("price", text(price));
            g.addProperty("createDate", created);
            g.addProperty("delFlag", "0");
            goods.add(g);
        }
        o.add("comList", goods);
        o.addProperty("orderSubtotal", text(subtotal));
        if (s.has("riderId")) take(o, riders.get(str(s, "riderId")));
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    private static class Unauthorized extends RuntimeException {
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) { bytes = files.get(path.substring("/files/".length())); }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, imageType(bytes), bytes);
                }
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            readParams(ex, p, parts);
            JsonObject answer;
            synchronized (this) {
                answer = dispatch(path.startsWith("/") ? path.substring(1) : path, p, parts);
            }
            log(ex.getRequestMethod() + " " + path + " -> " + answer.get("status"));
            reply(ex, 200, answer);
        } catch (Refused r) {
            log(ex.getRequestMethod() + " " + path + " -> -1 " + r.getMessage());
            reply(ex, 200, refusal(-1, r.getMessage()));
        } catch (Unauthorized u) {
            log(ex.getRequestMethod() + " " + path + " -> HTTP 401");
            reply(ex, 401, refusal(-1, "登录已失效，请重新登录"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, refusal(-500, "服务器异常"));
        }
    }

    private JsonObject dispatch(String path, Map<String, String> p, Map<String, byte[]> parts) {
        switch (path) {
            case "rider/validationCodes": return sendCode(p);
            case "rider/logincount": return loginByPassword(p);
            case "rider/loginphone": return loginByCode(p);
            case "rider/detail": return ok(user(me(p), p.get("accessToken")));
            case "rider/custompassword": return resetPassword(p);
            case "rider/changePassword": return changePassword(p);
            case "rider/payPassword": return setPayPassword(p);
            case "rider/logout": return logout(p);
            case "rider/riderorders": return riderOrders(p);
            case "rider/countOrder": return countOrders(p);
            case "rider/ordersgrab": return grab(p);
            case "rider/orderspickup": return advance(p, 1, 2, "pickingDate");
            case "rider/ordersfinish": return advance(p, 2, 3, "completeDate");
            case "rider/refuse": return refuse(p);
            case "rider/riderapply": return apply(p);
            case "rider/riderstatus": return riderStatus(p);
            case "rider/deviceTokens": return deviceTokens(p);
            case "rider/getPerformance": return performance(p);
            case "rider/orderDetail": return completedList(p);
            case "rider/getbalance": return balance(p);
            case "rider/riderBalance": return ledgerPage(p);
            case "rider/findMyAccountRider": return accounts(me(p));
            case "rider/wechatWithdraw": return withdraw(p);
            case "rider/deleteAccount": return deleteAccount(p);
            case "rider/aliPayBind": return alipayBind(p);
            case "rider/wechatBind": return wechatBind(p);
            case "rider/findErrand": return findCompanies(p);
            case "rider/register": return register(p);
            case "rider/upload": return ok(obj("picUrl", store(parts.get("file"))));
            case "rider/uploadHeadPic": return riderPicture(p, parts, "avatarUrl");
            case "rider/uploadHealthPic": return riderPicture(p, parts, "healthCertificateUrl");
            default: throw new Refused("接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- login, codes, passwords

    private JsonObject sendCode(Map<String, String> p) {
        String phone = p.get("cellphone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentCodes.put(phone, code);
        // No text message goes out here: the code is only printed to standard output and kept for
        // lastCode, where a real verification-code service would deliver it to the phone by SMS.
        log("SMS to " + phone + ": 您的验证码是 " + code);
        return ok(obj("cellphone", phone));
    }

    /** A code is good for one successful use. */
    private void useCode(String phone, String code) {
        if (code == null || code.isEmpty()) throw new Refused("请输入验证码");
        if (phone == null || !code.equals(codes.get(phone))) throw new Refused("验证码错误");
        codes.remove(phone);
    }

    private JsonObject loginByPassword(Map<String, String> p) {
        String login = p.getOrDefault("loginCode", "");
        JsonObject r = find(riders.values(),
                x -> login.equals(str(x, "loginCode")) || login.equals(str(x, "cellphone")));
        if (r == null || !str(r, "password").equals(p.get("password"))) throw new Refused("用户名或密码错误");
        return ok(obj("token", newToken(r)));
    }

    private JsonObject loginByCode(Map<String, String> p) {
        String phone = p.get("cellphone");
        JsonObject r = riderByPhoneOrRefuse(phone);
        useCode(phone, p.get("validateCode"));
        return ok(obj("token", newToken(r)));
    }

    private String newToken(JsonObject r) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), str(r, "riderId"));
        return token.toString();
    }

    private JsonObject resetPassword(Map<String, String> p) {
        String phone = p.get("cellphone");
        JsonObject r = riderByPhoneOrRefuse(phone);
        String password = checkNewPassword(p.get("newPassword"), p.get("checkPassword"));
        useCode(phone, p.get("validationCode"));
        r.addProperty("password", password);
        return ok(obj("cellphone", phone));
    }

    private JsonObject changePassword(Map<String, String> p) {
        JsonObject r = me(p);
        if (!str(r, "password").equals(p.get("oldPassword"))) throw new Refused("原密码错误");
        r.addProperty("password", checkNewPassword(p.get("newPassword"), p.get("checkPassword")));
        return ok(new JsonObject());
    }

    private static String checkNewPassword(String password, String check) {
        if (password == null || password.length() < 6) throw new Refused("请输入6位或以上含数字、字母");
        if (!password.equals(check)) throw new Refused("两次密码输入不一致");
        return password;
    }

    private JsonObject setPayPassword(Map<String, String> p) {
        JsonObject r = me(p);
        if (!str(r, "cellphone").equals(p.get("cellphone"))) throw new Refused("手机号码与账号不符");
        String pay = p.get("payPassword");
        if (pay == null || !pay.matches("\\d{6}")) throw new Refused("请输入6位数字密码");
        if (!pay.equals(p.get("checkPayPassword"))) throw new Refused("两次密码输入不一致");
        useCode(str(r, "cellphone"), p.get("validationCode"));
        r.addProperty("payPassword", pay);
        return ok(new JsonObject());
    }

    private JsonObject logout(Map<String, String> p) {
        JsonObject r = riders.get(p.get("riderId"));
        if (r == null) throw new Refused("用户不存在");
        tokens.values().removeIf(id -> id.equals(str(r, "riderId")));
        return ok(new JsonObject());
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.get("cellphone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号码");
        if (find(riders.values(), x -> phone.equals(str(x, "cellphone"))) != null) throw new Refused("该手机号已注册");
        String companyId = p.get("companyId");
        if (find(companies, c -> str(c, "companyId").equals(companyId)) == null) throw new Refused("请选择公司");
        String realName = p.getOrDefault("realName", "").trim();
        if (realName.isEmpty()) throw new Refused("请输入真实姓名");
        String password = p.get("password");
        if (password == null || password.length() < 6) throw new Refused("请输入6位或以上含数字、字母");
        useCode(phone, p.get("validationCode"));
        int n = riders.size();
        String riderId;
        do {
            riderId = String.format("R%03d", ++n);
        } while (riders.containsKey(riderId));
        JsonObject r = new JsonObject();
        r.addProperty("riderId", riderId);
        r.addProperty("realName", realName);
        r.addProperty("cellphone", phone);
        r.addProperty("loginCode", phone);
        r.addProperty("password", password);
        r.addProperty("payPassword", "");
        r.addProperty("alipayAccount", "");
        r.addProperty("wechatAccount", "");
        r.addProperty("onlineStatus", 2);
        r.addProperty("riderType", p.getOrDefault("riderType", "0"));
        r.addProperty("companyId", companyId);
        r.addProperty("avatarUrl", "");
        r.addProperty("healthCertificateUrl", p.getOrDefault("healthCertificateUrl", ""));
        r.addProperty("balance", "0.00");
        riders.put(riderId, r);
        return ok(obj("riderId", riderId));
    }

    /** The fields of the app's UserModel; accessToken is the token the request came with. */
    private JsonObject user(JsonObject r, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("accessToken", token);
        for (String k : new String[]{"riderId", "realName", "cellphone", "loginCode", "riderType",
                "avatarUrl", "healthCertificateUrl", "registrationId"}) {
            if (r.has(k)) u.add(k, r.get(k));
        }
        u.addProperty("onlineStatus", r.get("onlineStatus").getAsInt());
        u.addProperty("canWithdrawBalance", money(str(r, "balance")));
        return u;
    }

    // ---------------------------------------------------------------- orders

    private JsonObject riderOrders(Map<String, String> p) {
        JsonObject r = me(p);
        int status = sortStatus(p.get("orderSort"));
        List<JsonObject> list = listOf(str(r, "riderId"), status);
        return ok(obj("data", page(list, p, 20)), list.size());
    }

    private static int sortStatus(String orderSort) {
        if ("wait".equals(orderSort)) return 0;
        if ("picking".equals(orderSort)) return 1;
        if ("delivering".equals(orderSort)) return 2;
        throw new Refused("orderSort 只能是 wait、picking 或 delivering");
    }

    /**
     * The rider's orders in one state. Waiting ones: the latest to arrive on the list (assigned or
     * created) first. Accepted and picked-up ones: the earliest accepted first.
     */
    private List<JsonObject> listOf(String riderId, int status) {
        List<JsonObject> list = orders.values().stream()
                .filter(o -> riderId.equals(str(o, "riderId")) && o.get("deliveryStatus").getAsInt() == status)
                .collect(Collectors.toList());
        if (status == 0) {
            list.sort(Comparator.comparing((JsonObject o) -> o.has("assignDate") ? str(o, "assignDate") : str(o, "createDate")).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject o) -> str(o, "processDate")));
        }
        return list;
    }

    private JsonObject countOrders(Map<String, String> p) {
        String riderId = str(me(p), "riderId");
        JsonObject count = new JsonObject();
        count.addProperty("wait", listOf(riderId, 0).size());
        count.addProperty("picking", listOf(riderId, 1).size());
        count.addProperty("delivering", listOf(riderId, 2).size());
        return ok(count);
    }

    private JsonObject orderOrRefuse(Map<String, String> p) {
        JsonObject o = orders.get(p.get("orderId"));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    private JsonObject grab(Map<String, String> p) {
        JsonObject r = me(p);
        JsonObject o = orderOrRefuse(p);
        String owner = str(o, "riderId");
        if (o.get("deliveryStatus").getAsInt() != 0 || (owner != null && !owner.equals(str(r, "riderId")))) {
            throw new Refused("订单已被其他骑手接单");
        }
        if (assignExpired(o)) throw new Refused("订单已失效");
        take(o, r);
        o.addProperty("deliveryStatus", 1);
        o.addProperty("processDate", fmt(LocalDateTime.now()));
        return ok(state(o));
    }

    /** An order assigned with a two-minute window (assignMode 1) can no longer be taken after it. */
    private static boolean assignExpired(JsonObject o) {
        return o.get("assignMode").getAsInt() == 1 && o.has("assignDate")
                && LocalDateTime.parse(str(o, "assignDate"), DATE).plusSeconds(ASSIGN_WINDOW_SECONDS)
                .isBefore(LocalDateTime.now());
    }

    private void take(JsonObject o, JsonObject r) {
        o.addProperty("riderId", str(r, "riderId"));
        o.addProperty("riderName", str(r, "realName"));
        o.addProperty("riderCellPhone", str(r, "cellphone"));
    }

    /** Pickup (1 -> 2) and finish (2 -> 3) of one of the rider's own orders. */
    private JsonObject advance(Map<String, String> p, int from, int to, String dateField) {
        JsonObject r = me(p);
        JsonObject o = orderOrRefuse(p);
        if (!str(r, "riderId").equals(str(o, "riderId")) || o.get("deliveryStatus").getAsInt() != from) {
            throw new Refused("订单状态已变化，请刷新");
        }
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("deliveryStatus", to);
        o.addProperty(dateField, fmt(now));
        if (to == 3) credit(r, o, now);
        return ok(state(o));
    }

    /** A waiting order leaves this rider's list and goes back to the pool; it is not offered to him again. */
    private JsonObject refuse(Map<String, String> p) {
        JsonObject r = me(p);
        JsonObject o = orderOrRefuse(p);
        if (!str(r, "riderId").equals(str(o, "riderId")) || o.get("deliveryStatus").getAsInt() != 0) {
            throw new Refused("订单状态已变化，请刷新");
        }
        for (String k : new String[]{"riderId", "riderName", "riderCellPhone", "assignDate"}) o.remove(k);
        o.addProperty("assignMode", 0);
        o.addProperty("assignWay", "0");
        refusedBy.computeIfAbsent(str(o, "orderId"), k -> new HashSet<>()).add(str(r, "riderId"));
        return ok(state(o));
    }

    /** Assigns the oldest order nobody has (and this rider has not refused) with a two-minute window. */
    private JsonObject apply(Map<String, String> p) {
        JsonObject r = me(p);
        String riderId = str(r, "riderId");
        if (r.get("onlineStatus").getAsInt() != 1) throw new Refused("休息中不能申请订单");
        JsonObject o = orders.values().stream()
                .filter(x -> !x.has("riderId") && x.get("deliveryStatus").getAsInt() == 0
                        && !refusedBy.getOrDefault(str(x, "orderId"), Collections.emptySet()).contains(riderId))
                .min(Comparator.comparing((JsonObject x) -> str(x, "createDate"))).orElse(null);
        if (o == null) throw new Refused("暂无可分配的订单");
        take(o, r);
        o.addProperty("assignMode", 1);
        o.addProperty("assignWay", "1");
        o.addProperty("assignDate", fmt(LocalDateTime.now()));
        return ok(state(o));
    }

    private static JsonObject state(JsonObject o) {
        JsonObject s = obj("orderId", str(o, "orderId"));
        s.addProperty("deliveryStatus", o.get("deliveryStatus").getAsInt());
        return s;
    }

    private JsonObject riderStatus(Map<String, String> p) {
        JsonObject r = me(p);
        String action = p.get("action");
        if (!"online".equals(action) && !"offline".equals(action)) throw new Refused("action 只能是 online 或 offline");
        r.addProperty("onlineStatus", "online".equals(action) ? 1 : 2);
        return ok(obj("status", action));
    }

    private JsonObject deviceTokens(Map<String, String> p) {
        JsonObject r = me(p);
        JsonObject device = new JsonObject();
        for (String k : new String[]{"deviceType", "jRegistrationId", "osVersion", "deviceName"}) {
            device.addProperty(k, p.get(k));
        }
        r.add("device", device);
        r.addProperty("registrationId", p.get("jRegistrationId"));
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- statistics

    /** The rider's delivered orders completed between beginDate and endDate, latest first. */
    private List<JsonObject> completed(JsonObject r, Map<String, String> p, boolean overtimeOnly) {
        LocalDateTime begin = date(p.get("beginDate"));
        LocalDateTime end = date(p.get("endDate"));
        return orders.values().stream()
                .filter(o -> str(r, "riderId").equals(str(o, "riderId")) && o.get("deliveryStatus").getAsInt() == 3)
                .filter(o -> {
                    LocalDateTime done = LocalDateTime.parse(str(o, "completeDate"), DATE);
                    return !done.isBefore(begin) && !done.isAfter(end) && (!overtimeOnly || overtime(o));
                })
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "completeDate")).reversed())
                .collect(Collectors.toList());
    }

    private static boolean overtime(JsonObject o) {
        return str(o, "completeDate").compareTo(str(o, "expireDate")) > 0;
    }

    /** Minutes from acceptance to delivery. */
    private static long spentMinutes(JsonObject o) {
        return Duration.between(LocalDateTime.parse(str(o, "processDate"), DATE),
                LocalDateTime.parse(str(o, "completeDate"), DATE)).toMinutes();
    }

    private JsonObject performance(Map<String, String> p) {
        List<JsonObject> done = completed(me(p), p, false);
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal distance = BigDecimal.ZERO;
        long minutes = 0;
        int overtime = 0;
        for (JsonObject o : done) {
            income = income.add(money(str(o, "rewardAmount")));
            distance = distance.add(new BigDecimal(str(o, "distance")));
            minutes += spentMinutes(o);
            if (overtime(o)) overtime++;
        }
        int n = done.size();
        JsonObject m = new JsonObject();
        m.addProperty("totalAmount", text(income));
        m.addProperty("orderCount", String.valueOf(n));
        m.addProperty("overtimeOrderCount", String.valueOf(overtime));
        m.addProperty("orderTotalDuration", String.valueOf(minutes));
        m.addProperty("avgDurationPerOrder", n == 0 ? "0" : String.valueOf(Math.round((double) minutes / n)));
        m.addProperty("totalDistance", distance.setScale(1, RoundingMode.HALF_UP).toPlainString());
        m.addProperty("avgDistancePerOrder", n == 0 ? "0.0"
                : distance.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString());
        return ok(m);
    }

    private JsonObject completedList(Map<String, String> p) {
        String action = p.get("action");
        if (!"finished".equals(action) && !"overtime".equals(action)) throw new Refused("action 只能是 finished 或 overtime");
        List<JsonObject> done = completed(me(p), p, "overtime".equals(action));
        JsonArray rows = new JsonArray();
        for (JsonElement e : page(done, p, 10)) {
            JsonObject row = copy(e.getAsJsonObject());
            row.addProperty("orderSpendTime", String.valueOf(spentMinutes(row)));
            rows.add(row);
        }
        return ok(obj("data", rows), done.size());
    }

    // ---------------------------------------------------------------- money

    /** Books an order's reward as income of the rider who delivered it. */
    private void credit(JsonObject r, JsonObject order, LocalDateTime at) {
        book(r, 1, money(str(order, "rewardAmount")), at, str(order, "orderNum"), "配送收入");
    }

    /** Adds a ledger entry (kind 1 income, kind 0 withdrawal) and moves the rider's balance. */
    private JsonObject book(JsonObject r, int kind, BigDecimal amount, LocalDateTime at, String orderNum, String descr) {
        BigDecimal balance = money(str(r, "balance"));
        balance = kind == 1 ? balance.add(amount) : balance.subtract(amount);
        r.addProperty("balance", text(balance));
        int n = ++seq;
        JsonObject e = new JsonObject();
        e.addProperty("riderId", str(r, "riderId"));
        e.addProperty("kind", kind);
        e.addProperty("change", text(amount));
        e.addProperty("balance", text(balance));
        e.addProperty("createDateStr", fmt(at));
        e.addProperty("transactionalNum", "T" + at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", n));
        if (kind == 0) e.addProperty("withdrawApplyId", String.format("W%06d", n));
        if (orderNum != null) e.addProperty("orderNum", orderNum);
        e.addProperty("descr", descr);
        ledger.add(e);
        return e;
    }

    /** kind 0 withdrawals, 1 income, 3 all; newest first. */
    private List<JsonObject> ledgerOf(String riderId, int kind) {
        List<JsonObject> list = ledger.stream()
                .filter(e -> riderId.equals(str(e, "riderId")) && (kind == 3 || e.get("kind").getAsInt() == kind))
                .collect(Collectors.toList());
        Collections.reverse(list);   // booked in date order
        return list;
    }

    private JsonObject ledgerPage(Map<String, String> p) {
        JsonObject r = me(p);
        int kind = Integer.parseInt(p.getOrDefault("kind", "3"));
        if (kind != 0 && kind != 1 && kind != 3) throw new Refused("kind 只能是 0、1 或 3");
        List<JsonObject> list = ledgerOf(str(r, "riderId"), kind);
        return ok(obj("data", page(list, p, 20)), list.size());
    }

    /** Withdrawable now, and pending: the rewards of the orders the rider is still delivering. */
    private JsonObject balance(Map<String, String> p) {
        JsonObject r = me(p);
        BigDecimal pending = BigDecimal.ZERO;
        for (int status = 1; status <= 2; status++) {
            for (JsonObject o : listOf(str(r, "riderId"), status)) pending = pending.add(money(str(o, "rewardAmount")));
        }
        JsonObject b = obj("canWithdrawBalance", text(money(str(r, "balance"))));
        b.addProperty("waitBalance", text(pending));
        return ok(b);
    }

    private JsonObject accounts(JsonObject r) {
        JsonObject a = obj("alipayAccount", str(r, "alipayAccount"));
        a.addProperty("wechatAccount", str(r, "wechatAccount"));
        return ok(a);
    }

    private static void checkPayPassword(JsonObject r, String given) {
        if (str(r, "payPassword").isEmpty()) throw new Refused("请先设置支付密码");
        if (!str(r, "payPassword").equals(given)) throw new Refused("支付密码错误");
    }

    private JsonObject withdraw(Map<String, String> p) {
        JsonObject r = me(p);
        checkPayPassword(r, p.get("payPassword"));
        String to = !str(r, "alipayAccount").isEmpty() ? "支付宝" : !str(r, "wechatAccount").isEmpty() ? "微信" : null;
        if (to == null) throw new Refused("请先设置提现账户");
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            throw new Refused("请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new Refused("请输入正确的提现金额");
        if (amount.compareTo(money(str(r, "balance"))) > 0) throw new Refused("提现金额不能大于可提现余额");
        JsonObject e = book(r, 0, amount, LocalDateTime.now(), null, "提现至" + to);
        JsonObject d = obj("withdrawApplyId", str(e, "withdrawApplyId"));
        d.addProperty("canWithdrawBalance", str(r, "balance"));
        return ok(d);
    }

    private JsonObject deleteAccount(Map<String, String> p) {
        JsonObject r = me(p);
        String kind = p.get("kind");
        if (!"alipay".equals(kind) && !"wechat".equals(kind)) throw new Refused("kind 只能是 alipay 或 wechat");
        checkPayPassword(r, p.get("payPassword"));
        String field = kind + "Account";
        if (str(r, field).isEmpty()) throw new Refused("未绑定该账户");
        r.addProperty(field, "");
        return accounts(r);
    }

    /**
     * Binding an account works through a 0.01 yuan payment in the Alipay / WeChat app; the server
     * answers the parameters for it and records the request. Nothing here ever pays it, so no
     * account is bound by it.
     */
    private JsonObject payRequest(JsonObject r, String kind) {
        JsonObject q = obj("kind", kind);
        q.addProperty("riderId", str(r, "riderId"));
        q.addProperty("outTradeNo", "B" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++seq));
        q.addProperty("amount", "0.01");
        q.addProperty("state", "WAIT_PAY");
        payRequests.add(q);
        return q;
    }

    private JsonObject alipayBind(Map<String, String> p) {
        JsonObject q = payRequest(me(p), "alipay");
        JsonObject biz = obj("out_trade_no", str(q, "outTradeNo"));
        biz.addProperty("total_amount", str(q, "amount"));
        biz.addProperty("subject", "绑定提现账户");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> f = new java.util.TreeMap<>();
        f.put("app_id", str(payment, "alipayAppId"));
        f.put("biz_content", gson.toJson(biz));
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        f.put("sign_type", "RSA2");
        f.put("timestamp", fmt(LocalDateTime.now()));
        f.put("version", "1.0");
        String unsigned = join(f, false);
        // The sign is the Base64 of a plain SHA-256 digest of the sorted, unencoded fields
        // followed by signKey; Alipay's API reads sign_type RSA2 as an RSA signature over SHA-256
        // made with the app's private key, which this is not.
        f.put("sign", java.util.Base64.getEncoder().encodeToString(
                digest("SHA-256", unsigned + str(payment, "signKey"))));
        return ok(obj("result", join(f, true)));
    }

    private JsonObject wechatBind(Map<String, String> p) {
        JsonObject q = payRequest(me(p), "wechat");
        Map<String, String> f = new java.util.TreeMap<>();
        f.put("appid", str(payment, "wechatAppId"));
        f.put("noncestr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        f.put("package", "Sign=WXPay");
        f.put("partnerid", str(payment, "wechatPartnerId"));
        // The prepayid is built from the local outTradeNo; in WeChat Pay's app flow it is the
        // prepay_id that WeChat returns from its unified-order call, and no such call is made
        // here.
        f.put("prepayid", "wx" + str(q, "outTradeNo"));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", join(f, false) + "&key=" + str(payment, "signKey"))) sign.append(String.format("%02X", b));
        JsonObject w = obj("appId", f.get("appid"));
        w.addProperty("partnerId", f.get("partnerid"));
        w.addProperty("prepayId", f.get("prepayid"));
        w.addProperty("packageValue", f.get("package"));
        w.addProperty("nonceStr", f.get("noncestr"));
        w.addProperty("timeStamp", f.get("timestamp"));
        w.addProperty("sign", sign.toString());
        return ok(w);
    }

    // ---------------------------------------------------------------- register helpers, uploads

    private JsonObject findCompanies(Map<String, String> p) {
        String text = p.getOrDefault("companyName", "").trim();
        JsonArray found = new JsonArray();
        for (JsonObject c : companies) {
            if (str(c, "companyName").contains(text)) found.add(copy(c));
        }
        return ok(obj("data", found), found.size());
    }

    /** Keeps the bytes and answers the URL they are served from. */
    private String store(byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new Refused("请选择要上传的图片");
        String name = String.format("u%04d", ++seq) + (imageType(bytes).equals("image/png") ? ".png" : ".jpg");
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    private JsonObject riderPicture(Map<String, String> p, Map<String, byte[]> parts, String field) {
        JsonObject r = riders.get(p.get("riderId"));
        if (r == null) throw new Refused("用户不存在");
        String url = store(parts.get("file"));
        r.addProperty(field, url);
        return ok(obj("picUrl", url));
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- plumbing

    /** The rider of the request's accessToken, or HTTP 401. */
    private JsonObject me(Map<String, String> p) {
        String riderId = tokens.get(p.get("accessToken"));
        if (riderId == null) throw new Unauthorized();
        return riders.get(riderId);
    }

    private JsonObject riderByPhoneOrRefuse(String phone) {
        JsonObject r = find(riders.values(), x -> str(x, "cellphone").equals(phone));
        if (r == null) throw new Refused("该手机号未注册");
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return ok(data, 0);
    }

    private static JsonObject ok(JsonElement data, int total) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        answer.addProperty("total", total);
        return answer;
    }

    private static JsonObject refusal(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.addProperty("total", 0);
        return answer;
    }

    /** One page (pageNumber from 1) of copies. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p, int defaultSize) {
        int number = Math.max(1, Integer.parseInt(p.getOrDefault("pageNumber", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(defaultSize))));
        JsonArray rows = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(list.size(), number * size); i++) rows.add(copy(list.get(i)));
        return rows;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static <T> T find(Iterable<T> items, Predicate<T> test) {
        for (T t : items) if (test.test(t)) return t;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String fmt(LocalDateTime t) {
        return t.format(DATE);
    }

    private static LocalDateTime minutes(LocalDateTime now, double minutes) {
        return now.plusSeconds(Math.round(minutes * 60));
    }

    private static LocalDateTime date(String s) {
        try {
            return LocalDateTime.parse(s, DATE);
        } catch (RuntimeException e) {
            throw new Refused("日期格式应为 yyyy-MM-dd HH:mm:ss");
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Map<String, String> fields, boolean encode) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (s.length() > 0) s.append('&');
            s.append(f.getKey()).append('=').append(encode ? encode(f.getValue()) : f.getValue());
        }
        return s.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string, then the body: url-encoded form fields, or multipart fields and files. */
    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> parts) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (at >= 0) {
                int start = at + delimiter.length - 2;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delimiter, headersEnd + 4);
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next);
                String name = headerValue(headers, "name");
                if (headerValue(headers, "filename") != null) {
                    parts.put(name, data);
                } else {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
                at = next + 2;
            }
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void parseForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void reply(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void log(String line) {
        System.out.println("[RiderServer] " + line);
    }
}
