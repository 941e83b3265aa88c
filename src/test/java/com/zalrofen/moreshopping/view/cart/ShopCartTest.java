/*
 * Drives the shopping cart end to end under Robolectric against the `server` fixture inherited
 * from AppTest. Each test logs in, opens the cart tab of MainActivity, works its rows and then
 * checks both the screen and the server's JSON state. The helpers build on each other: cartTab
 * starts the app, row and tap move the main looper so lists lay out and clicks finish, and
 * checkout follows the cart's intent into OrderConfirmActivity. payWith and typePassword then walk
 * the pay dialog and the password pad. Robolectric does not launch started activities, so each one
 * is taken from its record of started intents and built by hand.
 */
package com.zalrofen.moreshopping.view.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.bean.shopcart.RequestAddCartBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.mine.address.ManageAddrActivity;
import com.zalrofen.moreshopping.view.mine.order.MyOrderActivity;
import com.zalrofen.moreshopping.view.wallet.SetPayPasswordActivity;
import com.zalrofen.moreshopping.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopCartTest extends AppTest {
    /**
     * Set by cartTab; checkout and the first test read the intents started from it.
     */
    private MainActivity main;

    /** Logs in, opens the 购物车 tab and waits for the RMB cart. */
    private View cartTab(String phone, String shows) throws Exception {
        // The cart differs per account, so the login must come before the activity is built.
        login(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Robolectric's TabHost keeps the tabs in its shadow, so the tap on the indicator is its setCurrentTab.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        View d = main.getWindow().getDecorView();
        // In the cart itself: the home tab lists the same goods.
        waitFor(() -> d.findViewById(R.id.fl_cart_container) != null && texts(d.findViewById(R.id.fl_cart_container)).contains(shows));
        return d;
    }

    /** A row of a list once a frame has laid it out. */
    private static View row(View d, int list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) d.findViewById(list);
        // Each poll advances the main looper by 20 ms so the RecyclerView gets a layout pass, and
        // polling stops once a view holder exists for the position. The lookup after the loop
        // therefore does not return null.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes no second tap before that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shorthand for the cart list, whose id is R.id.recyclerView.
     */
    private static View row(View d, int position) throws Exception {
        return row(d, R.id.recyclerView, position);
    }

    private static String total(View d) {
        // Whitespace around the label is dropped, so a fully selected cart reads as 195.00.
        return texts(d.findViewById(R.id.priceAll)).trim();
    }

    private static JsonObject lastOrder() {
        // Orders are appended to the server's array, so the last entry is the one the latest
        // checkout created. With an empty array, get is called with -1 and fails.
        JsonArray orders = server.state().data().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static JsonObject user(String phone) {
        return server.state().user(phone);
    }

    private static JsonObject cart(long cartId) {
        // A linear search by id. A null result means the cart row is gone, which the deletion test
        // asserts.
        for (JsonElement c : server.state().data().getAsJsonArray("carts"))
            if (c.getAsJsonObject().get("cartId").getAsLong() == cartId) return c.getAsJsonObject();
        return null;
    }

    /** The next activity started from the context, once the app's reply has started it. */
    private static Intent nextStarted(Context ctx) throws Exception {
        // The lambda cannot assign a local, so a one-element array holds the intent.
        // getNextStartedActivity removes the intent it returns, so the value must be kept from the
        // poll that found it.
        Intent[] next = new Intent[1];
        // Activities and the application have different shadows. A context that is neither an
        // Activity nor an Application fails the cast.
        waitFor(() -> (next[0] = ctx instanceof Activity ? shadowOf((Activity) ctx).getNextStartedActivity()
                : shadowOf((android.app.Application) ctx).getNextStartedActivity()) != null);
        return next[0];
    }

    /** 结算 in the cart, then the confirm screen opened with the intent the cart sends, its address loaded. */
    private OrderConfirmActivity checkout(View d) throws Exception {
        tap(d.findViewById(R.id.btn_order));
        Intent next = nextStarted(main);
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        OrderConfirmActivity c = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        // The address comes from the server after the screen is created, so the wait keys on 省,
        // which the seeded province names contain.
        waitFor(() -> texts(c.findViewById(R.id.tv_address)).contains("省"));
        return c;
    }

    /** 付款, then the pay method in PayDialog (0 余额, 1 微信, 2 支付宝). */
    private static void payWith(Activity c, int method) throws Exception {
        // On the confirm screen btn_order opens PayDialog; the tap ran the looper, so
        // getLatestDialog already returns it.
        tap(c.findViewById(R.id.btn_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The method list is a RecyclerView inside the dialog's own window, so row searches that
        // window's decor view.
        tap(row(dialog.getWindow().getDecorView(), R.id.recyclerview, method));
        tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** Types the digits on the pay-password pad. */
    private static void typePassword(String pw) {
        // The pad sits in a PopupWindow, which is found through the application shadow's latest
        // popup.
        ViewGroup keys = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gl_keyboard);
        // Digits 1 to 9 map to children 0 to 8, and 0 maps to child 10. For example, 123456 taps
        // children 0 through 5. Any other character gives a wrong index.
        for (char ch : pw.toCharArray()) keys.getChildAt(ch == '0' ? 10 : ch - '1').performClick();
    }

    @Test
    public void showsCartByShopWithSelectedTotal() throws Exception {
        View d = cartTab("13800000001", "纯棉圆领T恤");
        String s = texts(d);
        // Each shop name must come before its goods, so the list is grouped by shop.
        assertTrue(s, s.indexOf("鲜果零食铺") < s.indexOf("每日坚果礼盒") && s.indexOf("小美服饰旗舰店") < s.indexOf("纯棉圆领T恤"));
        assertFalse(s.contains("蓝牙耳机"));
        // Both goods start selected: the nuts line at 2 × 68.00 = 136.00 plus the T-shirt at 59.00
        // makes 195.00.
        assertEquals("195.00", total(d));
        // Row 3 is the T-shirt under its shop header at row 2. Unchecking it leaves 195.00 − 59.00
        // = 136.00 and also clears the header's box, which the next assertion checks.
        tap(row(d, 3).findViewById(R.id.item_t_check_tb));
        assertEquals("136.00", total(d));
        assertFalse(((CheckBox) row(d, 2).findViewById(R.id.item_t_check_tb)).isChecked());
        CheckBox all = (CheckBox) d.findViewById(R.id.checkbox_all);
        assertFalse(all.isChecked());
        // With one good unselected, the first tap selects everything and the second clears it, so
        // the total becomes 0.00.
        tap(all);
        tap(all);
        assertEquals("0.00", total(d));
        // With nothing selected, the order button only shows a toast and starts no screen.
        tap(d.findViewById(R.id.btn_order));
        assertEquals("您还没有选择宝贝哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The coin tab loads its own goods and shops, and it starts with a selected total of
        // 300.00.
        tap(d.findViewById(R.id.rbtn_cart_coin));
        waitFor(() -> texts(d).contains("蓝牙耳机"));
        assertTrue(texts(d).contains("金币兑换中心"));
        assertFalse(texts(d).contains("纯棉圆领T恤"));
        assertEquals("300.00", total(d));
    }

    @Test
    public void changesQuantityAndDeletesChecked() throws Exception {
        View d = cartTab("13800000001", "纯棉圆领T恤");
        // Row 1 is the nuts line. Editing it and tapping tv_add raises the quantity from 2 to 3,
        // so the total grows by 68.00 to 263.00.
        tap(row(d, 1).findViewById(R.id.iv_goods_edit));
        tap(row(d, 1).findViewById(R.id.tv_add));
        waitFor(() -> "263.00".equals(total(d)));
        assertEquals("3", texts(row(d, 1).findViewById(R.id.tv_num)).trim());
        // The server's cart 1001 already holds 3, so the change was sent, not just shown.
        assertEquals(3, cart(1001).get("num").getAsInt());

        tap(d.findViewById(R.id.tv_right));
        tap(row(d, 3).findViewById(R.id.item_t_check_tb));
        // Deleting from the clothing shop's header row removes cart 1002 and the whole shop. The
        // nuts cart keeps the quantity of 3 set above.
        tap(row(d, 2).findViewById(R.id.btn_del));
        waitFor(() -> !texts(d).contains("小美服饰旗舰店"));
        assertEquals("已删除1件商品", ShadowToast.getTextOfLatestToast());
        assertNull(cart(1002));
        assertEquals(3, cart(1001).get("num").getAsInt());
    }

    @Test
    public void checksOutByShopWithPickedAddressAndMessages() throws Exception {
        OrderConfirmActivity c = checkout(cartTab("13800000001", "纯棉圆领T恤"));
        View cd = c.getWindow().getDecorView();
        String s = texts(cd);
        // The confirm screen keeps the cart's shop order and shows the address loaded for the
        // account.
        assertTrue(s, s.contains("科技园1号") && s.indexOf("鲜果零食铺") < s.indexOf("每日坚果礼盒") && s.indexOf("每日坚果礼盒") < s.indexOf("小美服饰旗舰店"));
        assertEquals("195.00", texts(c.findViewById(R.id.priceAll)).trim());
        // switchbt takes 100.00 off, from 195.00 to 95.00. The nuts order later records point 100.
        tap(c.findViewById(R.id.switchbt));
        assertEquals("95.00", texts(c.findViewById(R.id.priceAll)).trim());

        // Picking an address opens ManageAddrActivity with fromType set. The test builds that
        // screen, taps the second address and hands its result back to the confirm screen by hand.
        tap(c.findViewById(R.id.layout_address));
        Intent pick = shadowOf(c).getNextStartedActivity();
        assertEquals("OrderConfirmActivity", pick.getStringExtra("fromType"));
        ManageAddrActivity m = Robolectric.buildActivity(ManageAddrActivity.class, pick).setup().get();
        waitFor(() -> texts(m.getWindow().getDecorView()).contains("体育西路2号"));
        tap(row(m.getWindow().getDecorView(), R.id.recyclerview_address, 1));
        shadowOf(c).receiveResult(pick, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        // The returned result shows the picked address. Rows 2 and 5 of rlview hold the message
        // fields of the two shops.
        assertTrue(texts(cd).contains("体育西路2号"));
        ((EditText) row(cd, R.id.rlview, 2).findViewById(R.id.et_buyer_message)).setText("周末送");
        ((EditText) row(cd, R.id.rlview, 5).findViewById(R.id.et_buyer_message)).setText("要M码");

        // Paying from the balance with the right password stores one order per shop: the nuts
        // order first, then the T-shirt order.
        payWith(c, 0);
        typePassword("123456");
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = server.state().data().getAsJsonArray("orders");
        JsonObject nuts = orders.get(orders.size() - 2).getAsJsonObject(), tee = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("周末送", nuts.get("buyerMessage").getAsString());
        assertEquals("要M码", tee.get("buyerMessage").getAsString());
        assertEquals("体育西路2号", tee.get("receiverAddress").getAsString());
        assertEquals(100, nuts.get("point").getAsInt());
        // The balance drops by the 95.00 left after points, from 1000 to 905.
        assertEquals(905.0, user("13800000001").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void paysWithBalanceAfterWrongPassword() throws Exception {
        OrderConfirmActivity c = checkout(cartTab("13800000001", "纯棉圆领T恤"));
        payWith(c, 0);
        typePassword("111111");
        // A wrong password leaves the balance at 1000, and the dialog has to be opened again.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000.0, user("13800000001").get("money").getAsDouble(), 0);
        payWith(c, 0);
        typePassword("123456");
        // Success opens MyOrderActivity on mark 2 and charges the full 195.00, from 1000 to 805,
        // and the order gets status 1.
        Intent next = nextStarted(c);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("mark", 0));
        assertEquals(805.0, user("13800000001").get("money").getAsDouble(), 0.001);
        assertEquals("1", lastOrder().get("orderStatus").getAsString());
    }

    @Test
    public void paysCoinGoodsWithCoinsAndShippingFromBalance() throws Exception {
        View d = cartTab("13800000001", "纯棉圆领T恤");
        tap(d.findViewById(R.id.rbtn_cart_coin));
        waitFor(() -> texts(d).contains("蓝牙耳机"));
        OrderConfirmActivity c = checkout(d);
        // For coin goods btn_order leads straight to the password pad, with no method dialog.
        tap(c.findViewById(R.id.btn_order));
        typePassword("123456");
        assertEquals(MyOrderActivity.class.getName(), nextStarted(c).getComponent().getClassName());
        // Coins pay for the goods while the balance covers 10.00 of shipping, from 1000 to 990.
        assertEquals(200, user("13800000001").get("coin").getAsInt());
        assertEquals(990.0, user("13800000001").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void noPayPasswordOpensSetPayPassword() throws Exception {
        login("13800000002");
        // This account is prepared through the app's Api with blocking calls: first an address,
        // then goods 201 in the cart, both before the UI opens.
        Api.getDefault().onAddress(PreferencesUtil.getString("loginid"), "小刚", "广东省", "深圳市", "福田区", "华强北3号", "13800000002", "1")
                .toBlocking().first();
        RequestAddCartBean add = new RequestAddCartBean();
        add.setGoodsId(201L);
        add.setNum(1);
        Api.getDefault().requestAddCart(add).toBlocking().first();
        OrderConfirmActivity c = checkout(cartTab("13800000002", "每日坚果礼盒"));
        payWith(c, 0);
        typePassword("123456");
        // Without a pay password, the pad leads to SetPayPasswordActivity, which is started from
        // the application context, and the balance of 20 is untouched.
        assertEquals(SetPayPasswordActivity.class.getName(), nextStarted(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        assertEquals(20.0, user("13800000002").get("money").getAsDouble(), 0);
    }

    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        OrderConfirmActivity c = checkout(cartTab("13800000001", "纯棉圆领T恤"));
        payWith(c, 1);
        // Robolectric has no WeChat app installed, so method 1 stops at this toast.
        waitFor(() -> "未检测到微信，请安装后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", lastOrder().get("orderStatus").getAsString());
        payWith(c, 2);
        // The Alipay attempt only replaces the toast. Neither method marks the order paid, charges
        // money or opens a screen.
        waitFor(() -> !"未检测到微信，请安装后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", lastOrder().get("orderStatus").getAsString());
        assertEquals(1000.0, user("13800000001").get("money").getAsDouble(), 0);
        assertNull(shadowOf(c).getNextStartedActivity());

        // WeChat's answer to a payment sent from this screen (which sets wXPay = 4) reaches WXPayEntryActivity.
        MyApplication.wXPay = 4;
        // errCode -2 finishes the entry screen with the cancel toast and, because wXPay is 4,
        // opens MyOrderActivity on mark 1.
        assertTrue(wxResult(-2).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mark", 0));
        // wXPay is static and outlives the test, so it is set back. With 0, the entry screen
        // reports error -3 in its toast and the order stays unpaid.
        MyApplication.wXPay = 0;
        wxResult(-3);
        assertEquals("支付出错，错误码-3", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastOrder().get("orderStatus").getAsString());
    }

    /** WXPayEntryActivity started with a pay result as WeChat sends it (the SDK's own message format). */
    private static WXPayEntryActivity wxResult(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response is written into the bundle that the SDK's message carries.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // send starts the activity named by targetPkgName and targetClassName through the
        // application. The test then builds it from that started intent.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(RuntimeEnvironment.getApplication())).setup().get();
    }
}
