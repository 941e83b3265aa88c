/*
 * Checks the sub-category goods screen against the shared test server. Seed data is changed
 * through server.state().change before the screen loads, and the test then waits on the list's
 * item count as pages and tabs change. The first test reaches the screen from the home category
 * list and follows paging. The second starts it directly and drives SmartRefreshLayout's refresh.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MuiltTypeActivityTest extends AppTest {

    @Test
    public void browsesSubCategoryGoodsPageByPage() throws Exception {
        // 21 more 男装 goods: with the seed's two, the first tab has a page of 20 and a page of 3.
        server.state().change(db -> {
            JsonArray goods = db.getAsJsonArray("goods");
            for (int i = 1; i <= 21; i++) {
                // Each copy of the first seeded goods gets an id from 901 to 921; deepCopy keeps
                // it separate from the original element.
                JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
                g.addProperty("goodsId", 900 + i);
                goods.add(g);
            }
        });
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The home categories come from the server, so the test waits for 服装 before tapping.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("服装"));
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // Position 0 of the home category list is 服装. Its intent is then built by the test.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MuiltTypeActivity.class.getName(), next.getComponent().getClassName());

        MuiltTypeActivity a = Robolectric.buildActivity(MuiltTypeActivity.class, next).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The first page holds 20 of the 23 男装 goods.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The screen text shows the title, then the two sub-category tabs, then the first goods.
        assertTrue(texts(a.getWindow().getDecorView()).contains("服装\n男装\n女装\n纯棉圆领T恤"));
        // Scrolling far past the end loads the next page, 20 + 3 = 23 items.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 23);

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // 女装 has a single goods.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("碎花连衣裙"));
        // Back on 男装, the short 女装 page no longer stops page 2.
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(0).select();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 23);
    }

    /** Sub-categories that could not be loaded at first come with a pull to refresh, and page 1 of the first one shows. */
    @Test
    public void refreshLoadsTheTabsAndTheirFirstPage() throws Exception {
        List<JsonObject> subs = new ArrayList<>();
        server.state().change(db -> {
            JsonArray cats = db.getAsJsonArray("categories");
            // Category 1's sub-categories are collected during the loop and removed only after it,
            // because removing inside the for-each would break the iteration. The list keeps them
            // so they can be restored later.
            for (JsonElement c : cats) if (c.getAsJsonObject().get("pid").getAsInt() == 1) subs.add(c.getAsJsonObject());
            subs.forEach(cats::remove);
        });
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MuiltTypeActivity.class)
                .putExtra("title", "服装").putExtra("pid", 1L).putExtra("saleArea", "0");
        MuiltTypeActivity a = Robolectric.buildActivity(MuiltTypeActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = a.findViewById(R.id.swipelayout);
        // With no sub-categories, a refresh still lists goods, including the nuts.
        refresh.autoRefresh();
        waitFor(() -> texts(list).contains("每日坚果礼盒"));

        server.state().change(db -> subs.forEach(db.getAsJsonArray("categories")::add));
        refresh.autoRefresh();
        // After the restore, a second refresh rebuilds both tabs and loads the first tab's page 1,
        // which holds its two seeded goods.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount() == 2 && list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("纯棉圆领T恤\n59.00\n120\n人关注\n修身牛仔裤"));
    }
}
