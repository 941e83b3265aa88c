// Stand-in for the app's back end (not the real server), written from what the app sends and reads:
// the shop's data in memory, seeded from shop-seed.json on the class path, and the work on it (cart, orders, payment).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

import static shopserver.Json.*;

public final class State {
    /** An answer with a non-zero code and a message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    final String base;
    final JsonObject db;
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), sms = new HashMap<>(), tokens = new HashMap<>();
    private final Random rnd = new Random();
    private long seq = 1000;

    State(String base) {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("/shop-seed.json")) {
            db = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{base}", base)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json not on the class path", e);
        }
        for (JsonObject c : list(db.remove("seedCarts"))) addCart(must("users", "id", s(c, "buyerId"), ""), c);
        for (JsonObject so : list(db.remove("seedOrders"))) {
            JsonObject od = order(must("users", "id", s(so, "buyerId"), ""), must("addresses", "id", s(so, "addressId"), ""),
                    groups(lines(so.get("items"))).get(0), 0, "");
            commit(Collections.singletonList(od));
            int st = Integer.parseInt(s(so, "status"));
            if (st >= 2) ship(od);
            status(od, "" + st);
            if (so.has("comment")) {
                od.add("evaluate", o("describeScores", 5, "expressScores", 5, "serviceScores", 5));
                for (JsonObject g : list(od.get("shopOrderGoodsList"))) g.addProperty("content", s(so, "comment"));
            }
        }
    }

    /** The SMS code last sent to this phone and not yet used (read as a person reads the phone), or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** A copy of the user with this phone (money, coin, point, payPassword, sellerStatus, flows...), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = find("users", "phone", phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of all data (users, carts, orders, addresses, goods, shops...). */
    public synchronized JsonObject data() {
        return db.deepCopy();
    }

    /** Changes the live data under the server's lock, for a test to add what the seed lacks (more goods, a new message). */
    public synchronized void change(java.util.function.Consumer<JsonObject> edit) {
        edit.accept(db);
    }

    long id() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    List<JsonObject> t(String table) {
        return list(a(db, table));
    }

    JsonObject find(String table, String key, String val) {
        for (JsonObject o : t(table)) if (Objects.equals(s(o, key), val)) return o;
        return null;
    }

    JsonObject must(String table, String key, String val, String msg) {
        JsonObject o = find(table, key, val);
        if (o == null) throw fail(msg);
        return o;
    }

    static boolean own(JsonObject o, JsonObject u) {
        return Objects.equals(s(o, "buyerId"), s(u, "id"));
    }

    /** A row of table that belongs to u. */
    JsonObject mine(String table, String key, String val, JsonObject u, String msg) {
        JsonObject o = find(table, key, val);
        if (o == null || !own(o, u)) throw fail(msg);
        return o;
    }

    JsonObject session(String sid) {
        return sid == null || !sessions.containsKey(sid) ? null : find("users", "id", sessions.get(sid));
    }

