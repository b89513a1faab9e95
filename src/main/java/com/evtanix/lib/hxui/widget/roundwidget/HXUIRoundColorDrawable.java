/*
 * Builds a rounded color-block drawable straight from the HXUIRoundButton style attributes,
 * resolving the colors once at creation instead of keeping resource ids as HXUISkinRoundHelper
 * does. Corner shape follows a fixed precedence: per-corner radii first, then a uniform radius,
 * and a pill shape only when neither is positive and the bounds-adjust attribute is set.
 */
package com.evtanix.lib.hxui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.evtanix.lib.hxui.widget.HXUIColorDrawable;
import com.evtanix.plat.android.R;

/**
 * 圆角色块底.
 */

public class HXUIRoundColorDrawable extends HXUIColorDrawable {
    public HXUIRoundColorDrawable() {
        // A drawable made with this constructor directly stays pill-shaped; fromAttributes
        // overrides this through setPillShape.
        pillShape = true;
    }
    
    public static HXUIRoundColorDrawable fromAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIRoundButton, defStyle, 0);
        HXUIRoundColorDrawable drawable = new HXUIRoundColorDrawable();
        // An unset background or border color falls back to hxui_common_color_text2, and the width
        // and radii fall back to 0.
        ColorStateList backgroundColor = AppCompatResources.getColorStateList(context, ta.getResourceId(
                R.styleable.HXUIRoundButton_hxui_backgroundColor, R.color.hxui_common_color_text2));
        ColorStateList borderColor = AppCompatResources.getColorStateList(context, ta.getResourceId(
                R.styleable.HXUIRoundButton_hxui_borderColor, R.color.hxui_common_color_text2));
        int borderWidth = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_borderWidth, 0);
        boolean isRadiusAdjustBounds = ta.getBoolean(R.styleable.HXUIRoundButton_hxui_isRadiusAdjustBounds, false);
        int radius = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radius, 0);
        int radiusTopLeft = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusTopLeft, 0);
        int radiusTopRight = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusTopRight, 0);
        int radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusBottomLeft, 0);
        int radiusBottomRight = ta.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusBottomRight, 0);
        ta.recycle();
        drawable.setSolidColor(backgroundColor);
        drawable.setStrokeWidthAndColor(borderWidth, borderColor);
        // Any positive corner wins over the uniform radius and disables the pill shape; for
        // example, top-left 8 with the others 0 gives radii {8,8,0,0,0,0,0,0}.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            float[] radii = new float[8];
            // Each corner fills an x/y pair in the order top-left, top-right, bottom-right,
            // bottom-left.
            radii[0] = radii[1] = radiusTopLeft;
            radii[2] = radii[3] = radiusTopRight;
            radii[4] = radii[5] = radiusBottomRight;
            radii[6] = radii[7] = radiusBottomLeft;
            drawable.setCornerRadii(radii);
            isRadiusAdjustBounds = false;
        } else {
            drawable.setCornerRadius(radius);
            if (radius > 0) {
                isRadiusAdjustBounds = false;
            }
        }
        drawable.setPillShape(isRadiusAdjustBounds);
        return drawable;
    }
}
