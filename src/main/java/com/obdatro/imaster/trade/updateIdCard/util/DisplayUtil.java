package com.obdatro.imaster.trade.updateIdCard.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size and dp/px conversion for the ID card camera screens. */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /** Screen width (x) and height (y) in pixels. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Screen height divided by width, the aspect ratio a full-screen preview should have. */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        return p.x == 0 ? 0f : (float) p.y / (float) p.x;
    }
}
