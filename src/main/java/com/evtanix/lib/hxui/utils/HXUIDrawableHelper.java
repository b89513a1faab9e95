package com.evtanix.lib.hxui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable utilities: tinting a (skinned) drawable resource and rendering a drawable to a bitmap.
 */
public final class HXUIDrawableHelper {

    private HXUIDrawableHelper() {
    }

    /** The drawable of resId (through the skin), tinted with tint; null when it does not load. */
    public static Drawable getTintedDrawable(Context context, int resId, ColorStateList tint) {
        Drawable drawable = HXUIResHelper.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        if (tint != null) {
            DrawableCompat.setTintList(wrapped, tint);
        }
        return wrapped;
    }

    /** Same as {@link #getTintedDrawable(Context, int, ColorStateList)}. */
    public static Drawable getTintDrawable(Context context, int resId, ColorStateList tint) {
        return getTintedDrawable(context, resId, tint);
    }

    /** Draws the drawable at its intrinsic size (1x1 when it has none) into a new bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
