// Stand-in for AndroidPicker 1.x (cn.qqtheme.framework, not served by any registry): only the members this app calls.
package cn.qqtheme.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the file picker starts browsing. */
public class StorageUtils {

    /** The shared external storage when mounted, else the app's files folder; ends with a separator. */
    public static String getRootPath(Context context) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null && context != null) {
            root = context.getFilesDir();
        }
        String path = root == null ? "/" : root.getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
