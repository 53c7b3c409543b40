/*
 * Builds and caches the Retrofit used by Http, and rebuilds it when ApiConfig.BASE_HOST no longer
 * equals the cached base URL. The OkHttp client's interceptor reads DataManager's token on every
 * request, so signing in or out takes effect without a rebuild.
 */
package com.zalvozo.mobile.http;

import com.zalvozo.mobile.api.ApiConfig;
import com.zalvozo.mobile.data.DataManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for ApiConfig.BASE_HOST, built again when the host is reassigned. Every request
 * carries the signed-in user's session.
 */
public class RetrofitFactory {

    private static Retrofit sRetrofit;

    /**
     * The method is synchronized so that two threads asking at once cannot each build their own
     * instance.
     */
    public static synchronized Retrofit getRetrofit() {
        // Example: if BASE_HOST is reassigned to another host, the next call sees a different base
        // URL and builds a new client and Retrofit.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(ApiConfig.BASE_HOST)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read for each request, not when the client is built, so the
                        // session in force at send time is used; with no token the request goes
                        // out unchanged.
                        String token = DataManager.getToken();
                        if (token != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.BASE_HOST)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
