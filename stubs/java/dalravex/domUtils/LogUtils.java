// Stand-in for the card OCR SDK's log helper: only the members this app calls.
package dalravex.domUtils;

import android.util.Log;

/** Log lines of the card OCR SDK under one tag. */
public class LogUtils {
    public static final String TAG = "dalravex";
    public static boolean enabled = true;

    public static void v(String msg) { if (enabled) Log.v(TAG, String.valueOf(msg)); }
    public static void d(String msg) { if (enabled) Log.d(TAG, String.valueOf(msg)); }
    public static void i(String msg) { if (enabled) Log.i(TAG, String.valueOf(msg)); }
    public static void w(String msg) { if (enabled) Log.w(TAG, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
