// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's callers; it hands on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    /**
     * Sets the client every request goes through (e.g. one with the app's cookie interceptor).
     */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The client set by initClient, or a plain one.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    /**
     * A form POST; with no parameters its body is empty.
     */
    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }
}
