package com.mirerio.antifake;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Picture helpers of the liveness check. */
public class ImageUtil {

    /** The bitmap turned clockwise by degrees; null stays null. */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
