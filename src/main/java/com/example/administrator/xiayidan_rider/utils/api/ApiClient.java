/*
 * Supplies the one shared Retrofit that BasePresenter turns into ApiStores implementations, with
 * Gson reading the JSON replies and every call returned as an RxJava 1 Observable.
 */
package com.example.administrator.xiayidan_rider.utils.api;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance once, on first use. The base URL is the string resource
 * api_base_url.
 */
public class ApiClient {

    private static Retrofit mRetrofit;

    /**
     * Synchronized so two threads calling at once cannot each build an instance; later calls just
     * return the cached one.
     */
    public static synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            // OkHttp gives connecting up to 15 seconds and each read or write up to 20 before it
            // fails the call, which then reaches the subscriber as an error.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }
}
