/*
 * Robolectric tests of the order details screen, opened by tapping the first row of a 我的订单 tab.
 * The details helper can cut the network after the tap, so that only the details screen's own load
 * is affected. The tests check the shown fields, that the details are loaded once on opening, and
 * that a DELETE_ORDER_DETAILS event finishes the screen even while it is stopped.
 */
package com.zalrofen.moreshopping.view.mine.order;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.event.EventbusMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.list;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsActivityTest extends AppTest {
    /** Taps the first order of a tab of 我的订单 and opens the details screen it starts. */
    static ActivityController<OrderDetailsActivity> details(int mark, boolean offline) throws Exception {
        MyOrderActivity a = open(mark).get();
        // Tapping the row itself, not one of its buttons, starts the details screen.
        list(a).getChildAt(0).performClick();
        // The network is cut after the list has loaded but before the details screen is built, so
        // only the details request meets it.
        offline(offline);
        return Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup();
    }

    @Test
    public void showsAnOrdersDetails() throws Exception {
        OrderDetailsActivity d = details(3, false).get();
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("每日坚果礼盒"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("卖家已发货\n收货人：李小美\n13800000001\n广东省深圳市南山区科技园1号\n鲜果零食铺"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("合计 : \n68.00\n下单时间："));
        assertTrue(texts(d.getWindow().getDecorView()).contains("抵扣积分：0"));
    }

    @Test
    public void loadsTheDetailsOnceOnOpening() throws Exception {
        int toasts = ShadowToast.shownToastCount();
        details(3, true);
        // Offline, each load attempt ends in one toast, so exactly one more toast means the screen
        // asked for its details once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aRefundMadeOnTopClosesTheDetails() throws Exception {
        ActivityController<OrderDetailsActivity> c = details(2, false);
        c.pause().stop();
        // Posted while the screen is stopped, the event must still finish it.
        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.DELETE_ORDER_DETAILS));
        assertTrue(c.get().isFinishing());
    }
}
