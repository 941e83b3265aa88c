/*
 * Robolectric tests of the 我的订单 list, plus helpers that the other order tests import. open logs
 * in, opens the list for one tab and waits for its first page. count, button, status and orderIn
 * read the list or the server's data. send, placeTwentyOrders and type act as the server, another
 * client or the user would. The tests cover paging, switching tabs, paying, cancelling, reminding
 * the seller, confirming receipt, contacting the seller, a failed load-more, and a list update
 * posted while the list is stopped.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.util.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderActivityTest extends AppTest {
    /** Logs 13800000001 in and opens 我的订单 as MineFragment does: mark 1..5 for a status tab, none for 全部. */
    static ActivityController<MyOrderActivity> open(int mark) throws Exception {
        login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        // With mark 0 no extra is put, which opens the 全部 tab.
        if (mark > 0) i.putExtra("mark", mark);
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class, i).setup();
        // Callers get a list whose first page has loaded with at least one order.
        waitFor(() -> count(c.get()) > 0);
        return c;
    }

    static RecyclerView list(MyOrderActivity a) {
        return a.findViewById(R.id.recyclerview_my_order);
    }

    static int count(MyOrderActivity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** The button of the first order row (tv_order_one, two or three). */
    static View button(MyOrderActivity a, int id) {
        // getChildAt(0) is the first laid-out row, which is the first order only while the list is
        // scrolled to its top.
        return list(a).getChildAt(0).findViewById(id);
    }

    /** The order's status on the server. */
    static String status(long orderId) {
        for (JsonElement o : server.state().data().getAsJsonArray("orders")) {
            // Scans every order on the server and returns null when no order has that id.
            if (o.getAsJsonObject().get("orderId").getAsLong() == orderId) return o.getAsJsonObject().get("orderStatus").getAsString();
        }
        return null;
    }

    /** The first order of 13800000001 in status st on the server. */
    static long orderIn(String st) {
        for (JsonElement o : server.state().data().getAsJsonArray("orders")) {
            JsonObject od = o.getAsJsonObject();
            // On the server, 13800000001 is buyer 1, and the scan returns -1 when that buyer has
            // no order in the status.
            if (od.get("buyerId").getAsString().equals("1") && od.get("orderStatus").getAsString().equals(st)) return od.get("orderId").getAsLong();
        }
        return -1;
    }

    /** Sends a request with the app's session, for what happens elsewhere (other orders, the seller). */
    static void send(String path, String json) throws Exception {
        // The Cookie header reuses the session cookie saved at login, so the server treats the
        // request as coming from the logged-in user.
        Request.Builder r = new Request.Builder().url(server.baseUrl() + path).header("Cookie", PreferencesUtil.getString("cookie"));
        // With json null the builder is left as a GET; otherwise the body is posted as JSON. The
        // response is closed and never read.
        new OkHttpClient().newCall((json == null ? r : r.post(RequestBody.create(Constans.MEDIA_TYPE_JSON, json))).build()).execute().close();
    }

    /** 20 more unpaid orders, made after the 5 seed orders: 25 in all. */
    static void placeTwentyOrders() throws Exception {
        StringBuilder l = new StringBuilder();
        // Builds 20 comma-separated order entries, with no comma before the first.
        for (int i = 0; i < 20; i++) l.append(i == 0 ? "" : ",").append("{\"list\":[{\"goodsId\":201,\"num\":1}]}");
        send("app/shoporder/unifiedOrder", "{\"addressId\":1,\"payType\":\"1\",\"list\":[" + l + "]}");
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void scrollToEnd(MyOrderActivity a) {
        // Scrolling up first makes the next scroll a real movement even if the list already sits
        // at its end, so the end is reached again and the next page is requested.
        list(a).scrollBy(0, -1000);
        list(a).scrollBy(0, 1000000);
    }

    @Test
    public void browsesOrdersByStatusWithRefreshAndLoadMore() throws Exception {
        login("13800000001");
        placeTwentyOrders();
        MyOrderActivity a = open(0).get();
        // The first page holds 20 of the 25 orders, and the rest arrive only after scrolling to
        // the end.
        waitFor(() -> count(a) == 20);
        scrollToEnd(a);
        waitFor(() -> count(a) == 25);

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitFor(() -> count(a) == 1);
        assertTrue(texts(list(a)).contains("每日坚果礼盒\n共1件商品 合计：\n68.00\n联系商家\n查看物流\n确认收货"));

        // Reminding the seller moves the status-1 order into status 2 on the server, and the
        // pull-to-refresh must then show it in this tab as a second row.
        send("app/shoporder/remindsend/" + orderIn("1"), null);
        ((SmartRefreshLayout) a.findViewById(R.id.swipeRefreshView)).autoRefresh();
        waitFor(() -> count(a) == 2);
        assertTrue(texts(list(a)).contains("碎花连衣裙"));
    }

    @Test
    public void paysAnUnpaidOrderFromTheBalance() throws Exception {
        MyOrderActivity a = open(1).get();
        long id = orderIn("0");
        button(a, R.id.tv_order_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        type("123456");
        waitFor(() -> count(a) == 0);
        assertEquals("1", status(id));
        // The balance drops from 1000, which the failed-payment test leaves unchanged, by the
        // order's 43, giving 957.
        assertEquals(957.0, server.state().user("13800000001").get("money").getAsDouble(), 0.001);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // With its only order paid the tab is empty, and the empty-data view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_default_data).getVisibility());
    }

    /** Taps the pay-password pad's keys. */
    static void type(String digits) {
        // The pay-password pad is read from the latest popup window. Each digit taps the key whose
        // label matches it.
        ViewGroup keys = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gl_keyboard);
        for (char d : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals("" + d)) keys.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void wrongPayPasswordWeChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        MyOrderActivity a = open(1).get();
        long id = orderIn("0");
        // Way 0 is the balance with a wrong password, way 1 is WeChat and way 2 is Alipay. Each
        // attempt only has to show a new toast, and the text is checked for the first two.
        for (int way = 0; way < 3; way++) {
            int toasts = ShadowToast.shownToastCount();
            button(a, R.id.tv_order_one).performClick();
            RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
            waitFor(() -> ways.getChildCount() == 3);
            ways.getChildAt(way).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            if (way == 0) type("111111");
            // The toast count taken before each attempt tells a new toast apart from the previous
            // attempt's.
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            if (way < 2) assertEquals(way == 0 ? "支付密码错误" : "未检测到微信，请安装后重试", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0", status(id));
        assertEquals(1000.0, server.state().user("13800000001").get("money").getAsDouble(), 0.001);
        assertEquals(1, count(a));
    }

    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        MyOrderActivity a = open(1).get();
        long id = orderIn("0");
        button(a, R.id.tv_order_two).performClick();
        waitFor(() -> count(a) == 0);
        // A cancelled order is stored with status 7.
        assertEquals("7", status(id));
        assertEquals("订单已成功取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remindsTheSellerToShip() throws Exception {
        MyOrderActivity a = open(2).get();
        long id = orderIn("1");
        button(a, R.id.tv_order_one).performClick();
        waitFor(() -> "已成功向商家发送催促发货信息".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder moves the order to status 2, so the tab opened with 3 then shows two
        // orders.
        assertEquals("2", status(id));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitFor(() -> count(a) == 2);
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() throws Exception {
        MyOrderActivity a = open(3).get();
        long id = orderIn("2");
        button(a, R.id.tv_order_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> count(a) == 0);
        assertEquals("3", status(id));
        assertEquals("已确定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsTheSeller() throws Exception {
        MyOrderActivity a = open(1).get();
        button(a, R.id.tv_order_three).performClick();
        // The 联系商家 button opens a chat whose target is shop-2.
        waitFor(() -> "shop-2".equals(RongIM.getInstance().getLastChatTarget()));
    }

    @Test
    public void failedLoadMoreDoesNotSkipAPage() throws Exception {
        login("13800000001");
        placeTwentyOrders();
        MyOrderActivity a = open(0).get();
        waitFor(() -> count(a) == 20);
        // While offline the load-more fails with the no-network toast. The retry must still fetch
        // the second page, giving 25 and not skipping to a later page.
        offline(true);
        scrollToEnd(a);
        assertEquals("无网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
        offline(false);
        scrollToEnd(a);
        waitFor(() -> count(a) == 25);
    }

    @Test
    public void aReviewMadeOnTopRemovesTheOrderFromTheList() throws Exception {
        ActivityController<MyOrderActivity> c = open(4);
        c.pause().stop();
        // The event is posted while the list is stopped, and the update must still show once the
        // list is back on top.
        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_ORDER_ITEM, 0));
        c.start().resume();
        assertEquals(0, count(c.get()));
    }
}
