/*
 * Fails each request with an IOException before it is sent whenever NetworkMonitor reports no
 * connection, so callers get an error instead of a network attempt.
 */
package com.obdatro.imaster.level2.net;

import com.jalvirex.adf.core.CoreApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络连接的拦截器
 */
public class MyNetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // A fresh monitor for each request reads the current connection state.
        NetworkMonitor networkMonitor = new NetworkMonitor(CoreApplication.getCoreApp());
        boolean isConnected = networkMonitor.isConnected();
        if (!isConnected) {
            throw new IOException("您的网络暂时不通");
        }
        Request request = chain.request();
        return chain.proceed(request);
    }
}
