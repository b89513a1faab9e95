package com.evtanix.lib.hxui.widget.viewpager;

import android.graphics.Bitmap;

/**
 * Configures the page dots of an HXUIViewPager; build() shows them.
 */
public interface IHXUIIndicatorBuilder {

    IHXUIIndicatorBuilder setFocusColor(int color);

    IHXUIIndicatorBuilder setNormalColor(int color);

    /** Dots drawn from bitmaps instead of coloured circles. */
    IHXUIIndicatorBuilder setFocusIcon(Bitmap icon);

    IHXUIIndicatorBuilder setNormalIcon(Bitmap icon);

    /** Space between two dots, px. */
    IHXUIIndicatorBuilder setIndicatorPadding(int padding);

    /** Radius of a coloured dot, px. */
    IHXUIIndicatorBuilder setRadius(int radius);

    /** Where the row of dots sits in the pager (Gravity flags). */
    IHXUIIndicatorBuilder setGravity(int gravity);

    IHXUIIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    void build();
}
