/*
 * Builds a MyRetrofitService that returns RxJava 2 Observables, converts with
 * MyGsonConverterFactory and uses the base URL from NetUtils. Each call creates a new Retrofit
 * instance.
 */
package com.obdatro.imaster.level2.net;

import com.obdatro.imaster.net.NetUtils;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseRepository {

    protected MyRetrofitService getRetrofitService(OkHttpClient okHttpClient) {
        return  new Retrofit.Builder()
                .baseUrl(NetUtils.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(MyRetrofitService.class);
    }

    protected OkHttpClient getOkHttpClient() {
        // A null map means the interceptor adds no extra fields.
        return getOkHttpClient(null);
    }
    protected OkHttpClient getOkHttpClient(Map<String, String> paramsMap) {
        // Interceptors run in the order added, so the body is rewritten first and connectivity is
        // checked just before the call goes out.
        return new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor(paramsMap))
                .addInterceptor(new MyNetworkInterceptor())
                .build();
    }
}
