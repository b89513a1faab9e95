// Stand-in for the card OCR SDK's file helper: only the members this app calls.
package dalravex.carddom;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a card picture as a JPEG in the pictures folder. */
public class FileUtil {

    /** The written file, or null when the bitmap is null or cannot be written. */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            dalravex.domUtils.LogUtils.e("saveBitmap failed: " + e.getMessage());
            return null;
        }
    }
}
