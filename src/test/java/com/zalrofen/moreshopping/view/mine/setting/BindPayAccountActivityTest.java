/*
 * Drives the screen that lists the bound WeChat and Alipay accounts through Robolectric against
 * the test server. open logs in and waits for the account labels to load. submit fills the name
 * and account fields of the child edit screen and clicks the given button. Each test opens the
 * child screen from a row, submits, and hands the child's result back to the parent. It then
 * checks both the row label and the user record the server keeps.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.view.View;
import android.widget.EditText;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivityTest.child;
import static com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivityTest.label;
import static com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivityTest.returnResult;
import static com.zalrofen.moreshopping.view.mine.setting.AccountSecurityActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BindPayAccountActivityTest extends AppTest {
    static BindPayAccountActivity open() throws Exception {
        login("13800000001");
        BindPayAccountActivity a = Robolectric.buildActivity(BindPayAccountActivity.class).setup().get();
        // The Alipay row's label stays empty until the account data arrives, so tests that read
        // labels right after open rely on this wait.
        waitFor(() -> !label(a, R.id.item_bind_modify_alipay).isEmpty());
        return a;
    }

    static void submit(WechatOrAlipayActivity w, int button, String name, String account) throws Exception {
        ((EditText) w.findViewById(R.id.et_bind_name)).setText(name);
        ((EditText) w.findViewById(R.id.et_bind_nodify)).setText(account);
        waitFor(() -> true);
        w.findViewById(button).performClick();
    }

    @Test
    public void bindsAWechatAccountAndShowsIt() throws Exception {
        BindPayAccountActivity a = open();
        assertEquals("未绑定", label(a, R.id.item_bind_modify_wechat));
        assertEquals("xiaomei@example.com", label(a, R.id.item_bind_modify_alipay));
        WechatOrAlipayActivity w = child(a, R.id.item_bind_modify_wechat, WechatOrAlipayActivity.class);
        assertEquals("微信", w.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());
        // An unbound account offers only the bind button; the Alipay test checks the reverse for
        // the bound row.
        assertEquals(View.GONE, w.findViewById(R.id.btn_modify).getVisibility());
        submit(w, R.id.btn_bind, "李小美", "xiaomei_wx");
        toast("绑定成功");
        waitFor(w::isFinishing);
        // The wait below only passes after the child's result is handed to the parent here.
        returnResult(a, w);
        waitFor(() -> "xiaomei_wx".equals(label(a, R.id.item_bind_modify_wechat)));
        assertEquals("李小美", server.state().user("13800000001").get("wxName").getAsString());
    }

    @Test
    public void changesTheAlipayAccountButNotToTheSameOne() throws Exception {
        BindPayAccountActivity a = open();
        WechatOrAlipayActivity w = child(a, R.id.item_bind_modify_alipay, WechatOrAlipayActivity.class);
        assertEquals(View.GONE, w.findViewById(R.id.btn_bind).getVisibility());
        // Checks run in this order: an empty name is refused first, then an account equal to the
        // current one. Neither closes the screen, so the same child is reused for the next submit.
        submit(w, R.id.btn_modify, "", "new@example.com");
        assertEquals("请输入用户真实姓名", ShadowToast.getTextOfLatestToast());
        submit(w, R.id.btn_modify, "李小美", "xiaomei@example.com");
        assertEquals("不能与原账号相同", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
        submit(w, R.id.btn_modify, "李小美", "new@example.com");
        toast("修改成功");
        returnResult(a, w);
        waitFor(() -> "new@example.com".equals(label(a, R.id.item_bind_modify_alipay)));
        assertEquals("new@example.com", server.state().user("13800000001").get("aliAccount").getAsString());
    }
}
