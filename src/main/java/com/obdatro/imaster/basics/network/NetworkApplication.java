/*
 * Holds process-wide network setup. A lazily created singleton's init stores the application
 * Context, installs a global RxJava error handler and registers two interceptors on the shared
 * OkHttp manager. The Context and the error-code filter live in static fields. getApp returns null
 * until init runs, and getErrorCodeFilter returns null until setErrorCodeFilter is called.
 */
package com.obdatro.imaster.basics.network;

import android.content.Context;

import com.obdatro.basics.network.http.okhttp.OkHttpManager;
import com.obdatro.imaster.basics.network.http.interceptor.LoggingInterceptor;
import com.obdatro.imaster.basics.network.http.interceptor.NetworkInterceptor;
import com.obdatro.imaster.net.interfaces.IErrorCodeFilter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class NetworkApplication {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NetworkApplication sInstance;

    private static Context mContext;
    private static IErrorCodeFilter mErrorCodeFilter;

    public static NetworkApplication getInstance() {
        if (sInstance == null) {
            synchronized (NetworkApplication.class) {
                if (sInstance == null) {
                    sInstance = new NetworkApplication();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Writes a static field through this, so every caller of getApp sees the latest Context
        // passed to init.
        this.mContext = context;

        // Swallow otherwise undeliverable Rx errors
        RxJavaPlugins.setErrorHandler(throwable -> {

        });

        OkHttpManager.INSTANCE.addInterceptor(new NetworkInterceptor());
        OkHttpManager.INSTANCE.addInterceptor(new LoggingInterceptor());
    }

    public static Context getApp() {
        return mContext;
    }

    public static IErrorCodeFilter getErrorCodeFilter() {
        return mErrorCodeFilter;
    }

    public static void setErrorCodeFilter(IErrorCodeFilter errorCodeFilter) {
        NetworkApplication.mErrorCodeFilter = errorCodeFilter;
    }
}
