package com.zalrofen.moreshopping;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.base.ActivityManager;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.MyApplication;
import com.zalrofen.moreshopping.bean.LoginBean;
import com.zalrofen.moreshopping.bean.RequestLoginBean;
import com.zalrofen.moreshopping.net.APIService;
import com.zalrofen.moreshopping.net.ReceivedCookiesInterceptor;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.FastClick;
import com.zalrofen.moreshopping.util.PreferencesUtil;
import com.zalrofen.moreshopping.util.ToastUtil;
import com.zalrofen.moreshopping.view.wallet.WalletFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in shop server, seeded afresh for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static ShopServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start();
        } else {
            server.reset();
        }
        Constans.BASE_IP = server.baseUrl();
        Constans.REGISTER_URL = server.baseUrl() + "app/register.html";
        // A new process: no logout, no WeChat payment, no click, no subscriber, chat, toast or image of an earlier test.
        MyApplication.isLogout = false;
        MyApplication.wXPay = 0;
        WalletFragment.balance = 0d;
        ToastUtil.mToast = null;
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(FastClick.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(RongIM.class, "instance", new RongIM());
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    /**
     * Runs what the test left posted (ButterKnife's click handlers ignore every click until their posted re-enable runs),
     * then destroys the screens left open, so that no late reply or event of theirs reaches the next test.
     */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
        Stack<Activity> open = ReflectionHelpers.getStaticField(ActivityManager.class, "activityStack");
        for (Activity a : new ArrayList<>(open)) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
    }

    /** Logs a seed user in (password abc12345) as LoginActivity does: its cookie and the login preferences are kept. */
    public static void login(String phone) {
        LoginBean b = new Retrofit.Builder().baseUrl(Constans.BASE_IP)
                .client(new OkHttpClient.Builder().addInterceptor(new ReceivedCookiesInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(APIService.class).onLogin(new RequestLoginBean(phone, "abc12345")).toBlocking().first().getData();
        PreferencesUtil.putString("login_rongyun_token", b.getImUserId());
        PreferencesUtil.putString("loginid", b.getId());
        PreferencesUtil.putString("loginphone", b.getPhone());
        PreferencesUtil.putString("loginnickname", b.getNickname());
        PreferencesUtil.putString("loginPortrait", b.getHeadimgurl());
        PreferencesUtil.putBoolean("setPayPwd", b.isSetPayPwd());
        PreferencesUtil.putBoolean("is_login", true);
    }

    /** Runs the main looper until the condition holds, as the app's replies arrive from the server. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device's network down or brings it back (the app checks it before a request). */
    public static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(off ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED);
    }

    /** The first view under v showing this text. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** All texts shown under a view, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
