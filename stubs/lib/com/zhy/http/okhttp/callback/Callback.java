// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's callers; it hands on to OkHttp 3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on OkHttp's thread; the other methods are called on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * @param progress from 0 to 1
     */
    public void inProgress(float progress, long total, int id) {
    }
}
