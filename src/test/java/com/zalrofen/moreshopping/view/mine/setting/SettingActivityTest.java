/*
 * Exercises the settings rows and the logout button. label reads the text view inside a row, and
 * tap clicks the row's inner rl_item_group. The first test covers cache size and clearing, the
 * service-call dialog, and that the about, pay-account and QR rows start their screens. The second
 * covers logging out, and checks that tabs 2 to 4 ask for a login again.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.MainActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.zalrofen.moreshopping.view.mine.MineFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {
    /**
     * The item's text sits in the view with id iv_account_avatar; it is cast to TextView, so that
     * view must be one.
     */
    static String label(SettingActivity a, int item) {
        return ((TextView) a.findViewById(item).findViewById(R.id.iv_account_avatar)).getText().toString();
    }

    static void tap(SettingActivity a, int item) {
        a.findViewById(item).findViewById(R.id.rl_item_group).performClick();
    }

    @Test
    public void clearsTheCacheDialsTheServiceAndShowsTheVersion() throws Exception {
        login("13800000001");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2560 bytes are written, and the row shows the size in KB with two decimals: 2560 /
            // 1024 = 2.50KB.
            out.write(new byte[2560]);
        }
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.50KB", label(a, R.id.item_setting_clean_cache));
        tap(a, R.id.item_setting_clean_cache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the label reads 0B and the file is gone, so clearing deletes the cached
        // file itself, not only the label.
        assertEquals("0B", label(a, R.id.item_setting_clean_cache));
        assertFalse(cached.exists());

        tap(a, R.id.item_setting_contact_service);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0000-00000000", ((TextView) call.findViewById(R.id.mdialog_content)).getText().toString());
        // btn_exit confirms the call: it starts ACTION_DIAL with a tel: URI of the shown number
        // and closes the dialog.
        call.findViewById(R.id.btn_exit).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getData().toString());
        assertFalse(call.isShowing());

        tap(a, R.id.item_setting_about);
        // The intent the settings screen started is used as is to build AboutActivity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(a, AboutActivity.class)).setup().get();
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        tap(a, R.id.item_setting_bind_modify_pay);
        next(a, BindPayAccountActivity.class);
        tap(a, R.id.item_setting_QR_code);
        next(a, QRCodeActivity.class);
    }

    @Test
    public void loggingOutClearsTheLoginAndTheTabsAskForItAgain() throws Exception {
        login("13800000001");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.btn_setting_exit_login).performClick();
        // The confirm button belongs to the commondialog module, so its id comes from that
        // module's R.
        ShadowDialog.getLatestDialog().findViewById(com.zalrofen.commondialog.R.id.btn_ok).performClick();
        waitFor(() -> "退出登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferencesUtil.getBoolean("is_login"));
        assertEquals("", PreferencesUtil.getString("loginid"));
        Intent main = next(a, MainActivity.class);
        // Both flags together start MainActivity in a new task with the old stack cleared, so back
        // does not lead to settings.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> m.findViewById(R.id.llayout_main).isShown());
        TabHost host = m.findViewById(android.R.id.tabhost);
        // Tabs 2, 3 and 4 each start the login screen, and the host falls back to the tab tagged
        // 首页; tabs 0 and 1 are not checked.
        for (int i = 2; i < 5; i++) {
            host.setCurrentTab(i);
            next(m, LoginActivity.class);
            assertEquals("首页", host.getCurrentTabTag());
        }
    }
}
