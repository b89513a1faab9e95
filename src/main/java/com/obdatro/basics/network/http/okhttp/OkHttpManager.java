package com.obdatro.basics.network.http.okhttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp clients. Interceptors added before the first request (app start-up)
 * are part of the API client; a per-request "Request-Timeout" header is honoured.
 */
public enum OkHttpManager {
    INSTANCE;

    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;
    private OkHttpClient downloadClient;

    public synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    /** Client for API calls: the added interceptors, then the timeout header. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new TimeoutInterceptor());
            client = builder.build();
        }
        return client;
    }

    /** Client for file downloads: no API interceptors, long read timeout. */
    public synchronized OkHttpClient getDownloadOkHttpClient() {
        if (downloadClient == null) {
            downloadClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
        }
        return downloadClient;
    }
}
