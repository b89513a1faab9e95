/*
 * Keeps a view's rounded background described by color resource ids and pixel sizes, and builds it
 * as an HXUIRoundColorDrawable. loadAttributes reads the HXUIRoundButton style attributes into the
 * fields and then calls applySkin, so the view has a background as soon as loading ends. applySkin
 * resolves the ids through HXUIResHelper each time and replaces the background with a new
 * drawable, which is how a skin change reaches the view. The color setters store a new id for the
 * next applySkin and also recolor the present background in place when it is an HXUIColorDrawable.
 */
package com.evtanix.lib.hxui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.utils.HXUIViewHelper;
import com.evtanix.lib.hxui.widget.HXUIColorDrawable;
import com.evtanix.plat.android.R;

/**
 * 兼容View背景色块，color为资源id
 */

public class HXUISkinRoundHelper implements HXUISkinCustomViewAdapter {

    public View view;
    /**
     * These are resource ids, not resolved colors, so every applySkin looks them up again for the
     * current skin.
     */
    public int backgroundColorId;
    public int borderColorId;
    public int borderWidth;

    /**
     * Takes effect only while every radius is 0; applySkin clears this field itself once any
     * radius is positive, and it stays cleared for later calls.
     */
    public boolean radiusAdjustBounds;
    public int radius;
    public int radiusTopLeft;
    public int radiusTopRight;
    public int radiusBottomLeft;
    public int radiusBottomRight;

    public HXUISkinRoundHelper(View view) {
        this.view = view;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyle) {
        TypedArray mTypedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.HXUIRoundButton, defStyle, 0);

        // When an attribute is absent, both colors default to hxui_common_color_text2 and all
        // sizes default to 0.
        backgroundColorId = mTypedArray.getResourceId(R.styleable.HXUIRoundButton_hxui_backgroundColor, R.color.hxui_common_color_text2);
        borderColorId = mTypedArray.getResourceId(R.styleable.HXUIRoundButton_hxui_borderColor, R.color.hxui_common_color_text2);
        borderWidth = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_borderWidth, 0);

        radiusAdjustBounds = mTypedArray.getBoolean(R.styleable.HXUIRoundButton_hxui_isRadiusAdjustBounds, false);
        radius = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radius, 0);

        radiusTopLeft = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusTopLeft, 0);
        radiusTopRight = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusTopRight, 0);
        radiusBottomLeft = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusBottomLeft, 0);
        radiusBottomRight = mTypedArray.getDimensionPixelSize(R.styleable.HXUIRoundButton_hxui_radiusBottomRight, 0);

        // 记得回收TypedArray
        mTypedArray.recycle();

        applySkin();
    }

    @Override
    public void applySkin() {
        HXUIRoundColorDrawable drawable = new HXUIRoundColorDrawable();
        ColorStateList backgroundColor = HXUIResHelper.getColorStateList(view.getContext(), backgroundColorId);
        ColorStateList borderColor = HXUIResHelper.getColorStateList(view.getContext(), borderColorId);
        drawable.setSolidColor(backgroundColor);
        drawable.setStrokeWidthAndColor(borderWidth, borderColor);

        // Per-corner radii take precedence over the uniform radius; radii are filled as x/y pairs
        // for top-left, top-right, bottom-right and bottom-left.
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            float[] radii = new float[8];
            radii[0] = radii[1] = radiusTopLeft;
            radii[2] = radii[3] = radiusTopRight;
            radii[4] = radii[5] = radiusBottomRight;
            radii[6] = radii[7] = radiusBottomLeft;
            drawable.setCornerRadii(radii);
            radiusAdjustBounds = false;
        } else {
            drawable.setCornerRadius(radius);
            if (radius > 0) {
                radiusAdjustBounds = false;
            }
        }
        drawable.setPillShape(radiusAdjustBounds);

        HXUIViewHelper.setBackground(view, drawable);
    }

    public void setBackgroundColorId(@ColorRes int colorId) {
        if (view == null) {
            return;
        }
        backgroundColorId = colorId;
        Drawable bg = view.getBackground();
        // A background of another type is left untouched, and the new id then shows only after the
        // next applySkin.
        if (bg instanceof HXUIColorDrawable) {
            ((HXUIColorDrawable) bg).setSolidColor(HXUIResHelper.getColorStateList(view.getContext(), colorId));
        }
    }

    public void setBorderColorId(@ColorRes int colorId) {
        if (view == null) {
            return;
        }
        borderColorId = colorId;
        Drawable bg = view.getBackground();
        // Reuses the stored borderWidth, so only the stroke color changes.
        if (bg instanceof HXUIColorDrawable) {
            ((HXUIColorDrawable) bg).setStrokeWidthAndColor(borderWidth, HXUIResHelper.getColorStateList(view.getContext(), colorId));
        }
    }
}
