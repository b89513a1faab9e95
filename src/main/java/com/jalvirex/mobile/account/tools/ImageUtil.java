package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Picture helpers of the account-opening camera pages: base64 upload form, album paths, watermark.
 */
public class ImageUtil {

    private static final int JPEG_QUALITY = 80;

    /** JPEG-encodes the bitmap and returns it as base64 without line breaks; null gives null. */
    public static String smallBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap as full-quality JPEG in base64 without line breaks; null gives null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file path behind a picked image: a file:// URI directly, a content:// URI from the media store. */
    public static String uri2FilePath(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri is null");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        }
        throw new IllegalArgumentException("no file for " + uri);
    }

    /** A transparent bitmap with the text (lines split at '\n') in white with a dark shadow. */
    public static Bitmap makeWaterMark(String text) {
        String[] lines = (text == null ? "" : text).split("\n");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28f);
        paint.setShadowLayer(2f, 1f, 1f, Color.DKGRAY);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Bitmap mark = Bitmap.createBitmap((int) Math.ceil(width) + 8,
                (int) Math.ceil(lineHeight * lines.length) + 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mark);
        float y = 4 - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, 4, y, paint);
            y += lineHeight;
        }
        return mark;
    }

    /** A copy of src with the watermark drawn at its bottom right corner. */
    public static Bitmap doodle(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            Canvas canvas = new Canvas(result);
            float left = Math.max(0, result.getWidth() - watermark.getWidth() - 10);
            float top = Math.max(0, result.getHeight() - watermark.getHeight() - 10);
            canvas.drawBitmap(watermark, left, top, null);
        }
        return result;
    }
}
