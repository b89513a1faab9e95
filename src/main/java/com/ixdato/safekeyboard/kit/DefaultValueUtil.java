/*
 * Turns layout colour strings into ARGB ints, falling back to a default for empty or unparsable
 * text.
 */
package com.ixdato.safekeyboard.kit;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixdato.safekeyboard.constants.CommonConstant;

/** Defaults for layout values: colours given as "#RRGGBB" / "#AARRGGBB", transparent if unset. */
public class DefaultValueUtil {

    public static int parseColor(String color) {
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Surrounding spaces are trimmed first; a bad value is logged and replaced by the
            // default instead of being thrown.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            CommonConstant.warn("bad colour " + color);
            return defaultColor;
        }
    }
}
