// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;
import android.util.Log;

/** Debug log of the liveness pages; mode 0 is silent. */
public class Logger {
    private static int mode;

    public static void setMode(Context context, int logMode) {
        mode = logMode;
    }

    public static void d(String tag, String msg) {
        if (mode != 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
