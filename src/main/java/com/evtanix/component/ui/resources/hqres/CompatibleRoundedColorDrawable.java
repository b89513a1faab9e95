package com.evtanix.component.ui.resources.hqres;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with optional rounded corners and border, for tab and label backgrounds.
 */
public class CompatibleRoundedColorDrawable extends GradientDrawable {

    public CompatibleRoundedColorDrawable() {
        setShape(RECTANGLE);
    }

    public CompatibleRoundedColorDrawable(int fillColor) {
        this();
        setColor(fillColor);
    }

    /** Border of the given colour and width in pixels; width 0 draws none. */
    public void setBorder(int color, int width) {
        setStroke(width, color);
    }

    public void a(int color, int width) {
        setBorder(color, width);
    }

    /** Eight radii, two (x, y) per corner from top-left clockwise. */
    public void a(float[] radii) {
        setCornerRadii(radii);
    }

    /** Builds the drawable from fill colour, corner radius, border colour and border width. */
    public static class Builder {

        public CompatibleRoundedColorDrawable build(int fillColor, int radius, int strokeColor, int strokeWidth) {
            CompatibleRoundedColorDrawable drawable = new CompatibleRoundedColorDrawable(fillColor);
            drawable.setCornerRadius(radius);
            drawable.setBorder(strokeColor, strokeWidth);
            return drawable;
        }

        public CompatibleRoundedColorDrawable create(int fillColor, int radius, int strokeColor, int strokeWidth) {
            return build(fillColor, radius, strokeColor, strokeWidth);
        }

        public CompatibleRoundedColorDrawable setStroke(int fillColor, int radius, int strokeColor, int strokeWidth) {
            return build(fillColor, radius, strokeColor, strokeWidth);
        }

        /** Like build, with one radius pair per corner. */
        public CompatibleRoundedColorDrawable setRadius(int fillColor, float[] radii, int strokeColor, int strokeWidth) {
            CompatibleRoundedColorDrawable drawable = new CompatibleRoundedColorDrawable(fillColor);
            drawable.setCornerRadii(radii);
            drawable.setBorder(strokeColor, strokeWidth);
            return drawable;
        }
    }
}
