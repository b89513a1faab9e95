// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Image helpers of the SDK. */
public class EvsaVelImageUtils {

    /**
     * True when the text is an image in base64: a "data:image/" URI, or base64 whose bytes start
     * with a JPEG, PNG, GIF or BMP signature.
     */
    public static boolean isImageBase64(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        if (t.startsWith("data:image/")) {
            return true;
        }
        if (t.length() < 8) {
            return false;
        }
        byte[] head;
        try {
            head = Base64.decode(t.substring(0, Math.min(t.length(), 16) / 4 * 4), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (head.length < 3) {
            return false;
        }
        int b0 = head[0] & 0xff;
        int b1 = head[1] & 0xff;
        int b2 = head[2] & 0xff;
        return (b0 == 0xFF && b1 == 0xD8)
                || (b0 == 0x89 && b1 == 'P' && b2 == 'N')
                || (b0 == 'G' && b1 == 'I' && b2 == 'F')
                || (b0 == 'B' && b1 == 'M');
    }

    /** The bitmap as JPEG in base64 (no line breaks); "" for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
