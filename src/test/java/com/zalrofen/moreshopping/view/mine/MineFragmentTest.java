/*
 * Tests the 我的 tab of MainActivity for two users. For the first, the profile and avatar load, the
 * consumer agreement dialog is accepted and recorded on the server, and each menu row,
 * order-status shortcut, the settings icon and the name open the expected activity. For a user who
 * is not a partner, some rows give a toast, a different page or a dialog instead. The shared steps
 * are mineTab, tapRow and next: open the logged-in tab, tap a menu row, then take and check the
 * activity it started.
 */
package com.zalrofen.moreshopping.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.drawable.TransitionDrawable;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.mine.address.ManageAddrActivity;
import com.zalrofen.moreshopping.view.mine.after.AftermarketActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_operation.BecomeCooperationOperationActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_operation.CooperationOperationActivity;
import com.zalrofen.moreshopping.view.mine.cooperation_raiders.CooperationRaidersActivity;
import com.zalrofen.moreshopping.view.mine.my_business.MyBusinessActivity;
import com.zalrofen.moreshopping.view.mine.my_performance.MyPerformanceActivity;
import com.zalrofen.moreshopping.view.mine.novice_guide.NoviceGuideActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessActivity;
import com.zalrofen.moreshopping.view.mine.order.MyOrderActivity;
import com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivity;
import com.zalrofen.moreshopping.view.mine.setting.BindPayAccountActivity;
import com.zalrofen.moreshopping.view.mine.setting.QRCodeActivity;
import com.zalrofen.moreshopping.view.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {
    /** The 我的 tab of MainActivity, logged in as the seed user, once its profile has loaded. */
    public static MainActivity mineTab(String phone) throws Exception {
        login(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The name view can be absent before the page is made, and it reads 点此登录 until the profile
        // arrives, so both states are waited out.
        waitFor(() -> a.findViewById(R.id.tv_mine_name) != null && !"点此登录".equals(((TextView) a.findViewById(R.id.tv_mine_name)).getText().toString()));
        return a;
    }

    /** Taps row i of the menu, past the app's one-second click guard. */
    public static void tapRow(Activity a, int i) throws Exception {
        // Zeroing the static lastClickTime through reflection makes the previous click look long
        // past. The tap is then not dropped, and no real wait is needed.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        ((RecyclerView) a.findViewById(R.id.recyclerview_mine)).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_item).performClick();
    }

    public static Intent next(Activity a, Class<?> expected) {
        // Takes a started activity off Robolectric's record and checks its class. The Intent is
        // returned so its extras can be read or the activity built from it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void showsMyProfileAndOpensEachEntry() throws Exception {
        MainActivity a = mineTab("13800000001");
        assertEquals("小美", ((TextView) a.findViewById(R.id.tv_mine_name)).getText().toString());
        ImageView avatar = a.findViewById(R.id.iv_mine_avatar);
        // The avatar counts as loaded once its drawable is a TransitionDrawable.
        waitFor(() -> avatar.getDrawable() instanceof TransitionDrawable);
        // A one-element array lets the lambda store the dialog it finds, because a captured local
        // must be effectively final.
        Dialog[] protocol = new Dialog[1];
        waitFor(() -> {
            // Scans every dialog shown so far for one still showing whose small title is the
            // consumer statement. If several match, the last one is kept.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.tv_smallTitleOne) != null
                        && "个人消费者声明".equals(((TextView) d.findViewById(R.id.tv_smallTitleOne)).getText().toString())) protocol[0] = d;
            return protocol[0] != null;
        });
        assertEquals(server.baseUrl() + "app/agreement.html?id=3", shadowOf((WebView) protocol[0].findViewById(R.id.wb_protocolOne)).getLastLoadedUrl());
        protocol[0].findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !protocol[0].isShowing());
        // Accepting records agreement 3, the same id as in the page URL above, in the user's
        // agreed map on the server.
        assertEquals(1, server.state().user("13800000001").getAsJsonObject("agreed").get("3").getAsInt());
        // Drops activities started while the tab loaded, so each next() call below takes the one
        // started by its own tap.
        shadowOf(a).clearNextStartedActivities();
        TabHost tabs = a.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(4);
        waitFor(() -> true); // runs the tabs' change: 我的's page is made again
        RecyclerView menu = a.findViewById(R.id.recyclerview_mine);
        waitFor(() -> menu.findViewHolderForAdapterPosition(10) != null);
        // Eleven rows, one for each class in rows below; row 10 is the QR code entry.
        assertEquals(11, menu.getAdapter().getItemCount());
        assertEquals("我的二维码", ((TextView) menu.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_left_title)).getText().toString());

        // Indexed by menu row: tapping row i must start rows[i].
        Class<?>[] rows = {ManageAddrActivity.class, MyOrderActivity.class, AftermarketActivity.class, MyPerformanceActivity.class,
                MyBusinessActivity.class, CooperationOperationActivity.class, NoviceGuideActivity.class, CooperationRaidersActivity.class,
                BusinessActivity.class, BindPayAccountActivity.class, QRCodeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapRow(a, i);
            next(a, rows[i]);
        }
        // Row 1 is the order row, and each of its five status shortcuts opens MyOrderActivity.
        View orders = ((RecyclerView) a.findViewById(R.id.recyclerview_mine)).findViewHolderForAdapterPosition(1).itemView;
        int[] marks = {R.id.ll_pending_payment, R.id.ll_pending_delivery, R.id.ll_pending_receive, R.id.ll_receive, R.id.ll_completed};
        for (int m = 0; m < marks.length; m++) {
            orders.findViewById(marks[m]).performClick();
            // The mark extra is the shortcut's index plus one, running from 1 for pending payment
            // to 5 for completed. A missing extra would read as the default 0 and fail.
            assertEquals(m + 1, next(a, MyOrderActivity.class).getIntExtra("mark", 0));
        }
        a.findViewById(R.id.iv_mine_setting).performClick();
        next(a, SettingActivity.class);
        // Tapping the name, as well as the settings icon, opens a page; the name leads to account
        // security.
        a.findViewById(R.id.tv_mine_name).performClick();
        next(a, AccountSecurityActivity.class);
    }

    @Test
    public void aUserWhoIsNoPartnerIsAskedToBecomeOne() throws Exception {
        MainActivity a = mineTab("13800000002");
        tapRow(a, 3);
        // Row 3, the performance page, is refused to a non-partner: a toast appears and no
        // activity starts.
        assertEquals("请先成为合作经营者", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        tapRow(a, 5);
        // At row 5, a non-partner is sent to the page for becoming a partner rather than the
        // partner page the first user gets.
        next(a, BecomeCooperationOperationActivity.class);
        tapRow(a, 8);
        // Row 8 opens a dialog instead of the shop page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("温馨提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void readsTheNoviceGuideAndTheCooperationStrategy() throws Exception {
        MainActivity a = mineTab("13800000001");
        // Clears starts made while the tab loaded, so next() sees only the start made by each
        // guide row.
        shadowOf(a).clearNextStartedActivities();
        tapRow(a, 6);
        check(Robolectric.buildActivity(NoviceGuideActivity.class, next(a, NoviceGuideActivity.class)).setup().get(), R.id.recyclerview, "新手指南");
        tapRow(a, 7);
        check(Robolectric.buildActivity(CooperationRaidersActivity.class, next(a, CooperationRaidersActivity.class)).setup().get(), R.id.recycler, "合作攻略");
    }

    /** The guide shows its title and six 16:9 pages across the screen. */
    static void check(Activity guide, int list, String title) {
        assertEquals(title, ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView pages = guide.findViewById(list);
        assertEquals(6, pages.getAdapter().getItemCount());
        View first = pages.getChildAt(0);
        // The height is the width times 9 over 16, in integer pixels. For example, a
        // 1080-pixel-wide screen gives 9720 / 16 = 607.
        assertEquals(guide.getResources().getDisplayMetrics().widthPixels * 9 / 16, first.getHeight());
        // Each page must have an image drawable set, not just a correctly sized slot.
        assertTrue(((ImageView) first.findViewById(R.id.item_imageview)).getDrawable() != null);
    }
}
