/*
 * A singleton keeps the last Toast it made and cancels it before making the next. showToast keeps
 * the default bottom position, and showCenterToast centres the toast.
 */
package com.evsavel.aiselfrecordsdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast at a time for the SDK pages: a new message replaces the one still showing.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    private Toast toast;

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String msg) {
        show(context, msg, Gravity.BOTTOM);
    }

    public void showCenterToast(Context context, String msg) {
        show(context, msg, Gravity.CENTER);
    }

    private void show(Context context, String msg, int gravity) {
        // A null context or message shows nothing and leaves any current toast showing.
        if (context == null || msg == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
