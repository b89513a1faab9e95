/*
 * Looks up a color value or a Drawable by resource ID, always through the application context's
 * Resources rather than those of the context passed in.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtil {

    public static int getColor(Context context,int colorId) {
        return context.getApplicationContext().getResources().getColor(colorId);
    }

    public static Drawable getDrawable(Context context,int drawableId) {
        return context.getApplicationContext().getResources().getDrawable(drawableId);
    }
}
