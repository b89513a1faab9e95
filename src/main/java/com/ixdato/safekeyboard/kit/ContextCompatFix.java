package com.ixdato.safekeyboard.kit;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawable lookup that returns null for a missing resource instead of throwing. */
public class ContextCompatFix {

    public static Drawable getDrawableCompat(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
