/*
 * Tests the goods detail screen opened on goods 101 of shop 1. It covers the WebView page the
 * screen loads and the JavaScript bridge it registers, the SKU window reached from the cart and
 * buy buttons, and the chat button. Helpers open the screen, tap bottom buttons, and pick SKU
 * options by their visible text, waiting until the window's price changes. Most tests log in
 * first, because without a login each action button opens LoginActivity instead. Results are read
 * from started intents, toasts, the server's stored state and RongIM's last chat target.
 */
package com.zalrofen.moreshopping.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.bean.shopcart.OrderPriceBean;
import com.zalrofen.moreshopping.view.cart.OrderConfirmActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.widget.FlowSkuWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailWebViewActivityTest extends AppTest {
    /**
     * Set by open(). Each test calls open() before touching it.
     */
    private GoodsDetailWebViewActivity<?> a;

    /** Opens goods 101 (shop 1) with the extras GoodsAdapter passes. */
    private void open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailWebViewActivity.class)
                .putExtra("goodsId", 101L).putExtra("shopId", 1L).putExtra("picture", server.baseUrl() + "img/goods101.png");
        a = Robolectric.buildActivity(GoodsDetailWebViewActivity.class, i).setup().get();
    }

    /** Taps one of the bottom buttons, past the app's one-second click guard. */
    private void button(int id) throws Exception {
        // Paid on every call, including the loop in withoutLoginTheActionsOpenLogin, where three
        // buttons are tapped in a row on the same screen.
        Thread.sleep(1000);
        tap(a.findViewById(id));
    }

    private static void tap(View v) throws Exception {
        v.performClick();
        waitFor(() -> true);
    }

    /** Taps a bottom button and waits for the SKU window with the default SKU's data. */
    private Dialog skuWindow(int button) throws Exception {
        button(button);
        // Waits for both the FlowSkuWindow and a non-empty tv_price, so callers read the default
        // SKU's price and not an empty field.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FlowSkuWindow
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).length() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the SKU option with this name and waits for its price to show. */
    private static void choose(Dialog w, String option, String price) throws Exception {
        // The view holding the option's text is found by that text, and its parent is tapped, so
        // the click lands on the option item that holds the label.
        tap((View) find(w.getWindow().getDecorView(), option).getParent());
        waitFor(() -> text(w, R.id.tv_price).equals(price));
    }

    private static String text(Dialog w, int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGoodsPageAndAnswersItsScript() throws Exception {
        open();
        WebView web = a.findViewById(R.id.webView);
        // The WebView shadow only records the URL the screen asked for. The test fetches that URL
        // itself to check that it serves the page for goods 101.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "app/products_detail.html?id=101", url);
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("纯棉圆领T恤"));
        // The object registered under the name "android" is the bridge the page's script calls.
        // Calling its methods directly stands in for the page.
        GoodsDetailWebViewActivity.JsInteration js = (GoodsDetailWebViewActivity.JsInteration) shadowOf(web).getJavascriptInterface("android");
        js.setTitle("纯棉圆领T恤", "0");
        waitFor(() -> true);
        assertEquals("纯棉圆领T恤", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Asking for goods 102 starts another detail screen with that id and finishes this one.
        js.toGoods("102", "1");
        waitFor(() -> true);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(102L, next.getLongExtra("goodsId", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void priceStockAndQuantityFollowTheChosenSku() throws Exception {
        login("13800000001");
        open();
        Dialog w = skuWindow(R.id.bt_cart);
        assertEquals("59.00", text(w, R.id.tv_price));
        // Four taps from the starting quantity of 1 make it 5.
        for (int i = 0; i < 4; i++) tap(w.findViewById(R.id.ibtn_add));
        // Switching to the black SKU keeps the quantity at 5.
        choose(w, "黑色", "69.00");
        assertEquals("5", text(w, R.id.tv_num));
        // The XL SKU has only 2 in stock, so the quantity drops to 2 and the stock label shows 2.
        choose(w, "XL", "89.00");
        assertEquals("库存2件", text(w, R.id.tv_inventor));
        assertEquals("2", text(w, R.id.tv_num));
        // At the stock limit, another add leaves the quantity at 2 and shows the over-stock toast.
        tap(w.findViewById(R.id.ibtn_add));
        assertEquals("2", text(w, R.id.tv_num));
        assertEquals("所购数量超过仓库库存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsTheChosenSkuToTheCart() throws Exception {
        login("13800000002");
        open();
        Dialog w = skuWindow(R.id.bt_cart);
        choose(w, "黑色", "69.00");
        tap(w.findViewById(R.id.ibtn_add));
        tap(w.findViewById(R.id.bt_sure));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest cart row must be buyer id 2 for this login, goods 101, the black SKU 10103,
        // and quantity 2 (the starting 1 plus one add).
        JsonArray carts = server.state().data().getAsJsonArray("carts");
        JsonObject c = carts.get(carts.size() - 1).getAsJsonObject();
        assertEquals("2 101 10103 2", c.get("buyerId").getAsString() + " " + c.get("goodsId") + " " + c.get("skuId").getAsString() + " " + c.get("num"));
        // isShowPage skips the splash. The cart tab must then list the added item under its SKU
        // name.
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true)).setup().get();
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(3); // Robolectric's TabHost has no tab views to tap
        waitFor(() -> texts(m.getWindow().getDecorView()).contains("黑色-M"));
    }

    @Test
    public void buyNowOpensOrderConfirmation() throws Exception {
        login("13800000001");
        open();
        Dialog w = skuWindow(R.id.bt_buy);
        tap(w.findViewById(R.id.ibtn_add));
        tap(w.findViewById(R.id.bt_sure));
        // Buy now starts the next screen after the tap returns. peek waits without consuming the
        // intent, which get reads next.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The order data is nested: the first group's first item must be goods 101, default SKU
        // 10101, quantity 2.
        OrderPriceBean.ListBeanX.ListBean item = next.<OrderPriceBean>getParcelableExtra("OrderPriceBean").getList().get(0).getList().get(0);
        assertEquals(101L, (long) item.getGoodsId());
        assertEquals(10101L, (long) item.getSkuId());
        assertEquals(2, item.getNum());
    }

    @Test
    public void chatOpensAPrivateChatWithTheShop() throws Exception {
        login("13800000001");
        open();
        RongIM.getInstance().logout(); // forgets the chats of earlier tests
        button(R.id.bt_chat);
        // Shop id 1 from open() gives the chat target shop-1. The wait is needed because the chat
        // opens after the tap returns.
        waitFor(() -> "shop-1".equals(RongIM.getInstance().getLastChatTarget()));
    }

    @Test
    public void withoutLoginTheActionsOpenLogin() throws Exception {
        open();
        // Without a login, cart, buy and chat must each start LoginActivity.
        // getNextStartedActivity consumes each intent, so every pass checks only its own launch.
        for (int id : new int[]{R.id.bt_cart, R.id.bt_buy, R.id.bt_chat}) {
            button(id);
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
