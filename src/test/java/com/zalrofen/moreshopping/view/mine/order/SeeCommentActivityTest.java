/*
 * Robolectric tests of the screen that shows an order's reviews. The first test reaches it from
 * the first row of the tab opened with mark 5 and follows a review photo to the picture viewer and
 * back. The second test reviews an order over HTTP and opens the screen directly to check a goods
 * line's total.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.changeGoods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.button;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.open;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SeeCommentActivityTest extends AppTest {
    @Test
    public void showsMyReviewsAndOpensAPicture() throws Exception {
        String pic = server.baseUrl() + "img/case-back.png";
        // The image field holds comma-separated URLs, and pic is the second one.
        changeGoods(order("5").get("orderId").getAsLong(), g -> g.addProperty("image", server.baseUrl() + "img/case.png," + pic));
        MyOrderActivity m = open(5).get();
        button(m, R.id.tv_order_one).performClick();
        SeeCommentActivity s = Robolectric.buildActivity(SeeCommentActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        RecyclerView list = s.findViewById(R.id.recyclerview_my_comment);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("手机壳"));
        assertTrue(texts(list).contains("手机壳质量不错"));
        RecyclerView pics = list.getChildAt(0).findViewById(R.id.item_recycler_my_comment);
        // One thumbnail is shown for each URL in the image field.
        waitFor(() -> pics.getChildCount() == 2);
        // Tapping the second thumbnail must pass that picture's URL to the viewer under the
        // picture extra.
        pics.getChildAt(1).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(pic, i.getStringExtra("picture"));
        SeePictureActivity p = Robolectric.buildActivity(SeePictureActivity.class, i).setup().get();
        // The viewer loads the picture asynchronously, and the test waits until the image view has
        // a drawable.
        waitFor(() -> ((ImageView) p.findViewById(R.id.iv_see_picture)).getDrawable() != null);
        p.findViewById(R.id.iv_see_close).performClick();
        assertTrue(p.isFinishing());
    }

    /** A cash line's total is what was paid: the order used no points, so none are taken off. */
    @Test
    public void aLineTotalIsWhatWasPaid() throws Exception {
        login("13800000001");
        long id = order("3").get("orderId").getAsLong();
        // The review is posted with only the order id, with no text or scores.
        send("app/shoporder/evaluate", "{\"orderId\":" + id + "}");
        // The screen takes the order id as a string extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SeeCommentActivity.class).putExtra("orderId", "" + id);
        RecyclerView list = Robolectric.buildActivity(SeeCommentActivity.class, i).setup().get().findViewById(R.id.recyclerview_my_comment);
        waitFor(() -> list.getChildCount() == 1);
        // 69.00 is the order's full amount, the same total the after-sale screen shows for it.
        assertEquals("69.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_my_comment_total_price)).getText().toString());
    }
}
