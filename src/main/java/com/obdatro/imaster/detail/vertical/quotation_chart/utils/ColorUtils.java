/*
 * Loads the DIN medium and regular fonts from resources into public static fields the first time
 * initTypeface runs. Until that call both fields are null, and later calls leave an already loaded
 * font unchanged.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.jalvirex.android.quotation.R;

public class ColorUtils {

    public static Typeface dinMediumType;
    public static Typeface dinRegularType;

    public static void initTypeface(Context context){
        if (null == dinMediumType){
            dinMediumType = ResourcesCompat.getFont(context, R.font.din_medium);
        }

        if (null == dinRegularType){
            dinRegularType = ResourcesCompat.getFont(context, R.font.din_regular);
        }
    }
}
