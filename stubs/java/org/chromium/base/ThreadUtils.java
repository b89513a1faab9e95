// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Running work on the UI thread. */
public class ThreadUtils {

    /** Runs c on the UI thread, waiting for its result (directly when already there). */
    public static <T> T c(Callable<T> c) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return c.call();
            }
            FutureTask<T> task = new FutureTask<>(c);
            new Handler(Looper.getMainLooper()).post(task);
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException("Error occurred waiting for callable", e);
        }
    }
}
