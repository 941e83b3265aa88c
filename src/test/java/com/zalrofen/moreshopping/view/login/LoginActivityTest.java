/*
 * Tests LoginActivity. A correct login stores the session in preferences and finishes the screen.
 * After that, tab 2 of MainActivity loads the user's data instead of starting another activity.
 * Wrong input gets either a local message or the server's message, and the register link opens the
 * registration web page. typeAndLogin and toast are shared with ForgetPasswordActivityTest.
 */
package com.zalrofen.moreshopping.view.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** Types phone and password into the login screen and taps 登录, past the one-second click guard and ButterKnife's debounce. */
    static void typeAndLogin(LoginActivity a, String phone, String password) throws Exception {
        ((EditText) a.findViewById(R.id.ed_userName)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_password)).setText(password);
        // Without this pause, a second login in the same test would land inside the click guard
        // and be dropped.
        Thread.sleep(1000);
        a.findViewById(R.id.bt_login).performClick();
        waitFor(() -> true);
    }

    /**
     * String.valueOf turns a missing toast into the text null, so callers can compare it inside
     * waitFor without a null check.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInAndTheGatedTabsOpen() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(a, "13800000001", "abc12345");
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(PreferencesUtil.getBoolean("is_login"));
        assertEquals("1", PreferencesUtil.getString("loginid"));
        assertEquals("buyer-1", PreferencesUtil.getString("login_rongyun_token"));
        // A successful login must write nothing under the LoginActivity log tag.
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").isEmpty());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> texts(m.getWindow().getDecorView()).contains("¥ 1000.00"));
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void checksTheInputAndShowsTheServersMessage() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(a, "", "abc12345");
        // The first two cases fail local checks and toast at once. Only the wrong password goes to
        // the server, so only that case is waited for.
        assertEquals("请输入手机号码", toast());
        typeAndLogin(a, "13800000001", "abc1234");
        assertEquals("登录密码不能少于八位", toast());
        typeAndLogin(a, "13800000001", "abc12399");
        waitFor(() -> toast().equals("密码错误"));
        // A refused login must neither finish the screen nor set the is_login flag.
        assertTrue(!a.isFinishing() && !PreferencesUtil.getBoolean("is_login"));
    }

    @Test
    public void registerOpensTheRegisterPage() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits out the one-second click guard so that the tap on the register link is not
        // dropped.
        Thread.sleep(1000);
        a.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(Constans.REGISTER_URL, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(texts(w.getWindow().getDecorView()).contains("注册"));
    }
}
