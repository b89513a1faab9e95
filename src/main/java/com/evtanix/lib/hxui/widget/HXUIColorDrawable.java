/*
 * A GradientDrawable that accepts colour state lists for fill and stroke and can round itself into
 * a pill. isLegacyMode returns true, so the setters hand the lists to GradientDrawable's own
 * ColorStateList overloads. onStateChange recolours from any stored lists, and onBoundsChange
 * recomputes the corner radius on each size change while pill shape is on.
 */
package com.evtanix.lib.hxui.widget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * HXUIColorDrawable extends {@link GradientDrawable} with state-dependent solid and stroke colors.
 */
public class HXUIColorDrawable extends GradientDrawable {

    public static final int SHAPE_OPTION_CUSTOM = 4;

    /**
     * Read only in onBoundsChange, so a change takes effect at the next bounds change.
     */
    public boolean pillShape = false;
    /**
     * Kept so onStateChange can reapply the stroke with the same width when only its colour
     * changes.
     */
    public int strokeWidth = 0;

    public ColorStateList solidColorList;
    public ColorStateList strokeColorList;

    /**
     * pill shape will cut each corner to be rounded, instead of the rectangle.
     *
     * @param pillShape indicate whether this corners of this color drawable should be rounded.
     */
    public void setPillShape(boolean pillShape) {
        this.pillShape = pillShape;
    }

    public void setSolidColor(ColorStateList colorStateList) {
        if (isLegacyMode()) {
            super.setColor(colorStateList);
        } else {
            this.solidColorList = colorStateList;
            int color = (colorStateList != null) ? colorStateList.getColorForState(getState(), 0) : 0;
            setColor(color);
        }
    }

    public void setStrokeWidthAndColor(int width, ColorStateList colorStateList) {
        if (isLegacyMode()) {
            super.setStroke(width, colorStateList);
        } else {
            strokeWidth = width;
            strokeColorList = colorStateList;
            int color = (colorStateList != null) ? colorStateList.getColorForState(getState(), 0) : 0;
            setStroke(width, color);
        }
    }

    public final boolean isLegacyMode() {
        return true;
    }

    @Override
    public boolean isStateful() {
        return (solidColorList != null && solidColorList.isStateful())
                || (strokeColorList != null && strokeColorList.isStateful())
                || super.isStateful();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean superResult = super.onStateChange(stateSet);
        boolean changed = superResult;

        if (solidColorList != null) {
            int newColor = solidColorList.getColorForState(stateSet, 0);
            setColor(newColor);
            // Reports a change whenever a list is stored, even if the resolved colour is the same,
            // so the drawable redraws after each state change.
            changed = true;
        }

        if (strokeColorList != null) {
            int newStrokeColor = strokeColorList.getColorForState(stateSet, 0);
            setStroke(strokeWidth, newStrokeColor);
            changed = true;
        }

        return changed;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Half the shorter side turns the short ends into full semicircles; bounds of 200×60 give
        // a radius of 30, and odd sizes round down.
        if (pillShape) setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2);
    }
}
