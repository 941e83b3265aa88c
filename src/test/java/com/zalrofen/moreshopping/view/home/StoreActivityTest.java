/*
 * Covers a shop's own screens: StoreActivity with its banner, category tabs and goods list, the
 * business details it links to, and the search limited to that shop. The tap helper clears
 * ClickUtils' static click time before each click and returns the intent the click started. The
 * test then either builds that intent into a screen or checks its goodsId or shopId extra.
 */
package com.zalrofen.moreshopping.view.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.youth.banner.Banner;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreActivityTest extends AppTest {

    /** Taps a view past the app's one-second guard against double taps, and returns the screen it opens. */
    private static Intent tap(View v) {
        // lastClickTime is static, so without this reset a click soon after an earlier one, even
        // from another test, would be swallowed.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        v.performClick();
        // Returns null if the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // The list must already be laid out, since this does not wait.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static StoreGoodsSearchActivity search(Intent i, String keyword) throws Exception {
        StoreGoodsSearchActivity s = Robolectric.buildActivity(StoreGoodsSearchActivity.class, i).setup().get();
        ((EditText) s.findViewById(R.id.edit_search)).setText(keyword);
        s.findViewById(R.id.tv_right).performClick();
        // The condition is already true, so callers wait for the results they expect.
        waitFor(() -> true);
        return s;
    }

    @Test
    public void browsesAStoreItsDetailsAndSearchesInIt() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("shopId", 1L);
        StoreActivity a = Robolectric.buildActivity(StoreActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Shop 1's name and its four goods both come from the server.
        waitFor(() -> texts(a.findViewById(R.id.tv_store_name)).equals("小美服饰旗舰店\n") && list.getAdapter().getItemCount() == 4);
        assertEquals("全部\n上衣\n裙装\n", texts(a.findViewById(R.id.tablayout)));
        assertTrue(texts(list).contains("纯棉圆领T恤\n59.00\n120\n人关注\n碎花连衣裙"));

        // The banner's first child is its ViewPager. It has two pages, and tapping the second
        // opens goods 102.
        ViewPager banner = (ViewPager) ((Banner) a.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(102L, tap(banner.getChildAt(1)).getLongExtra("goodsId", 0));
        Intent goods = tap(row(list, 1));
        assertEquals(GoodsDetailWebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101L, goods.getLongExtra("goodsId", 0));

        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Tab 2, 裙装, narrows the list to two goods.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("碎花连衣裙"));

        // The shop icon opens the business details screen, which loads the company data.
        BusinessDetailsActivity details = Robolectric.buildActivity(BusinessDetailsActivity.class, tap(a.findViewById(R.id.iv_store_icon))).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("公司名称\n深圳小美服饰有限公司"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("所在省市\n广东省深圳市南山区"));

        // The search icon opens the shop's search. 牛仔 matches only the jeans, id 103.
        StoreGoodsSearchActivity s = search(tap(a.findViewById(R.id.iv_search)), "牛仔");
        RecyclerView found = s.findViewById(R.id.recyclerView);
        waitFor(() -> texts(found).contains("修身牛仔裤"));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals(103L, tap(row(found, 0)).getLongExtra("goodsId", 0));
    }

    /** The store's search refuses an empty keyword and finds nothing of another shop. */
    @Test
    public void storeSearchNeedsAKeywordAndKeepsToTheShop() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreGoodsSearchActivity.class).putExtra("shopId", 1L);
        // A blank keyword is refused with a toast, and the hint text stays.
        StoreGoodsSearchActivity s = search(i, " ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入关键字搜索\n", texts(s.findViewById(R.id.ll_default)));

        ((EditText) s.findViewById(R.id.edit_search)).setText("坚果");
        // 坚果 matches goods of another shop only, so the search limited to shop 1 reports nothing
        // found.
        s.findViewById(R.id.tv_right).performClick();
        waitFor(() -> texts(s.findViewById(R.id.ll_default)).equals("未搜索到相关商品\n"));
    }
}
