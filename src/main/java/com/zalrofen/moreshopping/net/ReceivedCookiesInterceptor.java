/*
 * Lets the request run first, then joins the first segment of each Set-Cookie header into one
 * string. That string is saved under AddCookiesInterceptor.COOKIE, replacing what was saved
 * before.
 */
package com.zalrofen.moreshopping.net;

import com.zalrofen.moreshopping.util.PreferencesUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the name=value pairs of the response's Set-Cookie headers for AddCookiesInterceptor.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the saved cookie as it was.
        if (!setCookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String setCookie : setCookies) {
                // The separator "; " turns two headers into "a=1; b=2", the form a Cookie header
                // uses.
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                cookie.append(setCookie.split(";")[0]);
            }
            // Overwrites the whole saved value, so cookies from earlier responses that this one
            // does not repeat are dropped.
            PreferencesUtil.putString(AddCookiesInterceptor.COOKIE, cookie.toString());
        }
        return response;
    }
}
