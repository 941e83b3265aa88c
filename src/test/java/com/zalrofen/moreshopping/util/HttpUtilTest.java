/*
 * Runs requests through HttpUtil.toSubscribe with a ProgressSubscriber tied to a LoginActivity's
 * lifecycle, as screens do, and checks what reaches the callbacks. Each test gets a fresh
 * LoginActivity from open(). call() then subscribes an Observable and appends each onNext value or
 * error message to got, so the assertions read an ordered log of deliveries. The cases are a
 * wallet fetch whose progress dialog closes, a reply whose data is null, error replies (one of
 * which clears the login flag and opens LoginActivity), and silence after the screen is destroyed.
 */
package com.zalrofen.moreshopping.util;

import com.sun.net.httpserver.HttpServer;
import com.zalrofen.moreshopping.AppTest;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.RequestLoginBean;
import com.zalrofen.moreshopping.bean.WalletBean;
import com.zalrofen.moreshopping.net.APIService;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request pipeline as screens use it: HttpUtil.toSubscribe with a ProgressSubscriber on a screen's lifecycle. */
public class HttpUtilTest extends AppTest {
    /**
     * Ordered log of what the subscriber received. A null payload is stored as the string "null"
     * so it can be compared, and errors are stored as "error " plus the message. Tests wait on its
     * size.
     */
    private final List<Object> got = new ArrayList<>();
    private ActivityController<LoginActivity> screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * The subscription is bound to the screen's lifecycle through lifecycleSubject and
     * ActivityLifeCycleEvent.DESTROY, which nothingIsDeliveredAfterDestroy depends on.
     */
    private void call(Observable<?> ob) {
        LoginActivity a = screen.get();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<Object>(a, true) {
            @Override
            protected void _onNext(Object o) {
                got.add(o == null ? "null" : o);
            }

            @Override
            protected void _onError(String message) {
                got.add("error " + message);
            }
        }, "test", ActivityLifeCycleEvent.DESTROY, a.lifecycleSubject, false, false);
    }

    @Test
    public void loginCookieBringsTheUsersDataAndTheDialogCloses() throws Exception {
        // Logging this user in first supplies the cookie, so the wallet reply carries this user's
        // balance of 1000.
        login("13800000001");
        call(Api.getDefault().onWallet());
        // Checked right after subscribing and before the reply is handled, so the progress dialog
        // is open while the request is in flight.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !got.isEmpty());
        assertEquals(1000, ((WalletBean) got.get(0)).getBalance(), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nullDataReachesOnNext() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // base URL.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            // A success envelope whose data is null. The test expects this to reach _onNext, not
            // _onError and not to be dropped.
            byte[] b = "{\"code\":0,\"msg\":\"ok\",\"data\":null}".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // An APIService aimed at the local server, built with Gson and the RxJava call adapter, so
        // onWallet returns an Observable that can go through the same call().
        call(new Retrofit.Builder().baseUrl("http://127.0.0.1:" + s.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(APIService.class).onWallet());
        waitFor(() -> !got.isEmpty());
        // Stopped only after the reply has been delivered. stop(0) does not wait for open
        // exchanges.
        s.stop(0);
        assertEquals(Arrays.asList("null"), got);
    }

    @Test
    public void errorCodesReachOnErrorAnd912LogsOut() throws Exception {
        // Starts from a logged-in flag so the test can see which of the two errors clears it.
        PreferencesUtil.putBoolean("is_login", true);
        call(Api.getDefault().onLogin(new RequestLoginBean("13800000001", "wrong123")));
        waitFor(() -> got.size() == 1);
        // A wrong-password reply reaches _onError with the server's message, and the login flag
        // stays set.
        assertEquals("error 密码错误", got.get(0));
        assertTrue(PreferencesUtil.getBoolean("is_login"));
        call(Api.getDefault().onWallet());
        waitFor(() -> got.size() == 2);
        // Without a login cookie the wallet call gets the expired-login reply. Unlike the password
        // error, this one clears is_login and starts LoginActivity from the application context.
        assertEquals("error 登录已失效，请重新登录", got.get(1));
        assertFalse(PreferencesUtil.getBoolean("is_login"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingIsDeliveredAfterDestroy() throws Exception {
        // Asks for an SMS code for this phone. The server records the code once it receives the
        // request, which is what the loop below polls for, for up to ten seconds.
        call(Api.getDefault().onForgetPwdMsg(RequestBody.create(Constans.MEDIA_TYPE_JSON, "{\"phone\":\"13800000001\"}")));
        // Destroyed once the server has the request (else the destroy may cancel it unsent); the idle main looper holds the reply.
        for (long end = System.currentTimeMillis() + 10000; server.state().smsCode("13800000001") == null && System.currentTimeMillis() < end; ) Thread.sleep(10);
        screen.pause().stop().destroy();
        assertNotNull(server.state().smsCode("13800000001"));
        // Leaves time for the reply to arrive before one more wait pass. got must still be empty
        // because the subscription ended with the screen.
        Thread.sleep(300);
        waitFor(() -> true);
        assertTrue(got.isEmpty());
    }
}
