/*
 * Tests the appeal to the platform that a buyer can make from an after-sale details page, using
 * the order helpers of ApplyRefundActivityTest and DetailsAfterSaleActivityTest. The first test
 * submits an appeal with a type, text and photo, hands the result back to the details page and
 * checks that the page and the server record were updated. The second test checks that a goods
 * line already appealed three times cannot be appealed again.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.addPhoto;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.changeGoods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.choose;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.goods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static com.zalrofen.moreshopping.view.mine.order.DetailsAfterSaleActivityTest.afterSale;
import static com.zalrofen.moreshopping.view.mine.order.DetailsAfterSaleActivityTest.history;
import static com.zalrofen.moreshopping.view.mine.order.DetailsAfterSaleActivityTest.orderId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppealActivityTest extends AppTest {
    @Test
    public void appealsToThePlatformWithPhotos() throws Exception {
        DetailsAfterSaleActivity d = afterSale();
        d.findViewById(R.id.ll_details_after_appeal).performClick();
        // The details page starts AppealActivity itself, so the intent is taken from its shadow
        // and the appeal page is built from it.
        Intent open = shadowOf(d).getNextStartedActivity();
        AppealActivity a = Robolectric.buildActivity(AppealActivity.class, open).setup().get();
        a.findViewById(R.id.btn_appeal_submit).performClick();
        // Submitting without a type is refused with a toast.
        assertEquals("请选择申诉类型", ShadowToast.getTextOfLatestToast());
        // Idling lets that first click settle before the type dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        choose(a.findViewById(R.id.item_appeal_type), "卖家发错货");
        ((EditText) a.findViewById(R.id.ed_specific_content_appeal)).setText("发来的是白色");
        addPhoto(a.findViewById(R.id.recyclerview_picture));
        a.findViewById(R.id.btn_appeal_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功，待平台处理", ShadowToast.getTextOfLatestToast());
        // The appeal's result code is passed back to the details page, which then reloads its
        // history.
        shadowOf(d).receiveResult(open, shadowOf(a).getResultCode(), null);
        waitFor(() -> texts(history(d)).contains("买家申请平台介入：卖家发错货，发来的是白色"));
        JsonObject g = goods(orderId);
        // After the appeal the goods line has refundStatus 9 and an appeal count of 1, and the
        // photo URL points under /upload/.
        assertEquals(9, g.get("refundStatus").getAsInt());
        assertEquals(1, g.get("complanDegree").getAsInt());
        assertTrue(g.get("complainPic1").getAsString().contains("/upload/"));
    }

    @Test
    public void noAppealAfterThree() throws Exception {
        // An appeal count of 3 is the limit: the tap only shows a toast and opens nothing.
        changeGoods(order("3").get("orderId").getAsLong(), g -> g.addProperty("complanDegree", 3));
        DetailsAfterSaleActivity d = afterSale();
        d.findViewById(R.id.ll_details_after_appeal).performClick();
        assertEquals("申诉次数已达上限，无法申诉", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
