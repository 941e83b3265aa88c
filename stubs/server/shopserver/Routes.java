// Stand-in for the app's back end (not the real server), written from what the app sends and reads:
// every request of the app's APIService, its okhttputils URLs and WebView pages, each a handler on the State.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import static shopserver.Json.*;
import static shopserver.State.fail;

final class Routes {
    private static final String[] SELLER_ONLY = {"buyerId", "rankId", "rankName", "isSeller"};

    static void install(ShopServer sv, State st) {
        JsonObject db = st.db, cfg = obj(db, "config");

        // 登录与用户
        sv.on("POST app/api/login", r -> {
            JsonObject u = st.find("users", "phone", r.p("phone"));
            if (u == null) throw fail("该手机号尚未注册");
            if (!s(u, "password").equals(r.p("password"))) throw fail("密码错误");
            r.newSid = st.login(u);
            return o("id", s(u, "id"), "imUserId", s(u, "imUserId"), "phone", s(u, "phone"), "nickname", s(u, "nickname"),
                    "headimgurl", s(u, "headimgurl"), "setPayPwd", u.has("payPassword"));
        });
        sv.on("POST app/shopbuyeruser/logout", r -> {
            st.logout(r.sid());
            return "已退出登录";
        });
        sv.on("GET app/shopbuyeruser/info/{buyerId}", r -> {
            JsonObject u = r.user();
            return o("buyerId", s(u, "id"), "phone", s(u, "phone"), "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl"),
                    "rankId", u.get("rankId"), "sellerStatus", u.get("sellerStatus"));
        });
        sv.on("POST app/shopbuyeruser/update", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickname", "headimgurl"}) if (r.b().has(k)) u.addProperty(k, r.p(k));
            return "修改成功";
        });
        sv.on("POST app/shopbuyeruser/modifypwd", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(r.p("oldPassword"))) throw fail("原密码错误");
            u.addProperty("password", r.p("newPassword"));
            return "密码修改成功";
        });
        sv.on("POST app/api/passwordMsg", r -> {
            if (st.find("users", "phone", r.p("phone")) == null) throw fail("该手机号尚未注册");
            st.sendSms(r.p("phone"));
            return "验证码已发送";
        });
        sv.on("POST app/api/checkPasswordMobile", r -> {
            st.checkSms(r.p("phone"), r.p("phoneCode"));
            return st.token(r.p("phone"));
        });
        sv.on("POST app/api/updatePassword", r -> {
            st.find("users", "phone", st.tokenPhone(r.p("token"))).addProperty("password", r.p("password"));
            return "密码重置成功";
        });
        sv.on("POST app/shopbuyeruser/bind", r -> {
            JsonObject u = r.user();
            String k = "0".equals(r.p("type")) ? "wx" : "ali";
            u.addProperty(k + "Account", r.p("account"));
            u.addProperty(k + "Name", r.p("name"));
            return "绑定成功";
        });
        sv.on("GET app/shopbuyeruser/getbind", r -> {
            JsonObject u = r.user();
            return o("wxAccount", s(u, "wxAccount", "-1"), "aliAccount", s(u, "aliAccount", "-1"));
        });
        sv.on("POST api/shopbuyeruser/queryBuyerUserList", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.t("users")) l.add(o("buyerId", s(u, "id"), "phone", s(u, "phone"), "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl")));
            return l;
        });

        // 商品、分类、搜索、店铺
        sv.on("GET app/api/querySysResource", r -> st.t("ads"));
        sv.on("POST app/api/queryPlatformAdvByApId", r -> where(st.t("ads"), a -> Objects.equals(s(a, "apId"), r.p("apId"))));
        sv.on("GET app/api/querygoodscategorylist", r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : where(st.t("categories"), c -> "0".equals(s(c, "pid"))))
                top.add(merge(o("list", where(st.t("categories"), x -> s(x, "pid").equals(s(c, "categoryId")))), c));
            return top;
        });
        sv.on("POST app/api/queryShopGoodsList/{area}", r -> page(goods(st, g -> r.p("area").equals(s(g, "saleArea")) && inCat(st, g, r.p("categoryId"))), r.b()));
        sv.on("POST app/api/queryGoodsSecondCategory", r -> where(st.t("categories"), c -> Objects.equals(s(c, "pid"), r.p("pid"))));
        sv.on("POST app/api/queryGoodsByCategoryId", r -> page(goods(st, g -> inCat(st, g, r.p("categoryId")) && is(r.p("saleArea"), s(g, "saleArea"))), r.b()));
        sv.on("POST app/api/querySkuAttribute/", r -> State.specRows(st.goods(r.p("goodsId"))));
        sv.on("GET app/api/getSku", r -> sku(st, r));
        sv.on("POST app/api/querygoodsandsku", r -> sku(st, r));
        sv.on("GET app/api/findSkuBySkuName", r -> {
            JsonObject g = st.goods(r.p("goodsId")), k = null;
            for (JsonObject x : list(g.get("skus"))) if (s(x, "skuName").equals(r.p("skuName"))) k = x;
            if (k == null) throw fail("该规格暂无商品");
            List<String> ids = new ArrayList<>();
            String[] names = r.p("skuName").split("-");
            JsonArray rows = State.specRows(g);
            for (int i = 0; i < rows.size() && i < names.length; i++)
                for (JsonObject it : list(rows.get(i).getAsJsonObject().get("list"))) if (names[i].equals(s(it, "name"))) ids.add(s(it, "id"));
            return o("skuId", l(k, "skuId"), "goodsId", l(g, "goodsId"), "skuName", s(k, "skuName"), "attrValueItems", String.join(",", ids),
                    "marketPrice", d(k, "marketPrice"), "price", d(k, "marketPrice"), "promotePrice", k.get("promotePrice"), "stock", l(k, "stock"),
                    "picture", s(g, "picture"), "deleteFlag", "0");
        });
        sv.on("POST app/api/queryGoodsName", r -> page(goods(st, g -> has(r.p("goodsName"), s(g, "goodsName")) && is(r.p("saleArea"), s(g, "saleArea"))), r.b()));
        sv.on("POST app/api/goodsrecommend", r -> top(goods(st, g -> is(r.p("saleArea"), s(g, "saleArea"))), "sales", r.p("limit")));
        sv.on("POST app/api/queryShopName", r -> page(shops(st, s -> has(r.p("shopName"), s(s, "shopName"))), r.b()));
        sv.on("POST app/api/shoprecommend", r -> top(shops(st, s -> true), "sales", r.p("limit")));
        sv.on("POST app/api/banner", r -> {
            List<JsonObject> l = list(st.shop(r.p("shopId")).get("banners"));
            for (JsonObject b : l) b.addProperty("shopId", Long.parseLong(r.p("shopId")));
            return l;
        });
        sv.on("POST app/api/queryShopCategory", r -> st.shop(r.p("shopId")).get("navs"));
        sv.on("POST app/api/queryShopGoodsByNavigationId", r -> page(goods(st, g -> s(g, "shopId").equals(r.p("shopId"))
                && (is(r.p("navId"), s(g, "navId")) || "0".equals(r.p("navId")))), r.b()));
        sv.on("GET app/api/queryImUserInfo", r -> {
            JsonObject s = st.shop(r.p("shopId"));
            return o("imUserId", s(s, "imUserId"), "shopName", s(s, "shopName"), "shopLogo", s(s, "shopLogo"));
        });
        sv.on("POST app/shopgoods/chackGoods", r -> page(goods(st, g -> s(g, "shopId").equals(r.p("shopId")) && has(r.p("goodsName"), s(g, "goodsName"))), r.b()));

        // 购物车
        sv.on("POST app/shopcart/addCart", r -> {
            st.addCart(r.user(), r.b());
            return "加入购物车成功";
        });
        sv.on("POST app/shopcart/findCardGoodsVO", r -> st.cart(r.user(), r.p("saleArea")));
        sv.on("POST app/shopcart/updateCart", r -> {
            JsonObject c = st.mine("carts", "cartId", r.p("cartId"), r.user(), "购物车中没有该商品");
            String n = r.b().has("num") ? r.p("num") : r.p("count");
            st.line(o("goodsId", s(c, "goodsId"), "skuId", s(c, "skuId"), "num", n));
            c.addProperty("num", Long.parseLong(n));
            return "修改成功";
        });
        sv.on("POST app/shopcart/deleteCart", r -> {
            JsonObject u = r.user();
            JsonArray ids = new JsonArray();
            if (r.body != null && r.body.isJsonArray()) ids = r.body.getAsJsonArray();
            else for (Map.Entry<String, JsonElement> e : r.b().entrySet()) if (e.getValue().isJsonArray()) ids.addAll(e.getValue().getAsJsonArray());
            int n = 0;
            for (JsonElement id : ids) {
                JsonObject c = id.isJsonNull() ? null : st.find("carts", "cartId", s(o("v", id), "v"));
                if (c != null && State.own(c, u) && a(db, "carts").remove(c)) n++;
            }
            if (n == 0) throw fail("请选择要删除的商品");
            return "已删除" + n + "件商品";
        });
        sv.on("POST app/shoporder/orderPrice", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject gr : list(r.b().get("list"))) items.addAll(st.lines(gr.get("list")));
            if (items.isEmpty()) throw fail("您还没有选择宝贝哦");
            return State.price(u, st.groups(items));
        });

        // 订单与支付
        sv.on("POST app/shoporder/unifiedOrder", r -> {
            JsonObject u = r.user(), b = r.b(), addr = st.find("addresses", "id", s(b, "addressId"));
            if (addr == null || !State.own(addr, u)) throw fail("请选择收货地址");
            List<JsonObject> orders = new ArrayList<>();
            long points = l(u, "point");
            double total = 0;
            for (JsonObject pl : list(b.get("list")))
                for (JsonObject gr : st.groups(st.lines(pl.get("list")))) {
                    JsonObject od = st.order(u, addr, gr, b(pl, "integral") ? points : 0, s(pl, "buyerMessage"));
                    points -= l(od, "point");
                    total += d(od, "payMoney");
                    orders.add(od);
                }
            if (orders.isEmpty()) throw fail("您还没有选择宝贝哦");
            String type = s(b, "payType", "0");
            String answer = "0".equals(type) ? "支付成功" : st.billing(type, total, s(orders.get(0), "orderNo"));
            if ("0".equals(type)) st.pay(u, s(b, "payPassword"), orders);
            st.commit(orders);
            return answer;
        });
        sv.on("POST app/shoporder/payOrder", r -> {
            JsonObject u = r.user(), od = st.myOrder(u, r.p("orderId"));
            State.need(od, "0");
            if (!"0".equals(r.p("payType"))) return st.billing(r.p("payType"), d(od, "payMoney"), s(od, "orderNo"));
            st.pay(u, r.p("payPassword"), Collections.singletonList(od));
            return "支付成功";
        });
        sv.on("POST app/shoporder/myorder", r -> myOrders(st, r, r.p("orderStatus")));
        sv.on("POST app/shoporder/customerservice", r -> myOrders(st, r, "4"));
        sv.on("GET app/shoporder/info/{orderId}", r -> st.myOrder(r.user(), r.p("orderId")));
        sv.on("POST app/shoporder/confirmrece", r -> {
            JsonObject u = r.user(), od = st.myOrder(u, r.p("orderId"));
            State.need(od, "2");
            State.status(od, "3");
            long give = 0;
            for (JsonObject g : list(od.get("shopOrderGoodsList"))) give += l(g, "givePoint") * l(g, "num");
            if (give > 0) st.move(u, "point", give, "购物赠送积分", s(od, "shopName"), null);
            return "确认收货成功";
        });
        sv.on("GET app/shoporder/cancel/{orderId}", r -> {
            JsonObject od = st.myOrder(r.user(), r.p("orderId"));
            State.need(od, "0");
            State.status(od, "7");
            for (JsonObject it : list(od.get("shopOrderGoodsList"))) {
                JsonObject g = st.goods(s(it, "goodsId"));
                State.take(g, State.sku(g, s(it, "skuId")), -l(it, "num"));
            }
            return "订单已取消";
        });
        sv.on("GET app/shoporder/remindsend/{orderId}", r -> {
            JsonObject od = st.myOrder(r.user(), r.p("orderId"));
            State.need(od, "1");
            st.ship(od);
            return "已提醒卖家发货";
        });
        sv.on("GET app/shoporder/express/{orderId}", r -> {
            JsonObject od = st.myOrder(r.user(), r.p("orderId"));
            // The shipper code is always SF, and the traces come only from what is already stored
            // on the order, with no carrier asked.
            return o("logisticCode", s(od, "logisticCode", ""), "shipperCode", "SF", "reason", od.has("traces") ? "" : "卖家尚未发货", "traces", a(od, "traces"));
        });
        sv.on("GET app/shoporder/companyList", r -> st.t("companies"));

        // 售后与评价
        sv.on("POST app/shoporder/refundMoney", r -> {
            JsonObject u = r.user(), od = st.myOrder(u, r.p("orderId"));
            State.need(od, "1");
            double ship = "0".equals(s(od, "orderType")) ? d(od, "shippingMoney") : 0;
            for (JsonObject g : list(od.get("shopOrderGoodsList"))) {
                if (l(g, "refundStatus") != 0) continue;
                refund(g, r.b(), 1, d(g, "price") * l(g, "num") - l(g, "point") + ship);
                ship = 0;
                st.consult(g, u, "买家申请退款，原因：" + r.p("refundReason"));
            }
            return "退款申请已提交";
        });
        sv.on("POST app/shoporder/refund", r -> {
            JsonObject u = r.user(), g = st.orderGoods(u, r.p("orderGoodsId"));
            State.need(st.myOrder(u, s(g, "orderId")), "1", "3", "5", "6");
            if (l(g, "refundStatus") != 0 && l(g, "refundStatus") != 7) throw fail("该商品已在售后处理中");
            double want = d(r.b(), "refundRequireMoney");
            if (want > d(g, "price") * l(g, "num") + d(g, "shippingFee")) throw fail("退款金额不能超过实付金额");
            refund(g, r.b(), r.p("refundShippingCode") == null || r.p("refundShippingCode").isEmpty() ? 1 : 3, want);
            st.consult(g, u, (l(g, "refundStatus") == 1 ? "买家申请退款" : "买家申请退货退款") + "，原因：" + r.p("refundReason"));
            return "售后申请已提交";
        });
        sv.on("POST app/shoporder/getinfobyordergoodsid", r -> {
            JsonObject u = r.user(), g = copy(st.orderGoods(u, r.p("orderGoodsId")), "history"), od = st.myOrder(u, s(g, "orderId"));
            for (String k : new String[]{"refundRequireMoney", "refundRealMoney", "refundTime"}) if (!g.has(k)) g.add(k, k.equals("refundTime") ? od.get("orderCreateTime") : G.toJsonTree(0));
            g.addProperty("givePoint", l(g, "point"));
            return o("orderId", l(od, "orderId"), "orderNo", s(od, "orderNo"), "orderCreateTime", l(od, "orderCreateTime"), "shopOrderGoodsList", Collections.singletonList(g));
        });
        sv.on("POST app/shoporder/refundupdate", r -> {
            JsonObject u = r.user(), g = st.orderGoods(u, r.p("orderGoodsId"));
            if (l(g, "refundStatus") != 1 && l(g, "refundStatus") != 6) throw fail("当前售后状态不能修改");
            g.addProperty("refundRequireMoney", d(r.b(), "refundRequireMoney"));
            g.addProperty("refundStatus", 1);
            st.consult(g, u, "买家修改退款金额为" + r.p("refundRequireMoney") + "元");
            return "修改成功";
        });
        sv.on("GET app/shoporder/consulthistory/{orderGoodsId}", r -> State.newestFirst(st.orderGoods(r.user(), r.p("orderGoodsId")).get("history")));
        sv.on("POST app/shoporder/complain", r -> {
            JsonObject u = r.user(), g = st.orderGoods(u, r.p("orderGoodsId"));
            if (l(g, "complanDegree") >= 3) throw fail("申诉次数已达上限");
            g.addProperty("complanDegree", l(g, "complanDegree") + 1);
            g.addProperty("refundStatus", 9);
            merge(g, r.b(), "orderId", "orderGoodsId");
            st.consult(g, u, "买家申请平台介入：" + r.p("complainSubjectContent") + "，" + r.p("complainContent"));
            return "申诉已提交，平台将尽快处理";
        });
        sv.on("POST app/shoporder/evaluate", r -> {
            JsonObject od = st.myOrder(r.user(), r.p("orderId"));
            State.need(od, "3");
            for (JsonObject e : list(r.b().get("shopGoodsEvaluateList")))
                for (JsonObject g : list(od.get("shopOrderGoodsList")))
                    if (s(g, "orderGoodsId").equals(s(e, "orderGoodsId"))) merge(g, e, "orderId", "orderNo", "orderGoodsId", "goodsId", "goodsName", "goodsPrice", "goodsImage", "shopId", "shopName", "buyerId");
            od.add("evaluate", o("describeScores", l(r.b(), "describeScores"), "expressScores", l(r.b(), "expressScores"), "serviceScores", l(r.b(), "serviceScores")));
            State.status(od, "5");
            return "评价成功";
        });
        sv.on("GET app/shoporder/lookevaluate/{orderId}", r -> {
            JsonObject od = st.myOrder(r.user(), r.p("orderId"));
            if (!od.has("evaluate")) throw fail("该订单暂无评价");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : list(od.get("shopOrderGoodsList")))
                l.add(o("goodsImage", s(g, "goodsPicture"), "goodsName", s(g, "goodsName"), "skuName", s(g, "skuName"), "price", d(g, "price"), "num", l(g, "num"),
                        "shippingFee", d(od, "shippingMoney"), "givePoint", l(g, "point"), "content", s(g, "content", ""), "image", s(g, "image", ""), "explainType", s(g, "explainType")));
            return merge(o("orderType", s(od, "orderType"), "goodsEvaluateList", l), obj(od, "evaluate"));
        });

        // 收货地址
        sv.on("GET app/shopaddr/myaddr/{buyerId}", r -> {
            JsonObject u = r.sid() == null ? st.must("users", "id", r.p("buyerId"), "用户不存在") : r.user();
            return where(st.t("addresses"), x -> State.own(x, u));
        });
        sv.on("POST app/shopaddr/add", r -> addAddr(st, r.user(), r.b()));
        sv.on("POST app/shopaddr/add/", r -> {
            addAddr(st, r.user(), G.toJsonTree(r.query).getAsJsonObject());
            return "添加成功";
        });
        sv.on("POST app/shopaddr/edit/", r -> {
            JsonObject u = r.user();
            st.saveAddr(u, st.mine("addresses", "id", r.p("id"), u, "地址不存在"), r.b());
            return "修改成功";
        });
        sv.on("POST app/shopaddr/setdefault", r -> {
            JsonObject u = r.user();
            st.saveAddr(u, st.mine("addresses", "id", r.p("id"), u, "地址不存在"), o("isDefault", "1"));
            return "设置成功";
        });
        sv.on("POST app/shopaddr/delete/{id}", r -> {
            a(db, "addresses").remove(st.mine("addresses", "id", r.p("id"), r.user(), "地址不存在"));
            return "删除成功";
        });

        // 钱包
        sv.on("POST app/wallet/queryWalletIndex", r -> {
            JsonObject u = r.user();
            return o("balance", d(u, "money"), "point", l(u, "point"), "coin", l(u, "coin"));
        });
        sv.on("POST app/wallet/balanceWaterAccount", r -> o("list", State.newestFirst(obj(r.user(), "flows").get("balance"))));
        sv.on("POST app/wallet/queryIconAccount", r -> o("list", State.newestFirst(obj(r.user(), "flows").get("coin"))));
        sv.on("POST app/wallet/queryPointAccount", r -> o("list", State.newestFirst(obj(r.user(), "flows").get("point"))));
        sv.on("GET app/wallet/queryBalanceWithdraw", r -> State.newestFirst(r.user().get("withdrawals")));
        sv.on("POST app/wallet/getWithdrawalsNum", r -> o("total", l(cfg, "freeWithdrawals"), "remainder", Math.max(0, l(cfg, "freeWithdrawals") - thisMonth(r.user()))));
        sv.on("POST app/wallet/supplyMoney", r -> {
            JsonObject u = r.user(), b = r.b();
            double m = d(b, "money");
            if (m <= 0 || m % 10 != 0) throw fail("请输入10的倍数");
            st.checkPayPassword(u, s(b, "payPassword"));
            String k = "1".equals(s(b, "withdrawType", "1")) ? "ali" : "wx";
            if (!u.has(k + "Account")) throw new State.Fail(k.equals("ali") ? 4 : 5, k.equals("ali") ? "请先绑定支付宝账号" : "请先绑定微信账号");
            if (d(u, "money") < m) throw fail("余额不足");
            double fee = thisMonth(u) >= l(cfg, "freeWithdrawals") ? m * d(cfg, "billOfCharge") / 100 : 0;
            st.move(u, "balance", -m, "余额提现", "平台", null);
            a(u, "withdrawals").add(o("status", 0, "mobile", s(u, "phone"), "cash", r2(m - fee), "fee", r2(fee), "balanceType", k.equals("ali") ? "1" : "0",
                    "realname", s(u, k + "Name"), "balanceAccount", s(u, k + "Account"), "askForDate", System.currentTimeMillis(), "refuseReason", ""));
            return "申请成功，待平台审核";
        });
        sv.on("POST app/wallet/depositMoney", r -> {
            JsonObject u = r.user(), b = r.b();
            double m = d(b, "money");
            if (m <= 0 || m % 100 != 0) throw fail("请输入100的倍数");
            String type = s(b, "type", "0");
            if (!"0".equals(type)) {
                String no = "CZ" + st.id();
                a(u, "recharges").add(o("orderNo", no, "type", type, "money", m, "status", "0", "createTime", State.now()));
                return st.billing(type, m, no);
            }
            st.checkPayPassword(u, s(b, "payPassword"));
            if (d(u, "money") < m) throw fail("余额不足");
            long give = (long) (m / 100) * l(cfg, "goldCoinRechargeDiscount");
            st.move(u, "balance", -m, "余额兑换金币", "平台", null);
            st.move(u, "coin", m + give, "金币充值", "平台", give);
            return "充值成功";
        });
        sv.on("POST app/wallet/setPayPassword", r -> setPayPassword(r.user(), r.p("payPassword")));
        sv.on("POST app/wallet/updatePayPassword", r -> {
            JsonObject u = r.user();
            st.checkPayPassword(u, r.p(r.b().has("oldPassword") ? "oldPassword" : "oldPayPassword"));
            return setPayPassword(u, r.p(r.b().has("newPassword") ? "newPassword" : "newPayPassword"));
        });
        sv.on("POST app/wallet/sendPayPasswordMsg", r -> {
            if (!s(r.user(), "phone").equals(r.p("phone"))) throw fail("请输入本账号绑定的手机号");
            st.sendSms(r.p("phone"));
            return "验证码已发送";
        });
        sv.on("POST app/wallet/findPayPassword", r -> {
            JsonObject u = r.user();
            if (!s(u, "phone").equals(r.p("phone"))) throw fail("请输入本账号绑定的手机号");
            st.checkSms(r.p("phone"), r.p("phoneCode"));
            return setPayPassword(u, r.p("payPassword"));
        });

        // 合作经营与开店
        sv.on("GET app/shopseller/sellerrank", r -> st.t("ranks"));
        sv.on("POST app/shopseller/applyfirst", r -> {
            JsonObject u = r.user(), rank = st.must("ranks", "id", r.p("rankId"), "该等级不存在");
            if (u.has("rankId")) throw fail("您已提交过合作经营申请");
            u.addProperty("rankId", l(rank, "id"));
            u.addProperty("sellerStatus", "5");
            u.add("application", o("orderNo", "SA" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + st.id(), "shopSales", String.format("%.2f", d(rank, "rankMoney"))));
            return "提交成功";
        });
        sv.on("GET app/shopseller/getapply", r -> application(r.user()));
        sv.on("POST app/shopseller/sellerPay", r -> {
            JsonObject app = application(r.user());
            return st.billing(r.p("payType"), d(app, "shopSales"), s(app, "orderNo"));
        });
        sv.on("POST app/shopseller/appPayCode", r -> {
            application(r.user());
            // Once a pending application is found, the answer is always the unpaid failure, so
            // this route never reports a payment as done.
            throw fail("订单尚未支付");
        });
        sv.on("GET app/shopseller/closeSellerOrder", r -> {
            JsonObject u = r.user();
            if (!"5".equals(s(u, "sellerStatus"))) throw fail("没有待支付的申请");
            for (String k : new String[]{"application", "rankId", "sellerStatus"}) u.remove(k);
            return "订单已取消";
        });
        sv.on("GET app/shopseller/getsellerdata", r -> {
            JsonObject seller = obj(r.user(), "seller");
            obj(seller, "shopApplySource");
            return seller;
        });
        sv.on("POST app/shopseller/apply", r -> {
            merge(obj(r.user(), "seller"), r.b(), SELLER_ONLY);
            return "提交成功";
        });
        sv.on("POST app/shopseller/improve", r -> {
            JsonObject u = r.user();
            merge(obj(u, "seller"), r.b(), SELLER_ONLY);
            u.addProperty("sellerStatus", "1");
            return "提交成功，请等待平台审核";
        });
        sv.on("POST app/shopseller/upgrade", r -> {
            merge(obj(r.user(), "seller"), r.b(), SELLER_ONLY);
            return "提交成功";
        });
        sv.on("POST app/shopseller/examine", r -> State.newestFirst(r.user().get("examine")));
        sv.on("GET app/shopseller/info/{buyerId}", r -> {
            JsonObject u = r.user(), seller = obj(u, "seller");
            JsonObject res = merge(merge(new JsonObject(), obj(seller, "shopApplySource")), seller, "shopApplySource");
            res.addProperty("orderNo", s(obj(u, "application"), "orderNo"));
            return res;
        });
        sv.on("GET app/shopseller/picInfo/{shopId}", r -> copy(st.shop(r.p("shopId")), "banners", "navs"));
        sv.on("GET app/shopseller/myseller/{buyerId}", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : st.t("shops"))
                if (Objects.equals(s(s, "agentId"), s(u, "id"))) l.add(o("id", l(s, "sellerId"), "shopId", l(s, "shopId"), "shopLogo", s(s, "shopLogo"),
                        "sellerName", s(s, "sellerName"), "sellerPhone", s(s, "sellerPhone"), "province", s(s, "province"), "city", s(s, "city"), "area", s(s, "area"), "agentAddr", s(s, "agentAddr")));
            return l;
        });
        sv.on("POST app/shopseller/details", r -> {
            JsonObject u = r.user();
            return page(where(State.newestFirst(db.get("profits")), p -> s(p, "agentId").equals(s(u, "id")) && is(r.p("sellerId"), s(p, "sellerId"))), r.b());
        });
        sv.on("POST app/shopseller/findPerformance", r -> {
            JsonObject u = r.user();
            long from = day(r.p("startDate"), 0), to = day(r.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
            double left = 0, right = 0;
            for (JsonObject od : st.t("orders")) {
                long t = l(od, "orderCreateTime");
                if (Objects.equals(s(st.shop(s(od, "shopId")), "agentId"), s(u, "id")) && "0".equals(s(od, "orderType"))
                        && !"0".equals(s(od, "orderStatus")) && !"7".equals(s(od, "orderStatus")) && t >= from && t < to) left += d(od, "payMoney");
            }
            for (JsonObject p : st.t("profits")) if (s(p, "agentId").equals(s(u, "id")) && l(p, "time") >= from && l(p, "time") < to) right += d(p, "number");
            return o("left", r2(left), "right", r2(right));
        });
        sv.on("GET app/shopseller/performanceSubmit", r -> {
            r.user().addProperty("performanceSubmitTime", State.now());
            return "提交成功";
        });

        // 消息、版本、协议、配置
        sv.on("POST app/api/querySysMessage", r -> page(where(State.newestFirst(db.get("messages")), m -> is(r.p("messageType"), s(m, "messageType"))), r.b()));
        sv.on("GET app/api/appVersionNo", r -> db.get("version"));
        sv.on("GET app/api/getAppId", r -> s(cfg, "appId"));
        sv.on("POST app/api/fandVersionNo", r -> {
            JsonObject agreed = obj(r.user(), "agreed");
            return where(st.t("protocols"), p -> l(agreed, s(p, "id")) < l(p, "versionNo")).stream()
                    .map(p -> o("id", l(p, "id"), "title", s(p, "title"), "versionNo", l(p, "versionNo"))).toArray();
        });
        sv.on("POST app/api/insertAgreeement", r -> {
            obj(r.user(), "agreed").addProperty(r.p("sysAgreeId"), l(r.b(), "versionNo"));
            return "已同意协议";
        });
        sv.on("POST app/api/querySysBusConfig", r -> o("goldCoinRechargeDiscount", o("confVue", s(cfg, "goldCoinRechargeDiscount")),
                "billOfCharge", o("confVue", s(cfg, "billOfCharge"))));

        // 图片上传与文件
        sv.on("POST api/appUploadImg", r -> {
            Map<String, Object[]> parts = r.parts();
            Object[] f = parts.containsKey("file") ? parts.get("file") : parts.values().stream().filter(p -> p[0] != null).findFirst().orElse(null);
            if (f == null || ((byte[]) f[1]).length == 0) throw fail("请选择要上传的图片");
            String name = st.id() + ".jpg";
            st.uploads.put(name, (byte[]) f[1]);
            return o("url", st.base + "upload/" + name);
        });
        sv.on("GET upload/{name}", r -> {
            byte[] b = st.uploads.get(r.p("name"));
            if (b == null) throw fail("文件不存在");
            return new ShopServer.Raw("image/jpeg", b);
        });
        sv.on("GET img/{name}", r -> new ShopServer.Raw("image/png", png(r.p("name"))));
        // The body is only a short UTF-8 text with the version number, sent under the APK content
        // type, so the download is not an installable package.
        sv.on("GET app/download/{name}", r -> new ShopServer.Raw("application/vnd.android.package-archive", ("stand-in apk " + s(db.getAsJsonObject("version"), "androidVersionNo")).getBytes(StandardCharsets.UTF_8)));

        // WebView 页面
        sv.on("GET app/register.html", r -> html("注册", "<p>请使用手机号注册多多购物账号。</p>"));
        sv.on("GET app/products_detail.html", r -> {
            JsonObject g = st.goods(r.p("id"));
            return html(s(g, "goodsName"), "<img src=\"" + s(g, "picture") + "\" width=\"100%\"><p>" + (g.has("goodsDiscountPrice") ? d(g, "goodsDiscountPrice") : d(g, "marketPrice"))
                    + ("1".equals(s(g, "saleArea")) ? " 金币" : " 元") + "</p><p>" + s(g, "introduction", "") + "</p>");
        });
        sv.on("GET app/agreement.html", r -> {
            JsonObject p = st.must("protocols", "id", r.p("id"), "协议不存在");
            return html(s(p, "title"), "<p>" + s(p, "content") + "</p>");
        });
        sv.on("GET app/sysMsg.html", r -> {
            JsonObject m = st.must("messages", "id", r.p("id"), "消息不存在");
            return html(s(m, "title"), "<p>" + s(m, "createTime") + "</p><p>" + s(m, "content") + "</p>");
        });
    }

    static boolean is(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }

    static boolean has(String keyword, String text) {
        return keyword == null || text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    static boolean inCat(State st, JsonObject g, String cat) {
        JsonObject c = st.find("categories", "categoryId", s(g, "categoryId"));
        return cat == null || cat.isEmpty() || cat.equals(s(g, "categoryId")) || c != null && cat.equals(s(c, "pid"));
    }

    static List<JsonObject> goods(State st, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : where(st.t("goods"), p)) l.add(State.goodsView(g));
        return l;
    }

    /** Shops as StoreBean.ListBeanX: {shopId, shopName, shopLogo, allnum, list: its first goods}, with sales for the ranking. */
    static List<JsonObject> shops(State st, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : where(st.t("shops"), p)) {
            List<JsonObject> gs = goods(st, g -> s(g, "shopId").equals(s(s, "shopId")));
            long sales = 0;
            for (JsonObject g : gs) sales += l(g, "sales");
            l.add(o("shopId", l(s, "shopId"), "shopName", s(s, "shopName"), "shopLogo", s(s, "shopLogo"), "allnum", gs.size(), "sales", sales,
                    "list", gs.subList(0, Math.min(3, gs.size()))));
        }
        return l;
    }

    static List<JsonObject> top(List<JsonObject> l, String key, String limit) {
        l.sort(Comparator.comparingDouble((JsonObject o) -> d(o, key)).reversed());
        return l.subList(0, Math.min(l.size(), limit == null || limit.isEmpty() ? 4 : Integer.parseInt(limit)));
    }

    /** SkuBean: {shopGoods, list: SKU rows}; a look at the goods counts as a click. */
    static JsonObject sku(State st, ShopServer.Req r) {
        JsonObject g = st.goods(r.p("goodsId"));
        g.addProperty("clicks", l(g, "clicks") + 1);
        return o("shopGoods", State.goodsView(g), "list", State.specRows(g));
    }

    static JsonObject myOrders(State st, ShopServer.Req r, String status) {
        JsonObject u = r.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject od : st.t("orders")) {
            boolean refunding = false;
            for (JsonObject g : list(od.get("shopOrderGoodsList"))) refunding |= l(g, "refundStatus") != 0;
            if (State.own(od, u) && ("4".equals(status) ? refunding : is(status, s(od, "orderStatus")))) l.add(od);
        }
        if (!"ASC".equalsIgnoreCase(r.p("order"))) Collections.reverse(l);
        return page(l, r.b());
    }

    static void refund(JsonObject g, JsonObject b, int status, double money) {
        merge(g, b, "orderId", "orderGoodsId", "buyerId", "sellerId", "nickname", "shippingStatus");
        g.addProperty("refundStatus", status);
        g.addProperty("refundRequireMoney", r2(money));
        g.addProperty("refundTime", System.currentTimeMillis());
    }

    static JsonObject addAddr(State st, JsonObject u, JsonObject in) {
        for (String k : new String[]{"trueName", "mobPhone", "agentAddr"}) if (s(in, k, "").isEmpty()) throw fail("请填写完整的收货信息");
        JsonObject addr = o("id", st.id(), "buyerId", s(u, "id"), "isDefault", "0");
        a(st.db, "addresses").add(addr);
        return st.saveAddr(u, addr, in);
    }

    static String setPayPassword(JsonObject u, String pw) {
        if (pw == null || !pw.matches("\\d{6}")) throw fail("支付密码须为6位数字");
        u.addProperty("payPassword", pw);
        return "支付密码设置成功";
    }

    static JsonObject application(JsonObject u) {
        if (!u.has("application") || !"5".equals(s(u, "sellerStatus"))) throw fail("没有待支付的申请");
        return u.getAsJsonObject("application");
    }

    static long thisMonth(JsonObject u) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        return where(list(a(u, "withdrawals")), w -> l(w, "askForDate") >= c.getTimeInMillis()).size();
    }

    static long day(String text, long def) {
        try {
            return text == null || text.isEmpty() ? def : new SimpleDateFormat("yyyy-M-d").parse(text).getTime();
        } catch (ParseException e) {
            throw fail("日期格式不正确");
        }
    }

    static ShopServer.Raw html(String title, String body) {
        return new ShopServer.Raw("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture in a colour of its own for each image name. */
    static byte[] png(String name) throws java.io.IOException {
        BufferedImage im = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        // The hue comes from the low 8 bits of the name's hash, so the same name always gives the
        // same 200 by 200 single-colour square, drawn afresh on each request.
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.35f, 0.95f)));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}
