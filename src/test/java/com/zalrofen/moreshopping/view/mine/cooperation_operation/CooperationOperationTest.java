/*
 * Robolectric tests of the partner (合作经营) screens, plus static helpers that the other screen tests
 * in this document import. started and next take the activity the app launched last and check its
 * class. tap idles the main looper, clears toasts, clicks and returns the toast that follows.
 * seedUser edits a seed user inside a server change. The tests cover buying the partner rank and
 * cancelling it, where 开店 leads for each seller status, and whether the three guide screens
 * survive rotation without being recreated.
 */
package com.zalrofen.moreshopping.view.mine.cooperation_operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.view.mine.cooperation_raiders.CooperationRaidersActivity;
import com.zalrofen.moreshopping.view.mine.novice_guide.NoviceGuideActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BecomeBusinessTwoActivity;
import com.zalrofen.moreshopping.view.mine.open_shop.BusinessActivity;
import com.zalrofen.moreshopping.view.wallet.HowMakeMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CooperationOperationTest extends AppTest {
    /** The intent of the screen the app started last, which must be c. */
    public static Intent started(Class<?> c) throws Exception {
        // Peeking first leaves the intent queued until it exists; getNextStartedActivity then
        // removes it, so the next call to started sees the launch after this one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen the app started last, with the intent it got. */
    public static <T extends Activity> T next(Class<T> c) throws Exception {
        // The activity is built from the very intent the app sent, so it reads the same extras;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(c, started(c)).setup().get();
    }

    /** Taps a view (once the last tap has settled) and returns the toast it brings. */
    public static String tap(View v) throws Exception {
        // Idling first lets toasts and clicks posted by the previous tap run before the reset, so
        // they cannot pass for this tap's toast.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The live server record of seed user 1, 2 or 3, for a test to change. */
    public static JsonObject seedUser(JsonObject db, int id) {
        // The users array is zero-based, so seed user 3 is element 2; the returned object lives
        // inside db, so changing it changes the server state.
        return db.getAsJsonArray("users").get(id - 1).getAsJsonObject();
    }

    @Test
    public void becomesAPartnerLeavesTheFeeUnpaidAndCancelsTheOrder() throws Exception {
        login("13800000002");
        BecomeCooperationOperationActivity b = Robolectric.buildActivity(BecomeCooperationOperationActivity.class).setup().get();
        // The price text arrives from the server after setup, so the exact text is only compared
        // once the amount has shown up.
        waitFor(() -> text(b, R.id.tv_content).contains("3000.00"));
        assertEquals("合作经营者 (3000.00元)(赠送积分:3000)", text(b, R.id.tv_content));
        b.findViewById(R.id.rl_category).performClick();
        RechargeActivity r = next(RechargeActivity.class);
        // Choosing the rank opens RechargeActivity and closes the become page behind it.
        assertTrue(b.isFinishing());
        waitFor(() -> text(r, R.id.tv_order_no).startsWith("订单号: SA"));
        assertEquals("微信 ( 3000.00 )", text(r, R.id.tv_recharge_wechat));

        r.findViewById(R.id.rl_recharge_wechat).performClick();
        assertEquals("未检测到微信，请安装后重试", tap(r.findViewById(R.id.btn_immediate_recharge)));
        r.findViewById(R.id.rl_recharge_alipay).performClick();
        // With Alipay selected the payment does not report success, and the next line checks that
        // the user's record stays at seller status "5" while the fee is unpaid.
        assertNotEquals("支付成功", tap(r.findViewById(R.id.btn_immediate_recharge)));
        assertEquals("5", server.state().user("13800000002").get("sellerStatus").getAsString());

        r.findViewById(R.id.tv_right).performClick();
        // tv_right asks for confirmation; only btn_ok in that dialog cancels the order, which
        // finishes the page and removes sellerStatus from the server record.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(r::isFinishing);
        assertEquals("已取消订单", ShadowToast.getTextOfLatestToast());
        assertFalse(server.state().user("13800000002").has("sellerStatus"));
    }

    /** Logs in, opens 合作经营 and taps 开店 until the page has the user's seller status. */
    private static Intent openShop(String phone, Class<?> expected) throws Exception {
        login(phone);
        CooperationOperationActivity a = Robolectric.buildActivity(CooperationOperationActivity.class).setup().get();
        // The tap is repeated on every check because 开店 starts nothing until the page has loaded
        // the user's seller status; the first tap after that launches the screen.
        waitFor(() -> {
            a.findViewById(R.id.btn_open_shop).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return started(expected);
    }

    @Test
    public void thePartnerPageOpensMyShopTheApplicationOrItsReview() throws Exception {
        // User 1 lands in the shop centre with no status extra; user 3 is sent to step 2 of the
        // application with rankId "1"; after sellerStatus is set to "1" the same user reaches the
        // shop centre in "preview".
        assertNull(openShop("13800000001", BusinessActivity.class).getStringExtra("status"));
        assertEquals("1", openShop("13800000003", BecomeBusinessTwoActivity.class).getStringExtra("rankId"));
        server.state().change(db -> seedUser(db, 3).addProperty("sellerStatus", "1"));
        assertEquals("preview", openShop("13800000003", BusinessActivity.class).getStringExtra("status"));
    }

    /** The guides turned sideways stay the same screen, full screen with the back icon instead of the title bar. */
    @Test
    public void theGuidesTurnSidewaysInPlace() {
        for (Class<? extends Activity> c : Arrays.asList(NoviceGuideActivity.class, CooperationRaidersActivity.class, HowMakeMoneyActivity.class)) {
            // Portrait is set before each build, so every guide starts upright even after the
            // previous iteration left the qualifiers on landscape.
            RuntimeEnvironment.setQualifiers("+port");
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c).setup();
            Activity a = ctl.get();
            RuntimeEnvironment.setQualifiers("+land");
            // getting the same instance back means the activity handled the change itself and was
            // not recreated.
            assertTrue(ctl.configurationChange().get() == a);
            assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.llayout_title_bar).getVisibility());
        }
    }
}
