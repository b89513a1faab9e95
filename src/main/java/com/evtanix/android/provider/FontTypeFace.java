/*
 * Loads three weights of one bundled font from the app's assets into static typefaces when the
 * class is first initialized. That first access therefore requires Utils.getContext() to already
 * return a usable context.
 */
package com.evtanix.android.provider;

import android.graphics.Typeface;

import com.evtanix.lib.utils.Utils;

public class FontTypeFace {

    public static final String BOLD_PATH = "fonts/THSJinRongTi-Bold.otf";

    public static final String MEDIUM_PATH = "fonts/THSJinRongTi-Medium.otf";

    public static final String REGULAR_PATH = "fonts/THSJinRongTi-Regular.otf";

    public static final Typeface BOLD = Typeface.createFromAsset(Utils.getContext().getAssets(), BOLD_PATH);

    public static final Typeface MEDIUM = Typeface.createFromAsset(Utils.getContext().getAssets(), MEDIUM_PATH);

    public static final Typeface REGULAR = Typeface.createFromAsset(Utils.getContext().getAssets(), REGULAR_PATH);
}
