/*
 * Shows short toasts from any thread by running the display step on the main looper, posting to it
 * when called from elsewhere. Only the main thread reads or replaces the shared toast, and the one
 * showing is cancelled first, so a new message replaces it.
 */
package com.evtanix.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts from any thread; a new toast replaces the one showing. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void show(int resId) {
        Context c = Utils.getApp();
        if (c != null) {
            show(c.getString(resId));
        }
    }

    /**
     * Without an application context nothing is shown, and the text is dropped.
     */
    private static void showNow(CharSequence text) {
        Context c = Utils.getApp();
        if (c == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
