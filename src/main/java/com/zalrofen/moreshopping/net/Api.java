/*
 * Builds one Retrofit implementation of APIService and hands it out through getDefault. The first
 * call sets up an OkHttp client with a connect timeout, a disk response cache and a cookie
 * interceptor. It then combines that client with Gson conversion, RxJava 1 Observable adapters and
 * the base URL from Constans; later calls return the stored instance.
 */
package com.zalrofen.moreshopping.net;

import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.util.LogUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /**
     * Holds the service built on the first getDefault call; every later call returns this same
     * instance.
     */
    private static APIService SERVICE;
    private static String BASE_IP = Constans.BASE_IP;
    /**
     * Applied as the connect timeout only, in milliseconds: 10000 ms is 10 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10000;
    public static APIService getDefault() {
        if (SERVICE == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            Retrofit.Builder builder = new Retrofit.Builder();
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

            File cacheFile=new File(Constans.cacheFile,"HttpResponseCache");
            // 1024 * 1024 * 10 = 10,485,760 bytes of response cache, kept under
            // Constans.cacheFile.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb
            httpClientBuilder.cache(cache);

            httpClientBuilder.interceptors().add(new AddCookiesInterceptor());//在此传入cookie

            builder.client(httpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(BASE_IP);
            SERVICE = builder.build().create(APIService.class);
        }
        return SERVICE;
    }

    //本地拦截器
    private static HttpLoggingInterceptor getHttpLoggingInterceptor(){
        HttpLoggingInterceptor.Level level= HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                //此处message 太长需要进行分段输出
                LogUtils.longLogd("RetrofitLog","Retrofit====Message:"+message);
            }
        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }
}
