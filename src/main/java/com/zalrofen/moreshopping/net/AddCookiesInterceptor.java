package com.zalrofen.moreshopping.net;

import com.zalrofen.moreshopping.util.PreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookie kept from the login response on every request.
 */
public class AddCookiesInterceptor implements Interceptor {

    /**
     * Preference key of the kept cookie; PreferencesUtil.clear() at logout drops it.
     */
    static final String COOKIE = "cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie = PreferencesUtil.getString(COOKIE);
        if (!cookie.isEmpty()) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
