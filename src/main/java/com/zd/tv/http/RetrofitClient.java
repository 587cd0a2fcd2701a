/*
 * Builds the HttpService lazily on first request and hands the same instance to every later
 * caller; requests go through Gson for bodies and RxJava 2 observables for results.
 */
package com.zd.tv.http;

import com.zd.tv.R;
import com.zd.tv.ZDTVApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one HttpService. The server's address is the setting R.string.server_url.
 */
public class RetrofitClient {

    private static HttpService httpService;

    /**
     * synchronized so that two threads asking at once cannot each build a service; it must run
     * after the application's onCreate, or getContext is still null.
     */
    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            httpService = new Retrofit.Builder()
                    .baseUrl(ZDTVApplication.getContext().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }
}
