/*
 * Declares the lookups a skin resource source supplies. Each one maps a context and a resource id
 * to a drawable, drawable id, color, color state list or layout id. It also declares bitmap
 * loading and a bitmap transform.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 资源解析类接口
 */
public interface ISkinResourceLoader {
    Drawable loadDrawable(Context context, int drawableRes);

    int loadDrawableRes(Context context, int drawableRes);

    ColorStateList loadColorStateList(Context context, int colorStateListRes);

    int loadColor(Context context, int colorRes);

    int loadLayoutRes(Context context, int layoutRes);

    Bitmap loadBitmap(Context context, int productId, int bitmapId);

    Bitmap transformBitmap(Bitmap inbitmap);
}
