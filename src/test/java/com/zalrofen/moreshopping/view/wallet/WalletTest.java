/*
 * Runs the wallet screens end to end under Robolectric against the test server's per-user state.
 * wallet logs in, opens MainActivity on tab 2 and waits for the loaded amounts. It stores the
 * activity in main, so it must run before open(int, ...). Screens are entered through open, which
 * clicks an entry and builds the activity from the intent the app started. Buttons that answer
 * with a toast go through tap, and payments go through pay, which clicks keys on the password-pad
 * popup. Results are checked on screen and in the server's user record read by user.
 */
package com.zalrofen.moreshopping.view.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.WebViewActivity;
import com.zalrofen.moreshopping.widget.HItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    /**
     * Set by wallet and read by open(int, Class); it is null until wallet has run in the test.
     */
    private MainActivity main;

    /** Logs in and opens the 钱包 tab once the wallet has loaded. */
    private View wallet(String phone) throws Exception {
        login(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2); // the 钱包 tab (Robolectric keeps tab views off the TabWidget)
        View d = main.getWindow().getDecorView();
        waitFor(() -> texts(d).contains("¥ ") && !texts(d).contains("¥ 0.00")); // the layout's text until the wallet loads
        return d;
    }

    /** Taps an entry of the wallet (or of another screen) and opens the screen it starts. */
    private <T extends Activity> T open(View v, Class<T> c) throws Exception {
        Thread.sleep(1000); // ClickUtils drops taps within a second of the last one
        (v instanceof HItem ? v.findViewById(R.id.rl_item_group) : v).performClick();
        // Builds the activity the click started; next fails if a different class was started.
        return next(c);
    }

    /** Opens the screen the app has started last. */
    private static <T extends Activity> T next(Class<T> c) throws Exception {
        // peek leaves the intent queued, so the get below pops that same one once it exists.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares fully qualified class names, so the start of any other screen fails here before
        // an activity is built.
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    private <T extends Activity> T open(int id, Class<T> c) throws Exception {
        // The id is looked up in main, so only entries on the main window work with this overload.
        return open(main.findViewById(id), c);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Taps a button and waits for the toast it brings. */
    private static void toast(Activity a, int id, String want) throws Exception {
        assertEquals(want, tap(a, id));
    }

    private static String tap(Activity a, int id) throws Exception {
        // Resetting first keeps a toast left from an earlier tap from satisfying the wait below.
        ShadowToast.reset();
        // This is the same one-second gap open uses, so the click is not dropped as a repeat.
        Thread.sleep(1000);
        a.findViewById(id).performClick();
        // Waits for any toast at all; the caller compares its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types digits on the pay-password pad. */
    private static void pay(String digits) {
        // The keys are found by id inside the content of the latest popup window, which is the
        // password pad.
        GridLayout keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gl_keyboard);
        for (char c : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                // Each digit clicks every key whose label equals it, and a character with no
                // matching key is skipped without error; for 123456 that is six clicks. Every
                // child of the grid is cast to TextView.
                if (((TextView) keys.getChildAt(i)).getText().toString().equals("" + c)) keys.getChildAt(i).performClick();
            }
        }
    }

    private static String user(String phone, String key) {
        // getAsString also turns a JSON number into text, which is why amounts are parsed back
        // with Double.parseDouble.
        return server.state().user(phone).get(key).getAsString();
    }

    /** A field of the i-th row of a list the server keeps for the user. */
    private static String user(String phone, String list, int i, String key) {
        // list names a JSON array in the user object, and i counts from zero, so i = 1 is its
        // second entry.
        return server.state().user(phone).getAsJsonArray(list).get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void showsBalanceCoinsAndPoints() throws Exception {
        String t = texts(wallet("13800000001"));
        // Checks a balance of 1000.00, coins of 500.00 and 100 points. The newlines around each
        // value stop it from matching inside a longer number such as 1500.00, and t is the failure
        // message.
        assertTrue(t, t.contains("¥ 1000.00\n") && t.contains("\n500.00\n") && t.contains("\n100\n"));
    }

    @Test
    public void showsPointCoinAndBalanceHistory() throws Exception {
        wallet("13800000001");
        // All three entries open TemplateActivity; each want string lists the lines its history
        // must show, split on newlines below.
        int[] ids = {R.id.llayout_wallet_integral, R.id.llayout_wallet_gold, R.id.llayout_balance};
        String[] want = {"积分明细\n注册赠送积分\n", "消费金明细\n金币充值\n+500.00 ( 赠送:25)\n", "余额明细\n余额充值\n平台\n+1000.00\n"};
        for (int k = 0; k < 3; k++) {
            View d = open(ids[k], TemplateActivity.class).getWindow().getDecorView();
            // Waits for a record date to appear, since the list fills only after loading.
            waitFor(() -> texts(d).contains("2024-01-01"));
            // Each line is checked with its trailing newline, so the shown text must end where the
            // expected line ends.
            for (String w : want[k].split("\n")) assertTrue(texts(d), texts(d).contains(w + "\n"));
        }
    }

    @Test
    public void rechargesCoinsFromBalance() throws Exception {
        View w = wallet("13800000001");
        GoldRechargeActivity a = open(R.id.tv_wallet_gold_recharge, GoldRechargeActivity.class);
        WebViewActivity web = open(a.findViewById(R.id.tv_agreement), WebViewActivity.class);
        assertTrue(texts(web.getWindow().getDecorView()).contains("充值协议"));
        // 300 coins show a gift of 15, which is 5 percent; the same rate gives the 25 on the 500
        // recharge in the history.
        type(a, R.id.ed_gold_recharge, "300");
        assertTrue(texts(a.getWindow().getDecorView()).contains("赠送金币：15"));
        ((CheckBox) a.findViewById(R.id.checkbox_gold_recharge)).setChecked(true);
        Thread.sleep(1000);
        a.findViewById(R.id.btn_immediate_recharge).performClick();
        pay("123456");
        // A paid recharge closes the screen.
        waitFor(a::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The balance becomes 1000 - 300 = 700 and coins 500 + 300 + 15 = 815. The wallet view w
        // is re-read because it refreshes after the recharge.
        waitFor(() -> texts(w).contains("¥ 700.00\n") && texts(w).contains("\n815.00\n"));
    }

    @Test
    public void rechargeByWechatOrAlipayStaysUnpaid() throws Exception {
        wallet("13800000001");
        GoldRechargeActivity a = open(R.id.tv_wallet_gold_recharge, GoldRechargeActivity.class);
        type(a, R.id.ed_gold_recharge, "100");
        ((CheckBox) a.findViewById(R.id.checkbox_gold_recharge)).setChecked(true);
        RecyclerView rows = a.findViewById(R.id.recyclerview_cash);
        // Row 1 of the payment list gives the WeChat-not-installed toast; row 2 is then tried and
        // must not report success.
        rows.getChildAt(1).performClick();
        toast(a, R.id.btn_immediate_recharge, "未检测到微信，请安装后重试");
        rows.getChildAt(2).performClick();
        assertNotEquals("支付成功", tap(a, R.id.btn_immediate_recharge));
        // The attempt adds a record at index 1 with the asserted type and status. Coins stay at
        // 500 and the screen stays open, so nothing was paid.
        assertEquals("2", user("13800000001", "recharges", 1, "type"));
        assertEquals("0", user("13800000001", "recharges", 1, "status"));
        assertEquals("500", user("13800000001", "coin"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargeRules() throws Exception {
        wallet("13800000001");
        GoldRechargeActivity a = open(R.id.tv_wallet_gold_recharge, GoldRechargeActivity.class);
        // Checks fire in this order: empty amount, not a multiple of 100 (250), an amount too
        // large, agreement not ticked, then balance short (1100 > 1000).
        toast(a, R.id.btn_immediate_recharge, "请输入充值金额");
        type(a, R.id.ed_gold_recharge, "250");
        toast(a, R.id.btn_immediate_recharge, "请输入100的倍数");
        type(a, R.id.ed_gold_recharge, "10000000000");
        toast(a, R.id.btn_immediate_recharge, "请输入正确的充值金额");
        type(a, R.id.ed_gold_recharge, "1100");
        toast(a, R.id.btn_immediate_recharge, "你暂未同意充值协议");
        ((CheckBox) a.findViewById(R.id.checkbox_gold_recharge)).setChecked(true);
        toast(a, R.id.btn_immediate_recharge, "余额不足");
        type(a, R.id.ed_gold_recharge, "100");
        Thread.sleep(1000);
        a.findViewById(R.id.btn_immediate_recharge).performClick();
        pay("111111");
        // A wrong pad password is refused and the balance stays at 1000.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, Double.parseDouble(user("13800000001", "money")), 0);
    }

    @Test
    public void withdrawsToAlipayAndShowsTheRecord() throws Exception {
        wallet("13800000001");
        CashActivity a = open(R.id.item_wallet_withdrawals, CashActivity.class);
        // The fee note appears only once the rules load, so input waits for it.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("每月可免费提现3次，超过3次按提现金额的2%收取手续费。"));
        type(a, R.id.ed_cash_amount, "100");
        a.findViewById(R.id.btn_apply_cash).performClick();
        pay("123456");
        waitFor(a::isFinishing);
        assertEquals("申请成功，待平台审核", ShadowToast.getTextOfLatestToast());
        // Withdrawing 100 from 1000 leaves 900 at once, while the request still awaits review.
        assertEquals(900, Double.parseDouble(user("13800000001", "money")), 0);
        CashActivity b = open(R.id.item_wallet_withdrawals, CashActivity.class);
        // tv_right on a freshly opened CashActivity starts the withdrawal record list.
        View d = open(b.findViewById(R.id.tv_right), CashDetailsActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(d).contains("已申请,等待处理"));
        // The record shows amount, status, channel, account name and account, in that order.
        assertTrue(texts(d), texts(d).contains("100.00\n已申请,等待处理\n支付宝\n李小美\nxiaomei@example.com\n"));
    }

    @Test
    public void withdrawRules() throws Exception {
        wallet("13800000001");
        CashActivity a = open(R.id.item_wallet_withdrawals, CashActivity.class);
        // Checks run in order: empty, not a multiple of 10 (25), too large, then balance short
        // (1010 > 1000). Row 1 is then refused as not open, and row 0 is chosen again for the
        // password step.
        toast(a, R.id.btn_apply_cash, "请输入提现金额");
        type(a, R.id.ed_cash_amount, "25");
        toast(a, R.id.btn_apply_cash, "请输入10的倍数");
        type(a, R.id.ed_cash_amount, "10000000000");
        toast(a, R.id.btn_apply_cash, "请输入正确的提现金额");
        type(a, R.id.ed_cash_amount, "1010");
        toast(a, R.id.btn_apply_cash, "余额不足");
        ((RecyclerView) a.findViewById(R.id.recyclerview_cash)).getChildAt(1).performClick();
        toast(a, R.id.btn_apply_cash, "微信暂未开放");
        ((RecyclerView) a.findViewById(R.id.recyclerview_cash)).getChildAt(0).performClick();
        type(a, R.id.ed_cash_amount, "10");
        a.findViewById(R.id.btn_apply_cash).performClick();
        pay("111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, Double.parseDouble(user("13800000001", "money")), 0);
    }

    @Test
    public void refusalRowOnlyOnRefusedRecords() throws Exception {
        // This user's records include a refused one, whose reason text the wait below looks for.
        wallet("13800000003");
        CashActivity a = open(R.id.item_wallet_withdrawals, CashActivity.class);
        CashDetailsActivity d = open(a.findViewById(R.id.tv_right), CashDetailsActivity.class);
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("账户信息不完整"));
        RecyclerView list = d.findViewById(R.id.recycler);
        // Scrolls far down so the last rows are laid out; getChildCount covers only the rows
        // currently attached, so only those are checked.
        list.scrollBy(0, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String status = ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
            boolean refused = status.equals("已拒绝") || status.equals("打款拒绝");
            // The row's status is the failure message, so a failing assert names the status.
            assertEquals(status, refused, row.findViewById(R.id.llayout_refuse_reason).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void setsPayPasswordTheFirstTime() throws Exception {
        // This user has no pay password, so completing the pad entry starts SetPayPasswordActivity
        // instead of paying.
        wallet("13800000002");
        CashActivity a = open(R.id.item_wallet_withdrawals, CashActivity.class);
        type(a, R.id.ed_cash_amount, "10");
        a.findViewById(R.id.btn_apply_cash).performClick();
        pay("123456");
        SetPayPasswordActivity s = next(SetPayPasswordActivity.class);
        type(s, R.id.ed_set_pay_psd, "123456");
        type(s, R.id.ed_set_pay_psd2, "12345");
        // A 5-digit second entry is refused before the two fields are compared.
        toast(s, R.id.btn_set_pay_submit, "请再次输入6位数字密码");
        type(s, R.id.ed_set_pay_psd2, "654321");
        toast(s, R.id.btn_set_pay_submit, "两次密码输入不一致");
        type(s, R.id.ed_set_pay_psd2, "123456");
        toast(s, R.id.btn_set_pay_submit, "设置成功");
        assertTrue(s.isFinishing());
        assertEquals("123456", user("13800000002", "payPassword"));
    }

    @Test
    public void changesPayPassword() throws Exception {
        wallet("13800000001");
        PaymentSettingActivity p = open(R.id.item_wallet_payment_setting, PaymentSettingActivity.class);
        ModifPaymentPasswordActivity m = open(((RecyclerView) p.findViewById(R.id.recyclerview_payment)).getChildAt(0), ModifPaymentPasswordActivity.class);
        type(m, R.id.ed_payment_old_password, "123456");
        type(m, R.id.ed_pay_new_password, "123456");
        // 123456 is the correct old password here, yet the refusal names the equal passwords, so
        // this check runs before the old password is verified.
        toast(m, R.id.btn_payment_preservation, "新密码不能和旧密码相同");
        type(m, R.id.ed_payment_old_password, "654321");
        type(m, R.id.ed_pay_new_password, "222222");
        // With new password 222222, a wrong old password is refused; the next step corrects only
        // the old field.
        toast(m, R.id.btn_payment_preservation, "支付密码错误");
        type(m, R.id.ed_payment_old_password, "123456");
        toast(m, R.id.btn_payment_preservation, "修改成功");
        assertTrue(m.isFinishing());
        assertEquals("222222", user("13800000001", "payPassword"));
    }

    @Test
    public void resetsPayPasswordBySms() throws Exception {
        wallet("13800000001");
        PaymentSettingActivity p = open(R.id.item_wallet_payment_setting, PaymentSettingActivity.class);
        FindPayPasswordActivity f = open(((RecyclerView) p.findViewById(R.id.recyclerview_payment)).getChildAt(1), FindPayPasswordActivity.class);
        String t = texts(f.getWindow().getDecorView());
        assertTrue(t, t.contains("找回支付密码\n") && t.contains("\n13800000001\n"));
        toast(f, R.id.btn_pay_get_code, "发送成功");
        // The code is read from the server state.
        type(f, R.id.ed_pay_get_code, server.state().smsCode("13800000001"));
        type(f, R.id.ed_pay_new_password, "33333");
        // A 5-digit new password is refused; 6 digits pass.
        toast(f, R.id.btn_pay_submit, "请输入6位数字密码");
        type(f, R.id.ed_pay_new_password, "333333");
        toast(f, R.id.btn_pay_submit, "设置成功");
        assertEquals("333333", user("13800000001", "payPassword"));
    }

    @Test
    public void resetWithCodeFromAnEarlierVisit() throws Exception {
        wallet("13800000001");
        PaymentSettingActivity p = open(R.id.item_wallet_payment_setting, PaymentSettingActivity.class);
        View row = ((RecyclerView) p.findViewById(R.id.recyclerview_payment)).getChildAt(1);
        FindPayPasswordActivity f = open(row, FindPayPasswordActivity.class);
        toast(f, R.id.btn_pay_get_code, "发送成功");
        // Finishing the screen and reopening it from the same row shows that a code sent on the
        // earlier visit is still accepted without requesting a new one.
        f.finish();
        FindPayPasswordActivity g = open(row, FindPayPasswordActivity.class);
        type(g, R.id.ed_pay_get_code, server.state().smsCode("13800000001"));
        type(g, R.id.ed_pay_new_password, "333333");
        toast(g, R.id.btn_pay_submit, "设置成功");
    }

    @Test
    public void showsHowToEarn() throws Exception {
        wallet("13800000001");
        HowMakeMoneyActivity h = open(R.id.item_wallet_how_make_money, HowMakeMoneyActivity.class);
        RecyclerView r = h.findViewById(R.id.recycler);
        assertTrue(texts(h.getWindow().getDecorView()).contains("如何赚钱"));
        // The adapter holds 6 items, and at least one row is laid out.
        assertEquals(6, r.getAdapter().getItemCount());
        assertTrue(r.getChildCount() > 0);
    }
}
