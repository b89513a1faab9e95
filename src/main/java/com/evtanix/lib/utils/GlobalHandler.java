package com.evtanix.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One main-thread Handler shared by the SDK, plus a worker thread for background work.
 */
public final class GlobalHandler {

    private static volatile Handler sHandler;
    private static volatile ExecutorService sWorker;

    private GlobalHandler() {
    }

    public static Handler getHandler() {
        if (sHandler == null) {
            synchronized (GlobalHandler.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    public static Handler getInstance() {
        return getHandler();
    }

    public static boolean post(Runnable r) {
        return r != null && getHandler().post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return r != null && getHandler().postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        if (r != null) {
            getHandler().removeCallbacks(r);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (r == null) {
            return;
        }
        if (isMainThread()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    /** Short form of {@link #post(Runnable)}. */
    public static boolean a(Runnable r) {
        return post(r);
    }

    /** Short form of {@link #runOnUiThread(Runnable)}. */
    public static void c(Runnable r) {
        runOnUiThread(r);
    }

    public static void runOnWorkerThread(Runnable r) {
        if (r == null) {
            return;
        }
        if (sWorker == null) {
            synchronized (GlobalHandler.class) {
                if (sWorker == null) {
                    sWorker = Executors.newSingleThreadExecutor(runnable -> {
                        Thread t = new Thread(runnable, "GlobalHandler-worker");
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        sWorker.execute(r);
    }
}
