package com.zalrofen.moreshopping.util;

import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.net.APIException;
import com.zalrofen.moreshopping.net.api.BaseResponse;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs the API requests: fetched in the background, unwrapped and delivered on the main thread.
 */
public class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Code 0 delivers data (possibly null) to the subscriber; any other code ends in an
     * APIException. Nothing is delivered once lifecycleSubject emits event. Every request goes to
     * the network: no caller reads a saved answer back, so cacheKey, isSave and forceRefresh
     * change nothing.
     */
    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable ob, ProgressSubscriber subscriber, String cacheKey,
                            ActivityLifeCycleEvent event, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject,
                            boolean isSave, boolean forceRefresh) {
        Observable<BaseResponse<Object>> responses = ob;
        responses.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifecycleSubject.filter(e -> e == event))
                .map(response -> {
                    if (response.getCode() != 0) {
                        throw new APIException(String.valueOf(response.getCode()), response.getMsg());
                    }
                    return response.getData();
                })
                .subscribe(subscriber);
    }
}