    String login(JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, s(u, "id"));
        return sid;
    }

    void logout(String sid) {
        sessions.remove(sid);
    }

    void sendSms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[短信] " + phone + " 验证码：" + code);
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) throw fail("验证码错误");
        sms.remove(phone);
    }

    String token(String phone) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, phone);
        return t;
    }

    String tokenPhone(String token) {
        String phone = token == null ? null : tokens.remove(token);
        if (phone == null) throw fail("验证已过期，请重新获取验证码");
        return phone;
    }

    void checkPayPassword(JsonObject u, String pw) {
        if (s(u, "payPassword") == null) throw new Fail(2, "您还未设置支付密码，请先设置");
        if (!s(u, "payPassword").equals(pw)) throw fail("支付密码错误");
    }

    /** Changes the money ("balance"), coin or point of u and writes the row of its account flow. */
    void move(JsonObject u, String kind, double n, String text, String shop, Object give) {
        String f = "balance".equals(kind) ? "money" : kind;
        u.addProperty(f, r2(d(u, f) + n));
        a(obj(u, "flows"), kind).add(o("text", text, "createTime", now(), "shopName", shop, "sign", n < 0 ? "-1" : "1", "number", r2(Math.abs(n)), "giveGold", give));
    }

    // goods

    JsonObject goods(String id) {
        return must("goods", "goodsId", id, "商品不存在或已下架");
    }

    JsonObject shop(String id) {
        return must("shops", "shopId", id, "店铺不存在");
    }

    static JsonObject goodsView(JsonObject g) {
        JsonObject c = copy(g, "specs", "skus");
        c.addProperty("hasSku", g.has("skus") ? "0" : "1");
        c.addProperty("price", unit(g, null));
        return c;
    }

    /** The SKU rows of a goods as SkuTypeBean: {id, goodsId, name, list:[{id, specificationsId, name}]}. */
    static JsonArray specRows(JsonObject g) {
        JsonArray rows = new JsonArray();
        int i = 0;
        for (JsonObject sp : list(g.get("specs"))) {
            long rid = l(g, "goodsId") * 10 + ++i, j = 0;
            JsonArray items = new JsonArray();
            for (JsonElement n : a(sp, "items")) items.add(o("id", rid * 10 + ++j, "specificationsId", rid, "name", n.getAsString()));
            rows.add(o("id", rid, "goodsId", l(g, "goodsId"), "name", s(sp, "name"), "list", items));
        }
        return rows;
    }

    /** The SKU skuId of g; null for goods without SKUs. */
    static JsonObject sku(JsonObject g, String skuId) {
        if (!g.has("skus")) return null;
        for (JsonObject k : list(g.get("skus"))) if (s(k, "skuId").equals(skuId)) return k;
        throw fail("请选择商品规格");
    }

    /** The price paid for one: the discount (promote) price when there is one, else the market price. */
    static double unit(JsonObject g, JsonObject k) {
        JsonObject src = k != null ? k : g;
        String dk = k != null ? "promotePrice" : "goodsDiscountPrice";
        return d(src, src.has(dk) ? dk : "marketPrice");
    }

    static void take(JsonObject g, JsonObject k, long n) {
        for (JsonObject o : k == null ? Collections.singletonList(g) : Arrays.asList(g, k)) o.addProperty("stock", l(o, "stock") - n);
        g.addProperty("sales", l(g, "sales") + n);
    }

    /** A cart or order line as CartDataBean/OrderPriceBean read it, plus shopId, saleArea, shippingFee and unit. */
    static JsonObject item(JsonObject g, JsonObject k, long num, JsonElement cartId) {
        JsonObject src = k != null ? k : g;
        return o("cartId", cartId, "goodsId", l(g, "goodsId"), "goodsName", s(g, "goodsName"), "goodsPicture", s(g, "picture"), "num", num,
                "price", d(src, "marketPrice"), "goodsDiscountPrice", src.get(k != null ? "promotePrice" : "goodsDiscountPrice"),
                "skuId", k == null ? null : l(k, "skuId"), "skuName", k == null ? null : s(k, "skuName"), "shopId", l(g, "shopId"),
                "saleArea", s(g, "saleArea"), "shippingFee", d(g, "shippingFee"), "givePoint", l(g, "givePoint"), "unit", unit(g, k));
    }

    /** A line {goodsId, skuId?, num, cartId?} checked against the stock. */
    JsonObject line(JsonObject p) {
        JsonObject g = goods(s(p, "goodsId")), k = sku(g, s(p, "skuId"));
        long n = l(p, "num");
        if (n < 1) throw fail("购买数量至少为1");
        if (n > l(k != null ? k : g, "stock")) throw fail("库存不足：" + s(g, "goodsName") + (k != null ? " " + s(k, "skuName") : ""));
        return item(g, k, n, p.get("cartId"));
    }

    List<JsonObject> lines(JsonElement ps) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : list(ps)) l.add(line(p));
        return l;
    }

    /** Lines grouped by shop: {shopId, shopName, orderType, shippingMoney (the highest of its goods), list}. */
    List<JsonObject> groups(List<JsonObject> items) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject it : items) {
            JsonObject shop = shop(s(it, "shopId"));
            JsonObject gr = m.computeIfAbsent(s(it, "shopId") + "/" + s(it, "saleArea"), x -> o("shopId", l(shop, "shopId"), "shopName", s(shop, "shopName"),
                    "orderType", s(it, "saleArea"), "shippingMoney", 0));
            a(gr, "list").add(it);
            gr.addProperty("shippingMoney", Math.max(d(gr, "shippingMoney"), d(it, "shippingFee")));
        }
        return new ArrayList<>(m.values());
    }

    // cart

    void addCart(JsonObject u, JsonObject b) {
        JsonObject g = goods(s(b, "goodsId")), k = sku(g, s(b, "skuId")), c = null;
        String skuId = k == null ? null : s(k, "skuId");
        for (JsonObject x : t("carts")) if (own(x, u) && s(x, "goodsId").equals(s(g, "goodsId")) && Objects.equals(s(x, "skuId"), skuId)) c = x;
        long n = l(b, "num") + (c == null ? 0 : l(c, "num"));
        line(o("goodsId", s(g, "goodsId"), "skuId", skuId, "num", n));
        if (c == null) a(db, "carts").add(c = o("cartId", id(), "buyerId", s(u, "id"), "goodsId", l(g, "goodsId"), "skuId", skuId));
        c.addProperty("num", n);
    }

    JsonObject cart(JsonObject u, String area) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : t("carts")) {
            JsonObject g = goods(s(c, "goodsId"));
            if (own(c, u) && (area == null || area.equals(s(g, "saleArea")))) items.add(item(g, sku(g, s(c, "skuId")), l(c, "num"), c.get("cartId")));
        }
        return o("list", groups(items));
    }

    /** The checkout preview: integral is the points usable on RMB goods, totalMoney the price with them used. */
    static JsonObject price(JsonObject u, List<JsonObject> groups) {
        double goods = 0, ship = 0;
        for (JsonObject gr : groups) {
            ship += d(gr, "shippingMoney");
            for (JsonObject it : list(gr.get("list"))) goods += d(it, "unit") * l(it, "num");
        }
        String type = s(groups.get(0), "orderType");
        long integral = "0".equals(type) ? Math.min(l(u, "point"), (long) goods) : 0;
        return o("orderType", type, "integral", integral, "totalMoney", r2(goods + ship - integral), "totalShippingMoney", r2(ship), "list", groups);
    }

    // orders

    /**
     * A new unpaid order of one shop group; a coin order's payMoney is in coins and its shipping in RMB. An RMB order
     * uses up to maxPoint points, one point a yuan, each line's share kept as its point.
     */
    JsonObject order(JsonObject u, JsonObject addr, JsonObject gr, long maxPoint, String msg) {
        long id = id();
        double goods = 0, ship = d(gr, "shippingMoney");
        JsonObject shop = shop(s(gr, "shopId"));
        JsonArray gl = new JsonArray();
        for (JsonObject it : list(gr.get("list"))) {
            goods += d(it, "unit") * l(it, "num");
            gl.add(o("orderGoodsId", id(), "orderId", id, "goodsId", l(it, "goodsId"), "goodsName", s(it, "goodsName"), "goodsPicture", s(it, "goodsPicture"),
                    "num", l(it, "num"), "price", d(it, "unit"), "skuId", it.get("skuId"), "skuName", s(it, "skuName"), "cartId", it.get("cartId"),
                    "orderType", s(gr, "orderType"), "orderStatus", "0", "refundStatus", 0, "givePoint", l(it, "givePoint"), "shippingFee", ship,
                    "sellerId", l(shop, "sellerId"), "shopId", l(shop, "shopId")));
        }
        boolean coin = "1".equals(s(gr, "orderType"));
        long point = coin ? 0 : Math.min(maxPoint, (long) goods), left = point;
        for (JsonObject it : list(gl)) {
            it.addProperty("point", Math.min(left, (long) Math.ceil(d(it, "price") * l(it, "num"))));
            left -= l(it, "point");
        }
        return o("orderId", id, "orderNo", "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "orderStatus", "0",
                "orderType", s(gr, "orderType"), "buyerId", s(u, "id"), "payMoney", r2(coin ? goods : goods + ship - point), "shippingMoney", ship,
                "point", point, "orderCreateTime", System.currentTimeMillis(), "buyerMessage", msg, "receiverName", s(addr, "trueName"),
                "receiverMobile", s(addr, "mobPhone"), "receiverProvince", s(addr, "province"), "receiverCity", s(addr, "city"),
                "receiverDistrict", s(addr, "area"), "receiverAddress", s(addr, "agentAddr"), "shopName", s(shop, "shopName"),
                "shopId", l(shop, "shopId"), "sellerId", l(shop, "sellerId"), "shopOrderGoodsList", gl);
    }

    /** Keeps the orders, takes their stock and removes their cart rows. */
    void commit(List<JsonObject> orders) {
        for (JsonObject od : orders) {
            a(db, "orders").add(od);
            for (JsonObject it : list(od.get("shopOrderGoodsList"))) {
                JsonObject g = goods(s(it, "goodsId"));
                take(g, sku(g, s(it, "skuId")), l(it, "num"));
                JsonObject c = find("carts", "cartId", s(it, "cartId"));
                if (c != null) a(db, "carts").remove(c);
            }
        }
    }

    JsonObject myOrder(JsonObject u, String orderId) {
        return mine("orders", "orderId", orderId, u, "订单不存在");
    }

    JsonObject orderGoods(JsonObject u, String orderGoodsId) {
        for (JsonObject od : t("orders"))
            for (JsonObject g : list(od.get("shopOrderGoodsList"))) if (s(g, "orderGoodsId").equals(orderGoodsId) && own(od, u)) return g;
        throw fail("订单商品不存在");
    }

    static void status(JsonObject od, String st) {
        od.addProperty("orderStatus", st);
        for (JsonObject g : list(od.get("shopOrderGoodsList"))) g.addProperty("orderStatus", st);
    }

    static void need(JsonObject od, String... allowed) {
        if (!Arrays.asList(allowed).contains(s(od, "orderStatus"))) throw fail("订单状态已变更，请刷新后重试");
    }

    /** Checks the pay password and that the balance, coins and points cover the orders, then takes them. */
    void pay(JsonObject u, String pw, List<JsonObject> orders) {
        double money = 0, coins = 0, points = 0;
        for (JsonObject od : orders) {
            boolean coin = "1".equals(s(od, "orderType"));
            money += coin ? d(od, "shippingMoney") : d(od, "payMoney");
            coins += coin ? d(od, "payMoney") : 0;
            points += d(od, "point");
        }
        checkPayPassword(u, pw);
        if (d(u, "money") + 1e-9 < money) throw fail("余额不足");
        if (d(u, "coin") < coins) throw fail("金币不足");
        if (d(u, "point") < points) throw fail("积分不足");
        for (JsonObject od : orders) {
            boolean coin = "1".equals(s(od, "orderType"));
            String shopName = s(od, "shopName");
            double m = coin ? d(od, "shippingMoney") : d(od, "payMoney");
            if (m > 0) move(u, "balance", -m, coin ? "金币订单运费" : "购物消费", shopName, null);
            if (coin) move(u, "coin", -d(od, "payMoney"), "金币兑换", shopName, null);
            if (d(od, "point") > 0) move(u, "point", -d(od, "point"), "购物抵扣", shopName, null);
            status(od, "1");
            JsonObject shop = shop(s(od, "shopId"));
            if (!coin && shop.has("agentId")) a(db, "profits").add(o("agentId", l(shop, "agentId"), "sellerId", l(shop, "sellerId"),
                    "text", shopName + "订单分润", "sign", 1, "number", r2(d(od, "payMoney") * d(obj(db, "config"), "profitRate")),
                    "createTime", now(), "time", System.currentTimeMillis()));
        }
    }

    /** WeChat Pay or Alipay order parameters: billing, so nothing ever marks the order paid through them. */
    String billing(String payType, double amount, String no) {
        // In this stub the WeChat Pay "sign" is only the hex hash code of the order number and
        // amount, and "partnerid" is a fixed value. WeChat Pay itself expects a signature over
        // these parameters made with the merchant's key, so these values match only the shape the
        // app reads.
        if ("1".equals(payType)) return o("appid", s(obj(db, "config"), "appId"), "partnerid", "1900000109", "prepayid", "wx" + no,
                "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", "" + System.currentTimeMillis() / 1000, "sign", Integer.toHexString((no + amount).hashCode())).toString();
        if ("2".equals(payType)) return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + o("out_trade_no", no, "total_amount", String.format("%.2f", amount), "subject", "多多购物订单") + "&sign=stand-in";
        throw fail("不支持的支付方式");
    }

    /** The stand-in seller ships the order. */
    void ship(JsonObject od) {
        status(od, "2");
        od.addProperty("logisticCode", "SF" + od.get("orderId"));
        od.add("traces", Json.G.toJsonTree(Arrays.asList(o("acceptTime", now(), "acceptStation", "商家已发货，顺丰速运已揽收"),
                o("acceptTime", now(), "acceptStation", "快件已到达【" + s(od, "receiverCity") + "转运中心】"))));
    }

    void consult(JsonObject g, JsonObject u, String action) {
        a(g, "history").add(o("complanDegree", l(g, "complanDegree"), "headimgUrl", s(u, "headimgurl"), "actionUsername", s(u, "nickname"),
                "action", action, "createTime", System.currentTimeMillis()));
    }

    /** Address fields from the request; a default address takes the flag from the others. */
    JsonObject saveAddr(JsonObject u, JsonObject addr, JsonObject in) {
        for (String k : new String[]{"trueName", "mobPhone", "province", "city", "area", "agentAddr", "isDefault"})
            if (in.has(k)) addr.addProperty(k, s(in, k));
        if ("1".equals(s(addr, "isDefault"))) for (JsonObject x : t("addresses")) if (own(x, u) && x != addr) x.addProperty("isDefault", "0");
        return addr;
    }

    static List<JsonObject> newestFirst(JsonElement a) {
        List<JsonObject> l = list(a);
        Collections.reverse(l);
        return l;
    }
}
