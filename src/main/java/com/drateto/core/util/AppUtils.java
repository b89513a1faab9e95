package com.drateto.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the main thread or to one shared background thread.
 */
public class AppUtils {
    private static volatile AppUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler backgroundHandler;

    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /** runs the task on the main thread */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** runs the task on the shared background thread */
    public synchronized void postBackgroundTask(Runnable task) {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("drateto-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        backgroundHandler.post(task);
    }
}
