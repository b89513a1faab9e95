package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 资源解析类接口
 */
public interface ISkinResourceLoader {
    /**
     * These are resource lookups for the skin code. Every method takes a Context and a resource
     * id, except transformBitmap, which works on the given bitmap.
     */
    ColorStateList getColorStateList2(Context context, int resId);

    int getColor3(Context context, int resId);

    int getDimensionPixelSize(Context context, int resId);

    Drawable loadDrawable(Context context, int resId);

    Bitmap loadBitmap(Context context, int resId, int defaultResId);

    Bitmap transformBitmap(Bitmap inbitmap);

    int getInteger2(Context context, int resId);
}
