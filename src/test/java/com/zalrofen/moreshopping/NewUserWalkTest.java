package com.zalrofen.moreshopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.FastClick;
import com.zalrofen.moreshopping.view.GoodsDetailWebViewActivity;
import com.zalrofen.moreshopping.view.GuideActivity;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.cart.OrderConfirmActivity;
import com.zalrofen.moreshopping.view.home.search.SearchActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;
import com.zalrofen.moreshopping.view.mine.address.AddNewAddrActivity;
import com.zalrofen.moreshopping.view.mine.address.ManageAddrActivity;
import com.zalrofen.moreshopping.view.mine.order.CommentActivity;
import com.zalrofen.moreshopping.view.mine.order.MyOrderActivity;
import com.zalrofen.moreshopping.view.mine.setting.SettingActivity;
import com.zalrofen.moreshopping.view.wallet.GoldRechargeActivity;
import com.zalrofen.moreshopping.widget.FlowSkuWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whole app as a new user walks it, each screen opened from the intent the screen before started. */
public class NewUserWalkTest extends AppTest {
    /** 13800000003: 13800000002's 20 yuan pays for no goods with SKUs, and the app has no balance top-up. */
    private static final String PHONE = "13800000003", PAY = "654321";

    /** The screens open, the top first: a covered screen is stopped, and starts again when the screens above it close. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The activity the app started last (from an activity or the application), built from its intent over the screen before. */
    private <T extends Activity> T next(Class<T> c) throws Exception {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(c.getName(), i[0].getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.pause();
        ActivityController<T> top = Robolectric.buildActivity(c, i[0]).setup();
        if (below != null && below.get().isFinishing()) screens.pop().stop().destroy();
        else if (below != null) below.stop();
        screens.push(top);
        return top.get();
    }

    /** Back to screen a: the screens above it close (finished by the app or by the back key) and a starts again. */
    private void backTo(Activity a) throws Exception {
        while (screens.peek().get() != a) screens.pop().pause().stop().destroy();
        screens.peek().start().resume();
        waitFor(() -> true);
    }

    /** A tap a second after the last one, as a user taps (ClickUtils and FastClick drop faster taps). */
    private static void tap(View v) throws Exception {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(FastClick.class, "lastClickTime", 0L);
        v.performClick();
        waitFor(() -> true);
    }

    private static void tap(Activity a, int id) throws Exception {
        waitFor(() -> a.findViewById(id) != null); // a tab's view is built once the tab host's change is run
        tap(a.findViewById(id));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The row of a list, once laid out, that shows this text (not one still fading out after its removal). */
    private static View row(View list, String text) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        View[] r = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && texts(h.itemView).contains(text)) r[0] = h.itemView;
            }
            return r[0] != null;
        });
        return r[0];
    }

    /** Types digits on the pay-password pad. */
    private static void pay() {
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gl_keyboard);
        for (char d : PAY.toCharArray()) keys.getChildAt(d == '0' ? 10 : d - '1').performClick();
    }

    /** Picks an entry of the region dialog now showing. */
    private static void pick(String name) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView l = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < l.getCount(); i++) if (name.equals(l.getItemAtPosition(i))) l.performItemClick(null, i, i);
    }

    private static JsonObject lastOrder() {
        return server.state().data().getAsJsonArray("orders").get(server.state().data().getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void aNewUserShopsPaysReviewsRechargesAndLogsOut() throws Exception {
        // Start: splash, the first-run guide, then the tabs.
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> screens.peek().get().isFinishing());
        GuideActivity guide = next(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        tap(guide, R.id.btn_enter);
        MainActivity main = next(MainActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);

        // 我的 asks for a login.
        tabs.setCurrentTab(4);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.ed_userName, PHONE);
        type(login, R.id.ed_password, "abc12345");
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        backTo(main);

        // Search the home tab for a T-shirt, open it, choose 黑色-M and put it in the cart.
        tap(main, R.id.tv_search);
        SearchActivity search = next(SearchActivity.class);
        type(search, R.id.edit_search, "T恤");
        tap(search, R.id.tv_right);
        tap(row(search.findViewById(R.id.recyclerView), "纯棉圆领T恤"));
        GoodsDetailWebViewActivity<?> goods = next(GoodsDetailWebViewActivity.class);
        tap(goods, R.id.bt_cart);
        // The window shows the default SKU's price once its reply is in; only then is 黑色 chosen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FlowSkuWindow
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).length() > 0);
        Dialog sku = ShadowDialog.getLatestDialog();
        tap((View) find(sku.getWindow().getDecorView(), "黑色").getParent());
        waitFor(() -> "69.00".equals(((TextView) sku.findViewById(R.id.tv_price)).getText().toString()));
        tap(sku.findViewById(R.id.bt_sure));
        toast("加入购物车成功");
        backTo(main);

        // Check out from the cart tab, with a new address added from the order's address row.
        tabs.setCurrentTab(3);
        waitFor(() -> shown(main).contains("纯棉圆领T恤"));
        tap(main, R.id.btn_order);
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        tap(confirm, R.id.layout_address);
        ManageAddrActivity addresses = next(ManageAddrActivity.class);
        tap(addresses, R.id.btn_add_address);
        AddNewAddrActivity add = next(AddNewAddrActivity.class);
        type(add, R.id.ed_new_addr_consignee, "王小二");
        type(add, R.id.ed_new_addr_phone, "13912345678");
        type(add, R.id.ed_new_addr_detailed, "文华路8号");
        tap(add.findViewById(R.id.item_new_addr_region).findViewById(R.id.rl_item_group));
        pick("广东");
        pick("佛山");
        pick("南海");
        tap(add, R.id.tv_right);
        waitFor(add::isFinishing);
        backTo(addresses, add);
        tap(row(addresses.findViewById(R.id.recyclerview_address), "文华路8号"));
        backTo(confirm, addresses);
        assertTrue(shown(confirm).contains("文华路8号"));

        // Pay from the balance with the pay password.
        tap(confirm, R.id.btn_order);
        Dialog ways = ShadowDialog.getLatestDialog();
        tap(row(ways.findViewById(R.id.recyclerview), "余额"));
        tap(ways.findViewById(R.id.btn_confirm));
        pay();
        toast("支付成功");
        next(MyOrderActivity.class);
        backTo(main);
        assertEquals("文华路8号", lastOrder().get("receiverAddress").getAsString());

        // 我的 → 待发货: remind the seller, who ships; receive it; review it.
        tabs.setCurrentTab(4);
        waitFor(() -> shown(main).contains("老王"));
        tap(main, R.id.ll_pending_delivery);
        MyOrderActivity orders = next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview_my_order);
        tap(row(list, "纯棉圆领T恤").findViewById(R.id.tv_order_one));
        toast("已成功向商家发送催促发货信息");
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(3).select();
        tap(row(list, "确认收货").findViewById(R.id.tv_order_one));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        toast("已确定");
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(4).select();
        tap(row(list, "纯棉圆领T恤").findViewById(R.id.tv_order_one));
        CommentActivity comment = next(CommentActivity.class);
        View goodsRow = ((RecyclerView) comment.findViewById(R.id.recyclerview_comment)).getChildAt(0);
        tap(goodsRow.findViewById(R.id.rbtn_item_comment_good));
        ((EditText) goodsRow.findViewById(R.id.ed_item_comment_content)).setText("很合身");
        for (int id : new int[]{R.id.rating_bar_describe_scores, R.id.rating_bar_express_scores, R.id.rating_bar_service_scores})
            ((RatingBar) comment.findViewById(id)).setRating(5);
        tap(comment, R.id.tv_right);
        toast("评价成功");
        backTo(main);
        assertEquals("5", lastOrder().get("orderStatus").getAsString());

        // 钱包 → 金币充值 of 100 from the balance.
        tabs.setCurrentTab(2);
        waitFor(() -> shown(main).contains("¥ 231.00"));
        tap(main, R.id.tv_wallet_gold_recharge);
        GoldRechargeActivity recharge = next(GoldRechargeActivity.class);
        type(recharge, R.id.ed_gold_recharge, "100");
        tap(recharge, R.id.checkbox_gold_recharge);
        tap(recharge, R.id.btn_immediate_recharge);
        pay();
        toast("充值成功");
        backTo(main);
        waitFor(() -> shown(main).contains("¥ 131.00"));

        // 我的 → settings → log out; the gated tabs ask for a login again.
        tabs.setCurrentTab(4);
        tap(main, R.id.iv_mine_setting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.btn_setting_exit_login);
        tap(ShadowDialog.getLatestDialog().findViewById(com.zalrofen.commondialog.R.id.btn_ok));
        toast("退出登录");
        MainActivity again = next(MainActivity.class);
        waitFor(() -> again.findViewById(R.id.llayout_main).isShown());
        for (int t = 2; t < 5; t++) {
            ((TabHost) again.findViewById(android.R.id.tabhost)).setCurrentTab(t);
            assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Back to screen a with the result of the screen above, which it started for one. */
    private void backTo(Activity a, Activity from) throws Exception {
        shadowOf(a).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        backTo(a);
    }
}
