package com.jalvirex.mobile.account.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具: decodes a picture file at reduced size.
 */
public class PictureUtils {

    /**
     * Decodes the picture at filePath scaled down by a power of two, so that neither side is
     * needlessly larger than reqWidth x reqHeight. Returns null when the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
