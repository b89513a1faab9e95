// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Files of the liveness pages: save folders, assets (licence), snapshots. */
public class FileUtils {

    /** The path as a File; a path without extension is made as a folder when missing. */
    public static File getFile(String path) {
        File file = new File(path);
        if (!file.exists() && !file.getName().contains(".")) {
            file.mkdirs();
        }
        return file;
    }

    /** dir/name, with dir created when missing. */
    public static File getFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** The whole asset, or null when it is not packaged. */
    public static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the bitmap as JPEG at the given quality. */
    public static void saveBitmap(Bitmap bitmap, int quality, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException ignored) {
        }
    }
}
