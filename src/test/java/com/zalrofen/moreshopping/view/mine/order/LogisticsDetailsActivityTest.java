/*
 * Tests that the 查看物流 button of the first order in the tab opened with mark 3 starts the logistics
 * screen, which shows the tracking number, the sender's status and address, and a later transit
 * step.
 */
package com.zalrofen.moreshopping.view.mine.order;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.button;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.open;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.orderIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogisticsDetailsActivityTest extends AppTest {
    @Test
    public void tracksTheShipment() throws Exception {
        MyOrderActivity a = open(3).get();
        button(a, R.id.tv_order_two).performClick();
        // Robolectric does not launch the tapped screen, so it is built from the recorded intent.
        LogisticsDetailsActivity l = Robolectric.buildActivity(LogisticsDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The tracking steps arrive asynchronously, so the test waits for a transit-centre line
        // before checking the text.
        waitFor(() -> texts(l.getWindow().getDecorView()).contains("转运中心"));
        // The tracking number is SF followed by the id of 13800000001's first order in status 2.
        assertTrue(texts(l.getWindow().getDecorView()).contains("快递单号：SF" + orderIn("2") + "\n商家已发货，顺丰速运已揽收\n广东省深圳市南山区科技园1号"));
        assertTrue(texts(l.getWindow().getDecorView()).contains("快件已到达【深圳市转运中心】"));
    }
}
