/*
 * Reads an activity's current theme resource by reflection on the private mThemeResource field
 * that ContextThemeWrapper declares and Activity inherits.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.app.Activity;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;

public class ThemeScopeUtils {
    public static int getThemeResource(Activity activity) {
        try {
            Field field = ContextThemeWrapper.class.getDeclaredField("mThemeResource");
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);
            int value = (int) field.get(activity);
            // Puts back the field's earlier accessibility flag.
            field.setAccessible(isAccessible);
            return value;
        } catch (Exception e) {
            // Any failure becomes an unchecked exception tagged with the SDK level.
            throw new RuntimeException("Failed to invoke field 'mThemeResource'. api=" + Build.VERSION.SDK_INT, e);
        }
    }
}
