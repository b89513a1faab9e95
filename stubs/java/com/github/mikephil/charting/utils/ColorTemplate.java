// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour constants for charts. */
public class ColorTemplate {

    /** The light blue used as a default fill colour. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
