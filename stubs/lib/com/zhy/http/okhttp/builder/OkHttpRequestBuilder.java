// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's callers; it hands on to OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class OkHttpRequestBuilder {

    private final String method;
    private String url;

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Only the URL is used, unlike the library's builders, which also add params and headers.
     */
    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if ("POST".equals(method)) {
            builder.post(new FormBody.Builder().build());
        }
        return new RequestCall(builder.build());
    }
}
