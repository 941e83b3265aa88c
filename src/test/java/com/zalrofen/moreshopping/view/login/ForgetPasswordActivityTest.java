/*
 * Drives the forgotten-password flow end to end under Robolectric. The phone gets an SMS code, and
 * that code, read back from the server's state, unlocks ResetPasswordActivity. The new password is
 * then proven at LoginActivity, where the old one is refused. Each screen is built from the Intent
 * its predecessor started, so the screens must be driven in that order. A second test walks the
 * checks that stop the flow early; toasts and the login helper are shared from LoginActivityTest.
 */
package com.zalrofen.moreshopping.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.zalrofen.moreshopping.view.login.LoginActivityTest.toast;
import static com.zalrofen.moreshopping.view.login.LoginActivityTest.typeAndLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {
    /**
     * The password for this account is abc12345 before the reset, and the first test changes it to
     * newpass99.
     */
    private static final String PHONE = "13800000002";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and lets ButterKnife's click debounce end. */
    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void recoversThePasswordWithAnSmsCode() throws Exception {
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Button send = f.findViewById(R.id.bt_sendCode);
        type(f, R.id.ed_phone, PHONE);
        tap(f, R.id.bt_sendCode);
        // Once the code is sent, the send button shows a countdown, so a label ending in the
        // resend suffix is the sign that the request succeeded.
        waitFor(() -> send.getText().toString().endsWith("s后重发"));
        assertEquals("发送成功", toast());
        // The code is read from the server's stored state, so no message has to be received.
        type(f, R.id.ed_inputCode, server.state().smsCode(PHONE));
        tap(f, R.id.bt_next);
        waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);

        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        type(r, R.id.ed_password, "newpass99");
        type(r, R.id.ed_repeatPassword, "newpass99");
        tap(r, R.id.bt_ensure);
        waitFor(r::isFinishing);
        assertEquals("密码修改成功", toast());

        Intent next = shadowOf(r).getNextStartedActivity();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        typeAndLogin(l, PHONE, "abc12345");
        waitFor(() -> toast().equals("密码错误"));
        typeAndLogin(l, PHONE, "newpass99");
        waitFor(l::isFinishing);
        assertTrue(PreferencesUtil.getBoolean("is_login"));
        // Idling the main looper past a minute lets the resend countdown run out. The button,
        // still held from the first screen, must then return to its starting label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void checksThePhoneAndTheCode() throws Exception {
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.ed_phone, "1380000000");
        tap(f, R.id.bt_sendCode);
        // A ten-digit number is refused before any request is made, so the toast is checked at
        // once. The unregistered number below needs the server's answer and is waited for.
        assertEquals("手机号码格式有误", toast());
        type(f, R.id.ed_phone, "13900000009");
        tap(f, R.id.bt_sendCode);
        waitFor(() -> toast().equals("该手机号尚未注册"));
        type(f, R.id.ed_phone, PHONE);
        type(f, R.id.ed_inputCode, "000000");
        tap(f, R.id.bt_next);
        waitFor(() -> toast().equals("验证码错误"));
        assertNull(shadowOf(f).getNextStartedActivity());

        // Built without an Intent, because the mismatch check runs locally before anything is
        // sent.
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(r, R.id.ed_password, "newpass99");
        type(r, R.id.ed_repeatPassword, "newpass98");
        tap(r, R.id.bt_ensure);
        assertEquals("两次输入的密码不一致", toast());
    }
}
