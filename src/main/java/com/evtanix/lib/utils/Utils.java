package com.evtanix.lib.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Gives SDK code the application context. It is set by {@link #init(Application)} or, before
 * that, found through the framework's current application.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static volatile Application sApplication;

    private Utils() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            sApplication = (Application) app;
        } else if (context instanceof Application) {
            sApplication = (Application) context;
        }
    }

    public static Application getApp() {
        // The framework's current application wins, so a replaced application is never kept.
        Application current = currentApplication();
        if (current != null) {
            sApplication = current;
            return current;
        }
        return sApplication;
    }

    public static Application getApplication() {
        return getApp();
    }

    public static Application application() {
        return getApp();
    }

    public static Application getContext() {
        return getApp();
    }

    public static Context getAppContext() {
        return getApp();
    }

    /** Short form of {@link #getApp()}. */
    public static Application e() {
        return getApp();
    }

    private static volatile Method sCurrentApplication;

    private static Application currentApplication() {
        try {
            Method method = sCurrentApplication;
            if (method == null) {
                method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                sCurrentApplication = method;
            }
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
