/*
 * Looks up resource ids by name and type at runtime, so code can find resources without
 * compile-time references. Each getter searches the package set through setPackageName, and falls
 * back to the context's own package while that is null. The static name applies to all later
 * lookups from any caller.
 */
package dravelin.util;

import android.content.Context;

public class ResourceUtils {
    private static String packageName;

    /**
     * Returns 0 when no resource of that name and type exists, as Resources.getIdentifier does;
     * the other getters differ only in the type string.
     */
    public static int getId(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "id", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "id", packageName);
        }
    }

    public static int getRaw(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "raw", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "raw", packageName);
        }
    }

    public static int getLayout(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "layout", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "layout", packageName);
        }
    }

    public static int getDrawable(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "drawable", packageName);
        }
    }

    public static int getString(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "string", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "string", packageName);
        }
    }

    public static int getColor(Context context, String s){
        if(packageName == null){
            return context.getResources().getIdentifier(s, "color", context.getPackageName());
        }else{
            return context.getResources().getIdentifier(s, "color", packageName);
        }
    }

    /**
     * Passing null restores the fallback to the context's package.
     */
    public static void setPackageName(String s){
        packageName = s;
    }

}
