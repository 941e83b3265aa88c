/*
 * Robolectric tests of the account and security screen and the screens its rows start. The helpers
 * open it for 13800000001, tap a row and build the child screen from the started intent, and hand
 * a child's result back to the parent, because Robolectric delivers neither by itself. picture
 * writes real JPEG files for the avatar flow, where the camera or album result goes to a crop
 * screen and the cropped image is uploaded. The tests check the server's data, the saved
 * preferences and the labels the parent shows after a change.
 */
package com.zalrofen.moreshopping.view.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;
import com.yanzhenjie.album.ui.CameraActivity;
import com.yanzhenjie.durban.DurbanActivity;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.zalrofen.moreshopping.view.mine.MineFragmentTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSecurityActivityTest extends AppTest {
    static AccountSecurityActivity open() {
        login("13800000001");
        return Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
    }

    static String label(Activity a, int item) {
        // Every row shows its value in a view with the id iv_account_avatar, and this returns that
        // view's text for the given row.
        return ((TextView) a.findViewById(item).findViewById(R.id.iv_account_avatar)).getText().toString();
    }

    /** Taps a row and opens the screen it starts. */
    static <T extends Activity> T child(Activity a, int item, Class<T> screen) {
        a.findViewById(item).findViewById(R.id.rl_item_group).performClick();
        // The tap only records the intent, so the child is built from the intent that next returns
        // for that screen class.
        return Robolectric.buildActivity(screen, next(a, screen)).setup().get();
    }

    static void toast(String text) throws Exception {
        // The toast may appear only after a request returns, so this waits instead of asserting at
        // once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the child's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        // receiveResult hands the child's result code and data to the parent's result handling for
        // the intent it started.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A real JPEG picture of w x h pixels. */
    static File picture(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        // A blank RGB image is written, since JPEG has no alpha channel, and the file is real
        // enough to be decoded and uploaded.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    static Intent pick(AccountSecurityActivity a, int choice) throws Exception {
        waitFor(() -> true);
        a.findViewById(R.id.rl_account_avatar).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // The avatar dialog's item at position 0 starts the album and the item at position 1
        // starts the camera.
        items.performItemClick(null, choice, choice);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void changesTheAvatarFromTheAlbumOrTheCamera() throws Exception {
        AccountSecurityActivity a = open();
        ImageView avatar = a.findViewById(R.id.iv_account_avatar);
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable); // a SquaringDrawable when the view is laid out first
        Drawable before = avatar.getDrawable();
        File dcim = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "DCIM");
        assertEquals(CameraActivity.class.getName(), pick(a, 1).getComponent().getClassName());
        // The camera's static result callback is called as the camera would call it, with the path
        // of a 600 by 400 shot, and the app must then start a crop for that one path.
        CameraActivity.sResult.onAction(0, picture(new File(dcim, "shot.jpg"), 600, 400).getPath());
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Collections.singletonList(new File(dcim, "shot.jpg").getPath()), crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY"));

        assertEquals(AlbumActivity.class.getName(), pick(a, 0).getComponent().getClassName());
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture(new File(dcim, "photo.jpg"), 800, 600).getPath());
        AlbumActivity.sResult.onAction(0, new ArrayList<>(Collections.singletonList(chosen)));
        crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The album path, like the camera path, goes to the Durban crop screen with the chosen
        // file as its only input.
        assertEquals(DurbanActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(chosen.getPath(), crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY").get(0));
        // Durban hands back the square it cut from the chosen picture.
        File cut = picture(new File(dcim, "cut.jpg"), 500, 500);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", new ArrayList<>(Collections.singletonList(cut.getPath()))));
        toast("修改成功");

        String url = server.state().user("13800000001").get("headimgurl").getAsString();
        assertTrue(url.startsWith(server.baseUrl() + "upload/"));
        assertEquals(url, PreferencesUtil.getString("loginPortrait"));
        // The app saves the image it uploads as newFile.jpeg in the public pictures folder, and
        // the server must serve back the same bytes at the new avatar URL.
        File sent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "newFile.jpeg");
        assertArrayEquals(Files.readAllBytes(sent.toPath()), new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // The avatar drawable changes once the new URL has loaded.
        waitFor(() -> avatar.getDrawable() != before);
    }

    @Test
    public void changesTheNicknameButNotToNothing() throws Exception {
        AccountSecurityActivity a = open();
        assertEquals("小美", label(a, R.id.item_account_username));
        ModifyAccountActivity m = child(a, R.id.item_account_username, ModifyAccountActivity.class);
        EditText name = m.findViewById(R.id.ed_modify_account);
        // A name of spaces only is refused like an empty one, and nothing is sent.
        name.setText("  ");
        m.findViewById(R.id.btn_modify_preservation).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText("美美");
        waitFor(() -> true);
        m.findViewById(R.id.btn_modify_preservation).performClick();
        // The screen finishes only after the server saves the name, and only then are the server's
        // data and the saved nickname checked.
        waitFor(m::isFinishing);
        assertEquals("美美", server.state().user("13800000001").get("nickname").getAsString());
        assertEquals("美美", PreferencesUtil.getString("loginnickname"));
        // The parent shows the new nickname only after the child's result is handed back.
        returnResult(a, m);
        assertEquals("美美", label(a, R.id.item_account_username));
    }

    @Test
    public void changesTheBoundPhoneAfterTheOldOneIsConfirmed() throws Exception {
        AccountSecurityActivity a = open();
        BindPhoneActivity b = child(a, R.id.item_bind_phone, BindPhoneActivity.class);
        ((EditText) b.findViewById(R.id.ed_phone)).setText("13800000009");
        ((EditText) b.findViewById(R.id.ed_phone_verifyin_code)).setText("123456");
        ((EditText) b.findViewById(R.id.ed_new_phone)).setText("13900000009");
        ((EditText) b.findViewById(R.id.ed_new_phone_verifyin_code)).setText("654321");
        b.findViewById(R.id.btn_phone_submint).performClick();
        // The old number must match the bound 13800000001, so the form is refused and the screen
        // stays open.
        assertEquals("您输入的旧号码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        ((EditText) b.findViewById(R.id.ed_phone)).setText("13800000001");
        waitFor(() -> true);
        b.findViewById(R.id.btn_phone_submint).performClick();
        assertTrue(b.isFinishing());
        returnResult(a, b);
        assertEquals("13900000009", label(a, R.id.item_bind_phone));
        // After a change the row's title reads 修改绑定手机 and its value shows the new number.
        assertEquals("修改绑定手机", ((TextView) a.findViewById(R.id.item_bind_phone).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void changesTheLoginPasswordOnceTheServerAcceptsTheOldOne() throws Exception {
        AccountSecurityActivity a = open();
        ModifyLoginPasswordActivity m = child(a, R.id.item_modify_login_password, ModifyLoginPasswordActivity.class);
        EditText old = m.findViewById(R.id.ed_old_password), fresh = m.findViewById(R.id.ed_new_password);
        // The pairs run in order: a new password under eight characters, a new password equal to
        // the old one, a wrong old password that only the server rejects, and finally a valid
        // change. Only the last finishes the screen.
        String[][] tries = {{"abc12345", "short"}, {"abc12345", "abc12345"}, {"abc99999", "newpass99"}, {"abc12345", "newpass99"}};
        String[] answers = {"密码长度至少八位", "新旧密码不能相同", "原密码错误", "修改成功"};
        for (int i = 0; i < tries.length; i++) {
            old.setText(tries[i][0]);
            fresh.setText(tries[i][1]);
            waitFor(() -> true);
            m.findViewById(R.id.btn_modify_preservation).performClick();
            toast(answers[i]);
            assertEquals(i == 3, m.isFinishing());
        }
        // The server stores the new password as typed, and a fresh login with it must succeed.
        assertEquals("newpass99", server.state().user("13800000001").get("password").getAsString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password)).setText("newpass99");
        Thread.sleep(1000);
        login.findViewById(R.id.bt_login).performClick();
        toast("登录成功");
    }

    @Test
    public void thePayoutAccountRowOpensItsScreen() throws Exception {
        AccountSecurityActivity a = open();
        // Only the start of the payout account screen is checked: next looks for the intent the
        // row's tap started.
        a.findViewById(R.id.item_bind_modify_wechat_alipay).findViewById(R.id.rl_item_group).performClick();
        next(a, BindPayAccountActivity.class);
    }
}
