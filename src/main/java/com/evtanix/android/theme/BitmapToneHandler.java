package com.evtanix.android.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.lang.ref.SoftReference;

/**
 * 图片调色板类，用于改变图片的颜色风格，已达到统一的目的
 * 目前只改变了明亮度，方式是采用ColorMatrix
 */
public class BitmapToneHandler {

    //底层color matrix对象
    public ColorMatrix colorMatrix;
    //底层画笔，用于修改色调风格
    public Paint paint;

    //缩放率，当前只用于修改明亮度,[0,1]区间，越小越暗
    public float scale = 0.8f;

    public static final int DEFAULT_VALUE = 1;

    public BitmapToneHandler() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 修改图片色调
     *
     * @param bitmap the destination bitmap
     * @return a reference (SoftReference) : the final bitmap which
     * holds the resource's image bitmap, result may be null
     */
    public Bitmap applyTone(Bitmap bitmap) {
        // A new ARGB_8888 bitmap of the same size receives the toned copy, so the source bitmap is
        // never modified and stays valid for the caller's own cache.
        Bitmap temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        if (colorMatrix == null) {
            colorMatrix = new ColorMatrix();
        }
        colorMatrix.reset();
        // R, G and B are multiplied by scale while alpha is multiplied by DEFAULT_VALUE, so
        // transparency is kept; with scale 0.8 a channel value of 200 becomes 160.
        colorMatrix.setScale(scale, scale, scale, DEFAULT_VALUE);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(temp);
        return ref.get();
    }
}
