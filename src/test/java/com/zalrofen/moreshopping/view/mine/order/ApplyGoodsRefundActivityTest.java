/*
 * Tests the after-sale request for one goods line of a received order (status "3"). apply goes
 * from the order details through 申请售后 to the chosen type and returns the form, putting the 申请售后
 * page's controller into afte[0]. The first test sends a return with a carrier, tracking number,
 * photo, reason and amount. The second test sends a refund without a return: the shipping fields
 * are hidden, and the amount must be given and may not exceed the price paid.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.addPhoto;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.choose;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.details;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.goods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyGoodsRefundActivityTest extends AppTest {
    /** Taps 申请售后 on the goods of a received order, then a type (rl_only_refunds or rl_refund_refunds) on 申请售后. */
    static ApplyGoodsRefundActivity apply(ActivityController<ApplyAfteActivity>[] afte, int type) throws Exception {
        OrderDetailsActivity d = details("3");
        ((RecyclerView) d.findViewById(R.id.recyclerview_order_details)).getChildAt(0).findViewById(R.id.btn_item_order_apply_afte).performClick();
        // The intent is checked to be for ApplyAfteActivity before the page is built from it.
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ApplyAfteActivity.class.getName(), i.getComponent().getClassName());
        afte[0] = Robolectric.buildActivity(ApplyAfteActivity.class, i).setup();
        assertTrue(texts(afte[0].get().getWindow().getDecorView()).contains("纯棉圆领T恤"));
        afte[0].get().findViewById(type).performClick();
        // The form is built from the intent that the tapped type row started.
        ApplyGoodsRefundActivity a = Robolectric.buildActivity(ApplyGoodsRefundActivity.class, shadowOf(afte[0].get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping puts the 申请售后 page in the background, as it would be behind the
        // form.
        afte[0].pause().stop();
        return a;
    }

    @Test
    public void returnsAndRefundsOneGoodsItem() throws Exception {
        // A one-element array serves as the holder for the controller that apply sets.
        ActivityController<ApplyAfteActivity>[] afte = new ActivityController[1];
        long id = order("3").get("orderId").getAsLong();
        ApplyGoodsRefundActivity a = apply(afte, R.id.rl_refund_refunds);
        a.findViewById(R.id.tv_shipping_company).performClick();
        // The carrier list loads after the dialog opens; 中通快递 showing means the rows are there.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("中通快递"));
        RecyclerView carriers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The second row is the carrier stored as "ZTO".
        carriers.getChildAt(1).performClick();
        // The main looper's clock is moved on 600 ms, so work the pick posted with a delay has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) a.findViewById(R.id.ed_shipping_code)).setText("ZT123456");
        addPhoto(a.findViewById(R.id.recyclerview_upload_voucher));
        choose(a.findViewById(R.id.itme_refund_reason), "有破损");
        ((EditText) a.findViewById(R.id.ed_refund_amount)).setText("40");
        a.findViewById(R.id.btn_apply_refunds_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("已提交申请，待商家审核", ShadowToast.getTextOfLatestToast());
        // A successful submission also finishes the 申请售后 page.
        assertTrue(afte[0].get().isFinishing());
        JsonObject g = goods(id);
        // A return and refund leaves the goods line with refundStatus 3, and the first history
        // entry names the type and the reason.
        assertEquals(3, g.get("refundStatus").getAsInt());
        assertEquals("ZTO", g.get("refundShippingCompany").getAsString());
        assertEquals("ZT123456", g.get("refundShippingCode").getAsString());
        assertEquals("有破损", g.get("refundReason").getAsString());
        assertEquals(40.0, g.get("refundRequireMoney").getAsDouble(), 0.001);
        assertTrue(g.get("refundImgs").getAsString().contains("/upload/"));
        assertEquals("买家申请退货退款，原因：有破损", g.getAsJsonArray("history").get(0).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void aRefundOnlyNeedsNoReturnShipmentButAnAmountWithinThePrice() throws Exception {
        ActivityController<ApplyAfteActivity>[] afte = new ActivityController[1];
        long id = order("3").get("orderId").getAsLong();
        ApplyGoodsRefundActivity a = apply(afte, R.id.rl_only_refunds);
        // A refund-only request hides the carrier and tracking fields.
        assertEquals(View.GONE, a.findViewById(R.id.llayout_shipping_company).getVisibility());
        choose(a.findViewById(R.id.itme_refund_reason), "卖家发错货");
        a.findViewById(R.id.btn_apply_refunds_submit).performClick();
        // Without an amount the request is refused; idling lets that click settle before the next
        // one.
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.ed_refund_amount)).setText("500");
        a.findViewById(R.id.btn_apply_refunds_submit).performClick();
        // 500 is more than the price paid and is refused on the server's answer, so the form stays
        // open; 59 is accepted.
        waitFor(() -> "退款金额不能超过实付金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.ed_refund_amount)).setText("59");
        a.findViewById(R.id.btn_apply_refunds_submit).performClick();
        waitFor(a::isFinishing);
        JsonObject g = goods(id);
        // A refund-only request gets refundStatus 1, refundMold 0 and an empty tracking number.
        assertEquals(1, g.get("refundStatus").getAsInt());
        assertEquals(0, g.get("refundMold").getAsInt());
        assertEquals("", g.get("refundShippingCode").getAsString());
    }
}
