/*
 * Shows a long toast placed at the top and pushed down by a third of the screen height, and does
 * nothing for a null context or an empty or null tip.
 */
package com.jalvirex.aqf.info.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void Toast(Context context, String tip) {
        if (context != null && !TextUtils.isEmpty(tip)) {
            Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
            // For example, on a display 1920 pixels high the y offset is 640.
            toast.setGravity(Gravity.TOP, 0, context.getResources().getDisplayMetrics().heightPixels / 3);
            toast.show();
        }
    }
}
