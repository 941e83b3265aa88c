/*
 * Robolectric tests of the order review screen, reached from the first row of 我的订单 opened with
 * mark 4. They use the order-list helpers from MyOrderActivityTest and the server-data helpers
 * from ApplyRefundActivityTest. Each test fills the review form through its views and then checks
 * the server's stored data or the list. The first test covers submitting a full review and the
 * order leaving the list. The second covers a recycled row keeping each goods line's own input.
 */
package com.zalrofen.moreshopping.view.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.addPhoto;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.goods;
import static com.zalrofen.moreshopping.view.mine.order.ApplyRefundActivityTest.order;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.button;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.count;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.open;
import static com.zalrofen.moreshopping.view.mine.order.MyOrderActivityTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentActivityTest extends AppTest {
    @Test
    public void reviewsAnOrdersGoodsWithStarsTextAndPhotos() throws Exception {
        // open(4) returns only after the tab has at least one order, so the first row exists when
        // its button is tapped.
        ActivityController<MyOrderActivity> c = open(4);
        // The id is read before the review is sent so the server record can be found again
        // afterwards.
        long id = order("3").get("orderId").getAsLong();
        button(c.get(), R.id.tv_order_one).performClick();
        // Robolectric does not launch a started activity by itself, so the review screen is built
        // from the intent the tap recorded.
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        // Stopping the list keeps it in the background while the review is sent, as it is on a
        // device; it is resumed only after the review screen finishes.
        c.pause().stop();
        // Submitting before any rating is given is refused with the toast for the first missing
        // score.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("你未给出描述相符评分", ShadowToast.getTextOfLatestToast());
        // getChildAt(0) is the first laid-out row, which holds the order's only goods line here.
        View row = ((RecyclerView) a.findViewById(R.id.recyclerview_comment)).getChildAt(0);
        row.findViewById(R.id.rbtn_item_comment_good).performClick();
        ((EditText) row.findViewById(R.id.ed_item_comment_content)).setText("很合身");
        addPhoto(row.findViewById(R.id.recyclerview_item_comment_imgae));
        ((RatingBar) a.findViewById(R.id.rating_bar_describe_scores)).setRating(5);
        ((RatingBar) a.findViewById(R.id.rating_bar_express_scores)).setRating(4);
        ((RatingBar) a.findViewById(R.id.rating_bar_service_scores)).setRating(5);
        a.findViewById(R.id.tv_right).performClick();
        // The screen finishes only after the server has accepted the review, so the toast and
        // server checks below wait on it.
        waitFor(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        c.start().resume();
        // After the order is reviewed, it is gone from this tab once the list is back on top.
        assertEquals(0, count(c.get()));
        assertEquals("5", status(id));
        JsonObject g = goods(id);
        assertEquals("很合身", g.get("content").getAsString());
        // The 好评 radio button is stored as explainType 1.
        assertEquals("1", g.get("explainType").getAsString());
        // The photo attached to the row is uploaded, and the stored image path points at the
        // server's upload folder.
        assertTrue(g.get("image").getAsString().contains("/upload/"));
        // The express score sits on the order's evaluate object rather than on the goods line, so
        // the order is looked up by id.
        assertEquals(4, ApplyRefundActivityTest.byId(server.state().data(), id).getAsJsonObject("evaluate").get("expressScores").getAsInt());
    }

    @Test
    public void aRowBoundToOtherGoodsShowsThatGoodsInput() throws Exception {
        long id = order("3").get("orderId").getAsLong();
        // A copy of the first goods line is added before the app loads the order, so the review
        // screen gets two rows.
        server.state().change(db -> {
            JsonArray lines = ApplyRefundActivityTest.byId(db, id).getAsJsonArray("shopOrderGoodsList");
            lines.add(lines.get(0).deepCopy());
        });
        ActivityController<MyOrderActivity> c = open(4);
        button(c.get(), R.id.tv_order_one).performClick();
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview_comment);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.rbtn_item_comment_good).performClick();
        ((EditText) row.itemView.findViewById(R.id.ed_item_comment_content)).setText("很合身");
        // Binding the same holder to position 1 acts like a recycled row, and the second line must
        // show its own empty input rather than the text typed for the first.
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals("", ((EditText) row.itemView.findViewById(R.id.ed_item_comment_content)).getText().toString());
        assertFalse(((RadioButton) row.itemView.findViewById(R.id.rbtn_item_comment_good)).isChecked());
        // Binding back to position 0 must restore the typed text and the checked choice, so the
        // adapter keeps each position's input apart from the views.
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals("很合身", ((EditText) row.itemView.findViewById(R.id.ed_item_comment_content)).getText().toString());
        assertTrue(((RadioButton) row.itemView.findViewById(R.id.rbtn_item_comment_good)).isChecked());
    }
}
