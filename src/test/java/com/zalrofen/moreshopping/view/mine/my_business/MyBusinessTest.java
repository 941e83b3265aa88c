/*
 * Tests the list of merchants the logged-in agent invited and each merchant's profit list, which
 * is paged. The first test checks the two merchant rows of user 1 and opens one merchant's
 * profits. The second test checks the empty notice for user 2. It then adds 25 profit rows on the
 * server and checks that a load-more that failed while offline is retried for the same page.
 */
package com.zalrofen.moreshopping.view.mine.my_business;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationTest.next;
import static org.junit.Assert.assertEquals;

public class MyBusinessTest extends AppTest {
    /**
     * Counts the adapter's items, not the child views, which are only the rows laid out on screen.
     */
    private static int count(RecyclerView l) {
        return l.getAdapter().getItemCount();
    }

    @Test
    public void listsTheMerchantsIInvitedAndOnesProfit() throws Exception {
        login("13800000001");
        MyBusinessActivity a = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        RecyclerView l = a.findViewById(R.id.recyclerview_my_business);
        waitFor(() -> l.getChildCount() == 2);
        assertEquals("小美服饰\n13900000011\n广东省深圳市南山区科技园1号\n", texts(l.getChildAt(0)));
        assertEquals("鲜果零食\n13900000012\n浙江省杭州市西湖区文三路20号\n", texts(l.getChildAt(1)));
        l.getChildAt(1).performClick();
        ProfitDetailsActivity p = next(ProfitDetailsActivity.class);
        RecyclerView r = p.findViewById(R.id.recycler_profit);
        waitFor(() -> r.getChildCount() == 1);
        assertEquals("鲜果零食铺订单分润\n2024-01-09 15:00:00\n+6.8\n", texts(r.getChildAt(0)));
    }

    @Test
    public void noMerchantsShowsTheNoticeAndAFailedLoadMoreSkipsNoPage() throws Exception {
        login("13800000002");
        MyBusinessActivity none = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.tv_default_data).getVisibility() == View.VISIBLE);

        // Adds 25 profits for seller 11 under agent 1, numbered 0 to 24, so the list has more than
        // one page.
        server.state().change(db -> {
            for (int i = 0; i < 25; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("agentId", 1);
                p.addProperty("sellerId", 11);
                p.addProperty("text", "分润" + i);
                p.addProperty("sign", 1);
                p.addProperty("number", i);
                p.addProperty("createTime", "2024-02-01 10:00:00");
                p.addProperty("time", 1706752800000L);
                db.getAsJsonArray("profits").add(p);
            }
        });
        login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfitDetailsActivity.class).putExtra("id", 11);
        ProfitDetailsActivity p = Robolectric.buildActivity(ProfitDetailsActivity.class, i).setup().get();
        RecyclerView r = p.findViewById(R.id.recycler_profit);
        // The first page holds 20 rows.
        waitFor(() -> count(r) == 20);
        offline(true);
        // Scrolling far past the end triggers load-more, which fails offline and shows the
        // no-network toast.
        r.scrollBy(0, 1000000);
        assertEquals("无网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
        offline(false);
        // Scrolling back up and down again triggers load-more once more. 26 rows is the 25 added
        // plus the one profit seller 11 already had; all of them arrive only if the retry asks for
        // the page after the first, not one page further.
        r.scrollBy(0, -1000);
        r.scrollBy(0, 1000000);
        waitFor(() -> count(r) == 26);
    }
}
