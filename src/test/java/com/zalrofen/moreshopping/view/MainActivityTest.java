/*
 * Drives MainActivity from a first start to the logged-in tabs and checks its start-up work. The
 * first run passes the splash, finishes and opens GuideActivity, whose enter button returns with
 * isShowPage. The other tests use launch() to start that way and skip the splash. The cases cover
 * the tab bar and its login gate, the home and coin-mall tabs filled from server data, the stored
 * config and the version dialog through permission, download and install, a download that fails
 * the package check, and chat reconnection with the privacy notice. Helpers read started intents,
 * find a showing dialog by a view it contains, and reach a tab's fragment view by its tag.
 */
package com.zalrofen.moreshopping.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.view.home.MuiltTypeActivity;
import com.zalrofen.moreshopping.view.home.search.SearchActivity;
import com.zalrofen.moreshopping.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.rong.imkit.RongIM;
import me.weyye.hipermission.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    /**
     * Where the update download is saved. One test expects it to exist after install, and the
     * other expects it to be deleted.
     */
    private static final File APK = new File(Constans.CAMERA_PATH, "updaApk/ygdl.apk");

    /** MainActivity as GuideActivity starts it: isShowPage skips the splash. */
    private static MainActivity launch() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isShowPage", true);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /**
     * Consumes one launch and checks its target class, so repeated calls check launches in the
     * order they happened.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Polls the shown dialogs for one that is still showing and contains the view id; the last
     * match wins. A one-element array holds the result because the lambda cannot assign a local
     * variable.
     */
    private static Dialog dialogWith(int id) throws Exception {
        Dialog[] d = new Dialog[1];
        waitFor(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(id) != null) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    private static View tab(MainActivity a, String tag) {
        // Running pending main-looper tasks first lets the fragment transaction from a tab change
        // commit, so findFragmentByTag can find the tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void firstStartOpensTheGuideThenTheTabsWithTheLoginGate() throws Exception {
        MyApplication.isLogout = false; // a new process; a logout in an earlier test set it
        // Without isShowPage the splash runs, and since no guide has been shown yet, the activity
        // finishes and starts GuideActivity.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(first::isFinishing);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(first, GuideActivity.class)).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        guide.findViewById(R.id.btn_enter).performClick();
        Intent back = next(guide, MainActivity.class);
        assertTrue(back.getBooleanExtra("isShowPage", false));
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertTrue(shown.findViewById(R.id.llayout_main).isShown());

        // A plain start after the guide has run stays open and shows the tabs, which takes time
        // because the splash runs first.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> later.findViewById(R.id.llayout_main).isShown());
        assertFalse(later.isFinishing());
        TabHost host = later.findViewById(android.R.id.tabhost);
        assertEquals("首页\n充值区\n钱包\n购物车\n我的\n", texts(host));
        // Tabs 2 to 4 require a login. Each switch starts LoginActivity and falls back to the home
        // tab, whose view is shown again.
        for (int i = 2; i < 5; i++) {
            host.setCurrentTab(i);
            next(later, LoginActivity.class);
            assertEquals("首页", host.getCurrentTabTag());
            assertTrue(tab(later, "首页").isShown());
        }
        // One login screen a tap: the left tab's request ends with its view, so no 912 opens another or clears the guide.
        Thread.sleep(1000);
        // After a second's wait no further launch may follow, and the guide flag must still be
        // set.
        waitFor(() -> true);
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(PreferencesUtil.getBoolean("has_show_guide"));
        // Logging in through the screen sets up the session the cart tab then uses to load this
        // user's cart.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password)).setText("abc12345");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        host.setCurrentTab(3);
        waitFor(() -> texts(tab(later, "购物车")).contains("每日坚果礼盒"));
    }

    @Test
    public void homeAndCoinMallsShowTheServersGoodsAndOpenTheirEntries() throws Exception {
        MainActivity a = launch();
        View home = tab(a, "首页");
        // Home lists only its own area: the T-shirt and the clothing category, but not the
        // earphones, which appear in the coin tab below.
        waitFor(() -> texts(home).contains("纯棉圆领T恤") && texts(home).contains("服装"));
        assertFalse(texts(home).contains("蓝牙耳机"));
        // The banner's first child is the group of its pages. Tapping the first page opens goods
        // 101.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(pages.isShown());
        pages.getChildAt(0).performClick();
        assertEquals(101, next(a, GoodsDetailWebViewActivity.class).getLongExtra("goodsId", 0));
        home.findViewById(R.id.tv_search).performClick();
        // The home search passes saleArea "0", and the coin tab's search passes "1" below.
        assertEquals("0", next(a, SearchActivity.class).getStringExtra("saleArea"));
        ((RecyclerView) home.findViewById(R.id.rv_category)).getChildAt(0).performClick();
        Intent cat = next(a, MuiltTypeActivity.class);
        // The first category opens MuiltTypeActivity with pid 1 and the category's name as its
        // title.
        assertEquals(1, cat.getLongExtra("pid", 0));
        assertEquals("服装", cat.getStringExtra("title"));
        ((RecyclerView) home.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goods = next(a, GoodsDetailWebViewActivity.class);
        assertEquals(101, goods.getLongExtra("goodsId", 0));
        assertEquals(1, goods.getLongExtra("shopId", 0));

        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        View coin = tab(a, "充值区");
        waitFor(() -> texts(coin).contains("蓝牙耳机"));
        // Switching tabs hides the home view. The coin list holds the earphones and not the home
        // T-shirt.
        assertFalse(home.isShown());
        assertFalse(texts(coin).contains("纯棉圆领T恤"));
        coin.findViewById(R.id.tv_search).performClick();
        assertEquals("1", next(a, SearchActivity.class).getStringExtra("saleArea"));
    }

    @Test
    public void startUpStoresTheConfigAndInstallsTheNewVersion() throws Exception {
        MainActivity a = launch();
        // Start-up saves server config values in preferences. The wait ends once the discount is
        // stored, and the charge value is checked after it.
        waitFor(() -> "5".equals(PreferencesUtil.getString("gold_coin_discount")));
        assertEquals("2", PreferencesUtil.getString("bill_of_charge"));
        // The version notice lists the new version's changes, one per line.
        Dialog notice = dialogWith(R.id.btn_version_download);
        assertEquals("1. 新增金币商城\n2. 修复已知问题", ((TextView) notice.findViewById(R.id.tv_version_content)).getText().toString());
        // The device's external storage is the one CAMERA_PATH was fixed on (the first test's, in this JVM), and its
        // package manager reads the download as this app, signed alike.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constans.CAMERA_PATH).getParentFile().toPath());
        Signature[] signed = {new Signature("0a0b0c")};
        PackageManager pm = a.getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(a.getPackageName()).signatures = signed;
        PackageInfo apk = new PackageInfo();
        apk.packageName = a.getPackageName();
        apk.signatures = signed;
        shadowOf(pm).setPackageArchiveInfo(APK.getAbsolutePath(), apk);

        // The download button closes the notice. Since the storage permission is missing, it goes
        // through PermissionActivity first.
        notice.findViewById(R.id.btn_version_download).performClick();
        assertFalse(notice.isShowing());
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, next(a, PermissionActivity.class)).setup().get();
        // PermissionActivity asks for WRITE_EXTERNAL_STORAGE through the system request action.
        // Granting it and passing the result back lets the download start.
        String[] wanted = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, wanted[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ask).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        ask.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_GRANTED});
        // The download dialog holds the progress bar. Once the install intent is started, the bar
        // must read 100 and the dialog must be closed.
        Dialog download = dialogWith(R.id.progress);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the saved APK as a package archive through the app's
        // FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalrofen.moreshopping.fileprovider", install.getData().getAuthority());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress)).getProgress());
        assertFalse(download.isShowing());
        assertTrue(APK.exists());
        // The discount stored at start-up reads empty once the install has started.
        assertEquals("", PreferencesUtil.getString("gold_coin_discount"));
    }

    @Test
    public void aDownloadThatIsNotThisAppIsDeletedAndNotInstalled() throws Exception {
        // The permission is granted up front, so the download starts without PermissionActivity.
        // No archive info is set for the APK path here, so the package check fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferencesUtil.putBoolean("is_login", true);
        MainActivity a = launch();
        dialogWith(R.id.btn_version_download).findViewById(R.id.btn_version_download).performClick();
        waitFor(() -> "安装失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(APK.exists());
        // The failed install removes the file, keeps the login flag and starts nothing.
        assertTrue(PreferencesUtil.getBoolean("is_login"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aLoggedInStartReconnectsTheChatAndRecordsTheNewProtocol() throws Exception {
        login("13800000001");
        // Disconnects chat first, so the connected user id checked below can only come from this
        // start's reconnect.
        RongIM.getInstance().logout();
        MainActivity a = launch();
        Dialog protocol = dialogWith(R.id.btn_ok);
        // A logged-in start shows the privacy policy notice, and chat is connected as this buyer.
        assertEquals("隐私政策", ((TextView) protocol.findViewById(R.id.tv_smallTitleOne)).getText().toString());
        assertEquals("buyer-1", RongIM.getInstance().getConnectedUserId());
        protocol.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !protocol.isShowing());
        // Accepting the notice makes the server record agreement value 1 under key "6" for this
        // user.
        assertEquals(1, server.state().user("13800000001").getAsJsonObject("agreed").get("6").getAsInt());

        TabHost host = a.findViewById(android.R.id.tabhost);
        // Once logged in, the wallet tab stays selected and no login screen opens.
        host.setCurrentTab(2);
        assertEquals("钱包", host.getCurrentTabTag());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
