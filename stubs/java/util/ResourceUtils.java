// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;

/** Looks up resources by name, in the app's package or one set by the caller. */
public class ResourceUtils {
    private static String packageName;

    public static void setResPackageName(String name) {
        packageName = name;
    }

    public static int getId(Context context, String name) { return ResUtils.find(context, name, "id", packageName); }
    public static int getLayoutId(Context context, String name) { return ResUtils.find(context, name, "layout", packageName); }
    public static int getDrawableId(Context context, String name) { return ResUtils.find(context, name, "drawable", packageName); }
    public static int getStringId(Context context, String name) { return ResUtils.find(context, name, "string", packageName); }
    public static int getColorId(Context context, String name) { return ResUtils.find(context, name, "color", packageName); }
}
