// Stand-in for PhotoCropper (repackaged as "library", not served by any registry): only the members this app calls.
package library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks a picture file to the crop settings' size and JPEG quality. */
public class CompressImageUtils {

    /**
     * Reads the picture at original (a file Uri), scales it down to fit compressWidth x
     * compressHeight and writes it as JPEG to compressed. Returns compressed, or null on failure.
     */
    public static Uri compressImageFile(CropParams params, Uri original, Uri compressed) {
        if (params == null || original == null || compressed == null || original.getPath() == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= params.compressWidth
                && bounds.outHeight / (sample * 2) >= params.compressHeight) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), opts);
        if (bitmap == null) return null;
        try (FileOutputStream out = new FileOutputStream(compressed.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, params.compressQuality, out);
            return compressed;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
