package com.zalrofen.moreshopping.base;

import android.app.Application;

import com.zalrofen.moreshopping.net.AddCookiesInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication app;

    /**
     * Set when the user logs out in this process, so MainActivity skips the splash.
     */
    public static boolean isLogout;

    /**
     * Which screen started the WeChat pay: 1 GoldRecharge, 2 Recharge, 3 MyOrder, 4 OrderConfirm.
     */
    public static int wXPay;

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Api.getDefault() puts its HTTP cache under this directory.
        Constans.initCacheDir(this);
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new AddCookiesInterceptor()).build());
        RongIM.init(this);
    }
}
