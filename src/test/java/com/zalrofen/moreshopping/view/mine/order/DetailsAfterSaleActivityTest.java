/*
 * Robolectric tests of the after-sale details screen. The afterSale helper logs in, sends a refund
 * request over HTTP and opens the screen from the order details. The tests then check what the
 * screen shows, one change of the requested amount, and two cases the screen refuses without
 * sending anything. Both tests read the shared orderId that afterSale sets.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.changeGoods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.details;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.goods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailsAfterSaleActivityTest extends AppTest {
    /**
     * Set by afterSale so that tests can check the same order's goods line on the server.
     */
    static long orderId;

    /** Asks a refund of 40 for the received order's goods, then taps its 受理中 in the order details. */
    static DetailsAfterSaleActivity afterSale() throws Exception {
        login("13800000001");
        orderId = order("3").get("orderId").getAsLong();
        // The refund is requested straight over HTTP with the app's session, so only the details
        // screen and after-sale screen are driven through the UI.
        send("app/shoporder/refund", "{\"orderGoodsId\":" + goods(orderId).get("orderGoodsId") + ",\"refundReason\":\"有破损\",\"refundRequireMoney\":40}");
        OrderDetailsActivity d = details("3");
        // Once a refund exists, the first goods row's after-sale button reads 受理中, and tapping it
        // starts the after-sale screen.
        TextView b = ((RecyclerView) d.findViewById(R.id.recyclerview_order_details)).getChildAt(0).findViewById(R.id.btn_item_order_apply_afte);
        assertEquals("受理中", b.getText().toString());
        b.performClick();
        DetailsAfterSaleActivity a = Robolectric.buildActivity(DetailsAfterSaleActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The history list fills after its load returns, so callers get a screen with at least one
        // history row.
        waitFor(() -> history(a).getChildCount() > 0);
        return a;
    }

    static RecyclerView history(DetailsAfterSaleActivity a) {
        return a.findViewById(R.id.recyclerview_history);
    }

    @Test
    public void showsAnAfterSaleAndChangesTheRequestedAmount() throws Exception {
        DetailsAfterSaleActivity a = afterSale();
        // The asserts below expect the gathered texts of neighbouring views to be joined by
        // newlines.
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("买家发起申请"));
        assertTrue(shown.contains("纯棉圆领T恤\n黑色-M"));
        assertTrue(shown.contains("40.00"));
        // The order total is 69.00, while the request asks for only 40 of it.
        assertTrue(shown.contains("抵扣积分：0\n合计 : \n69.00"));
        assertTrue(texts(history(a)).contains("买家申请退款，原因：有破损"));
        ((EditText) a.findViewById(R.id.ed_details_after_refund_amount)).setText("30");
        a.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject g = goods(orderId);
        // The amount comes back as a double, so it is compared within 0.001.
        assertEquals(30.0, g.get("refundRequireMoney").getAsDouble(), 0.001);
        // Entry 0 of the history is the application, and entry 1 is the change just sent.
        assertEquals("买家修改退款金额为30元", g.getAsJsonArray("history").get(1).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void anEmptyOrTheSellersSetAmountIsNotSent() throws Exception {
        // The server already carries a seller-set amount of 35, and the screen prefills it as
        // 35.00.
        changeGoods(order("3").get("orderId").getAsLong(), g -> g.addProperty("refundRealMoney", 35));
        DetailsAfterSaleActivity a = afterSale();
        EditText amount = a.findViewById(R.id.ed_details_after_refund_amount);
        assertEquals("35.00", amount.getText().toString());
        // Submitting the prefilled 35.00 unchanged is refused with 未做修改.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("未做修改", ShadowToast.getTextOfLatestToast());
        amount.setText("");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        // Running the main looper lets any queued work finish before the history is counted, and
        // only the original application entry remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, goods(orderId).getAsJsonArray("history").size());
    }
}
