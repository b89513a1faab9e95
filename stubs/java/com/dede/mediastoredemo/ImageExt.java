// Stand-in for ImageExt of the MediaStore demo library (com.dede.mediastoredemo), not served by any registry: only the member this app calls.
package com.dede.mediastoredemo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/** Saves pictures into the device's photo album through the MediaStore. */
public class ImageExt {

    /**
     * Writes the bitmap as a JPEG of the given quality into the album (Pictures, or the given
     * relative path) under fileName; returns the new picture's uri, or null when it could not be
     * written.
     */
    public static Uri saveToAlbum(Bitmap bitmap, Context context, String fileName, String relativePath, int quality) {
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                relativePath != null ? relativePath : Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return uri;
            }
        } catch (Exception e) {
            // falls through: the half-written entry is removed
        }
        resolver.delete(uri, null, null);
        return null;
    }
}
