/*
 * Each call creates a new service proxy from RetrofitFactory's current Retrofit, so a change of
 * host takes effect on the next call.
 */
package com.zalvozo.mobile.http;

import com.zalvozo.mobile.http.api.ApiService;
import com.zalvozo.mobile.http.api.UserService;

/**
 * The API services on RetrofitFactory's Retrofit.
 */
public class Http {

    public static ApiService getApiService() {
        return RetrofitFactory.getRetrofit().create(ApiService.class);
    }

    public static UserService getUserService() {
        return RetrofitFactory.getRetrofit().create(UserService.class);
    }
}
