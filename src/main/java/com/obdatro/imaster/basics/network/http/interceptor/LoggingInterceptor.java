/*
 * Passes each request down the OkHttp chain unchanged and returns the response it gets, adding no
 * headers, parameters or body changes.
 */
package com.obdatro.imaster.basics.network.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response;
    }
}
