/*
 * Tests the two tabs of the search screen, goods and stores, which share one keyword box. open()
 * starts SearchActivity on its own, and search() types and submits a keyword. page() finds a tab's
 * fragment view, and row() also clears the static click guard so the next click is taken. Tests
 * wait for results through the page text and check clicked rows by the goodsId or shopId of the
 * intent they start.
 */
package com.zalrofen.moreshopping.view.home.search;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.event.EventbusMsg;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.home.StoreActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {
    private SearchActivity a;

    private void open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("saleArea", "0");
        a = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    private void search(String keyword) throws Exception {
        ((EditText) a.findViewById(R.id.edit_search)).setText(keyword);
        a.findViewById(R.id.tv_right).performClick();
        // The condition is already true, so callers wait for the results they expect.
        waitFor(() -> true);
    }

    /** The page of the goods (0) or stores (1) tab. */
    private View page(int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The comparison picks the GoodsSearchFragment for tab 0 and the first fragment of any
            // other type for tab 1. The method returns null if none matches.
            if (f instanceof GoodsSearchFragment == (tab == 0)) return f.getView();
        }
        return null;
    }

    private static View row(View page, int position) {
        // The click guard is reset here because every caller clicks the returned row.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchesGoodsThenStoresFromTheHomeTab() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        // The home tab's search box starts SearchActivity, and the test builds it from that
        // intent.
        a = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        search("T恤");
        waitFor(() -> texts(page(0)).contains("纯棉圆领T恤"));
        // The keyword narrows the goods, so the dress is absent.
        assertFalse(texts(page(0)).contains("碎花连衣裙"));
        row(page(0), 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra("goodsId", 0));

        // The stores tab searches the same keyword when shown: no shop is called so, the recommended ones show.
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> texts(page(1)).contains("未搜索到相关店铺\n推荐店铺\n鲜果零食铺"));

        search("小美");
        // 小美 matches the clothing shop, shown with its 3 goods.
        waitFor(() -> texts(page(1)).startsWith("小美服饰旗舰店\n共有3件商品"));
        row(page(1), 0).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1L, store.getLongExtra("shopId", 0));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchRecommends() throws Exception {
        open();
        // A blank keyword gives a toast, and the goods tab keeps its hint.
        search("  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("输入关键字搜索商品\n", texts(page(0)));

        search("不存在的商品");
        // With no match the tab shows recommendations, and the jeans are not among them.
        waitFor(() -> texts(page(0)).contains("未搜索到相关商品\n为你推荐\n每日坚果礼盒"));
        String shown = texts(page(0));
        assertTrue(shown.contains("纯棉圆领T恤") && shown.contains("明前龙井绿茶") && shown.contains("碎花连衣裙"));
        assertFalse(shown.contains("修身牛仔裤"));
    }

    /** An order's refresh event (posted by OrderConfirmActivity after paying) is no keyword for the search. */
    @Test
    public void orderRefreshLeavesTheResults() throws Exception {
        open();
        search("T恤");
        waitFor(() -> texts(page(0)).contains("纯棉圆领T恤"));
        // Posts the same event that OrderConfirmActivity sends.
        EventBus.getDefault().post(new EventbusMsg(EventbusMsg.UPDATE_GOODS_DETAILS_GOODS_NUM));
        long end = System.currentTimeMillis() + 1000;
        // Polls on wall time for a full second, so any reaction to the event has run before the
        // check.
        waitFor(() -> System.currentTimeMillis() > end);
        // A search rerun with another keyword would bring in the dress.
        assertFalse(texts(page(0)).contains("碎花连衣裙"));
    }
}
