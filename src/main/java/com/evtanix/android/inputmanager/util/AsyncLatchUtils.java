/*
 * Helpers for running a callback on a given Looper, either at once or after a CountDownLatch
 * opens. runAfterLatch waits on a worker thread and then returns to the Looper of the thread that
 * called it.
 */
package com.evtanix.android.inputmanager.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AsyncLatchUtils {

    public static void runOnLooper(Looper looper, Runnable callback) {
        runOnLooperOrPost(looper, callback);
    }

    public static void runOnLooperOrPost(Looper looper, Runnable callback) {
        // If the caller is already on the target Looper, the callback runs synchronously;
        // otherwise it is queued there and runs later.
        if (Looper.myLooper() == looper) {
            callback.run();
        } else {
            new Handler(looper).post(callback);
        }
    }

    public static String runAfterLatch(Runnable callback, CountDownLatch latch, long totalTime, TimeUnit timeUnit) {
        // Captured on the calling thread so that the callback returns there after the wait.
        Looper callbackLooper = Looper.myLooper();
        if (latch != null && latch.getCount() > 0) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The return value of await is not checked, so the callback also runs when
                        // totalTime passes without the latch opening. An interruption skips the
                        // callback.
                        latch.await(totalTime, timeUnit);
                        AsyncLatchUtils.runOnLooper(callbackLooper, callback);
                    } catch (Exception e) {
                    }
                }
            });
            thread.start();
            // The thread name lets the caller identify the waiting thread; the return value is
            // null when the callback ran synchronously because there was nothing to wait for.
            return thread.getName();
        } else {
            callback.run();
        }
        return null;
    }
}
