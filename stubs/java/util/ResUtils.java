// Stand-in for the liveness SDK demo helpers (bare package, not served by any registry): only the members this app calls.
package util;

import android.content.Context;

/** Looks up resources by name, in the app's package or one set by the caller. */
public class ResUtils {
    private static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }

    static int find(Context context, String name, String type, String pkg) {
        return context.getResources().getIdentifier(name, type, pkg != null ? pkg : context.getPackageName());
    }

    public static int getId(Context context, String name) { return find(context, name, "id", packageName); }
    public static int getLayoutId(Context context, String name) { return find(context, name, "layout", packageName); }
    public static int getDrawableId(Context context, String name) { return find(context, name, "drawable", packageName); }
    public static int getStringId(Context context, String name) { return find(context, name, "string", packageName); }
}
