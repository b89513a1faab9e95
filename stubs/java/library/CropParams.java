// Stand-in for PhotoCropper (repackaged as "library", not served by any registry): only the members this app calls.
package library;

import android.content.Context;
import android.net.Uri;

/** Settings of one crop: the output Uri and whether (and how) the result is compressed. */
public class CropParams {

    public static final int DEFAULT_COMPRESS_WIDTH = 640;
    public static final int DEFAULT_COMPRESS_HEIGHT = 854;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    public Context context;
    public Uri uri;
    public boolean compress = false;
    public int compressWidth = DEFAULT_COMPRESS_WIDTH;
    public int compressHeight = DEFAULT_COMPRESS_HEIGHT;
    public int compressQuality = DEFAULT_COMPRESS_QUALITY;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 300;
    public int outputY = 300;

    public CropParams(Context context) {
        this.context = context;
        if (context != null && CropHelper.cacheRoot == null) {
            CropHelper.cacheRoot = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        }
        uri = CropHelper.generateUri();
    }

    /** A new output Uri for the next crop. */
    public void refreshUri() {
        uri = CropHelper.generateUri();
    }
}
