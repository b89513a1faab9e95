/*
 * Worker run on the themed activity; the default onError rethrows the error wrapped, so onResult
 * is then skipped.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.app.Activity;

public interface ReflectThemeWorker<T> {
    T work(Activity activity);
    default void onResult(T result) {}
    default void onError(Throwable e) {
        throw new RuntimeException(e);
    }
}
