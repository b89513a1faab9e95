// Stand-in for PhotoCropper (repackaged as "library", not served by any registry): only the members this app calls.
package library;

import android.net.Uri;

import java.io.File;

/** Where cropped pictures go: one cache folder, fresh file names, and clearing it. */
public class CropHelper {

    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;

    private static final String CROP_CACHE_FOLDER = "PhotoCropper";

    /** Set from the first CropParams' context; the temp folder until then. */
    static File cacheRoot;

    static File cacheDir() {
        File root = cacheRoot != null ? cacheRoot : new File(System.getProperty("java.io.tmpdir", "/tmp"));
        File dir = new File(root, CROP_CACHE_FOLDER);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** A new file Uri in the crop folder for the next cropped or compressed picture. */
    public static Uri generateUri() {
        return Uri.fromFile(new File(cacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Deletes the pictures left in the crop folder; true when the folder is empty afterwards. */
    public static boolean clearCacheDir() {
        File dir = cacheDir();
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) ok &= f.delete();
        }
        return ok;
    }
}
