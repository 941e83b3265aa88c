/*
 * Tests the after-sale list. For the first user it starts empty and shows an order once that
 * order's goods get a refundStatus of 1. It also pages through many such orders with load-more,
 * both offline and online. Orders are changed directly in the server's state, in one test through
 * ApplyRefundActivityTest's helpers, before or while the screen is open.
 */
package com.zalrofen.moreshopping.view.mine.after;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.changeGoods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AftermarketActivityTest extends AppTest {
    static RecyclerView list(AftermarketActivity a) {
        return a.findViewById(R.id.recyclerview_aftermarket);
    }

    @Test
    public void showsMyAfterSaleOrders() throws Exception {
        login("13800000001");
        AftermarketActivity a = Robolectric.buildActivity(AftermarketActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        // The goods of order 1 are marked after the first load, so the refresh below must fetch
        // again for the order to appear.
        changeGoods(order("1").get("orderId").getAsLong(), g -> g.addProperty("refundStatus", 1));
        ((SmartRefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        waitFor(() -> list(a).getChildCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_default).getVisibility());
        assertTrue(texts(list(a)).contains("碎花连衣裙"));
    }

    @Test
    public void loadMoreNeitherSkipsAPageNorRunsPastTheEnd() throws Exception {
        login("13800000001");
        server.state().change(db -> {
            JsonArray orders = db.getAsJsonArray("orders");
            // Twenty copies of the second order with new ids, plus marking every order's first
            // goods, give more after-sale orders than one page holds.
            for (int i = 0; i < 20; i++) {
                JsonObject copy = orders.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("orderId", 90000 + i);
                orders.add(copy);
            }
            for (JsonElement o : orders) o.getAsJsonObject().getAsJsonArray("shopOrderGoodsList").get(0).getAsJsonObject().addProperty("refundStatus", 1);
        });
        AftermarketActivity a = Robolectric.buildActivity(AftermarketActivity.class).setup().get();
        // The first page holds 20 orders; one more load brings the total to 25.
        waitFor(() -> list(a).getAdapter().getItemCount() == 20);
        offline(true);
        scrollToEnd(a);
        // The offline load-more toasts and adds nothing. The retry once online must still fetch
        // that same page, which brings the count to 25.
        assertEquals("无网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
        offline(false);
        scrollToEnd(a);
        waitFor(() -> list(a).getAdapter().getItemCount() == 25);
        // Clears the earlier toast so the null check below reflects only the last scroll.
        ShadowToast.reset();
        offline(true);
        scrollToEnd(a);
        // With every order loaded, scrolling to the end while offline must not toast, so no
        // further load is attempted.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    static void scrollToEnd(AftermarketActivity a) {
        // Scrolling up first means the long scroll down always moves the list, even when it
        // already sits at the bottom, so load-more fires again.
        list(a).scrollBy(0, -1000);
        list(a).scrollBy(0, 1000000);
    }
}
