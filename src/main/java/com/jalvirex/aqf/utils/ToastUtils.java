/*
 * Shows long or short toasts through one shared static Toast, cancelling whatever it last held
 * before making the next. At most one toast from this class is showing at a time. A null context
 * or an empty tip still cancels the previous toast but shows nothing.
 */
package com.jalvirex.aqf.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /**
     * This field is never reset to null, so it keeps the last toast even after cancel.
     */
    private static Toast mToast = null;

    public static void Toast(Context context, String tip) {
        cancel();
        if (context != null && !TextUtils.isEmpty(tip)) {
            // The application context is used so that the static field does not keep an Activity
            // alive.
            mToast= Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_LONG);
            mToast.show();
        }
    }

    public static void ToastShort(Context context, String tip) {
        cancel();
        if (context != null && !TextUtils.isEmpty(tip)) {
            mToast= Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    public static void Toast(int gravity, Context context, String tip) {
        cancel();
        if (context != null && !TextUtils.isEmpty(tip)) {
            mToast = Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_LONG);
            // Replaces the default placement with the given gravity and zero x and y offsets.
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        }
    }
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
