/*
 * Wraps a skinnable RelativeLayout so that border, divider, radius, shadow and size-limit state
 * live in one HXUILayoutHelper, while a HXUIIgnoreFontSettingHelper adjusts margins and measure
 * specs. Each constructor builds both helpers from the same attrs and defStyle. Measuring runs the
 * font helper first, then the layout helper's limits, then one or two RelativeLayout passes.
 * Drawing paints children, then dividers, then the rounded border. Every IHXUILayout method
 * forwards to the layout helper; the divider, border and alpha setters then call invalidate.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinRelativeLayout;

/**
 * 带边框、分割线、圆角、阴影和宽高限制的相对布局，具体效果由 {@link HXUILayoutHelper} 实现。
 */
public class HXUIRelativeLayout extends SkinRelativeLayout implements IHXUILayout {
    /**
     * Holds all decoration and limit state; the getters below read straight from it, so the view
     * keeps no copies.
     */
    private HXUILayoutHelper mLayoutHelper;
    /**
     * Consulted at the start of every measure pass, before the layout helper's limits are applied.
     */
    private HXUIIgnoreFontSettingHelper mHXUIIgnoreFontSettingHelper;

    public HXUIRelativeLayout(Context context) {
        super(context);
        initHelpers(context, null, 0);
    }

    public HXUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context, attrs, 0);
    }

    public HXUIRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelpers(context, attrs, defStyle);
    }

    /**
     * Called from each constructor after super(...), so both helpers receive the same attrs and
     * defStyle; the one-argument constructor passes null attrs and 0.
     */
    private void initHelpers(Context context, AttributeSet attrs, int defStyle) {
        mLayoutHelper = new HXUILayoutHelper(context, attrs, defStyle, this);
        mHXUIIgnoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        mHXUIIgnoreFontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are painted first, so the dividers and the border drawn afterwards land on top
        // of them.
        super.dispatchDraw(canvas);
        // Passes the current width and height, so the dividers are placed against the size from
        // the latest layout pass.
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        // Drawn last, so the border sits over both the children and the dividers.
        mLayoutHelper.drawRoundBorder(canvas);
    }

    @Override
    public int getHideRadiusSide() {
        return mLayoutHelper.getHideRadiusSide();
    }

    @Override
    public int getRadius() {
        return mLayoutHelper.getRadius();
    }

    @Override
    public float getShadowAlpha() {
        return mLayoutHelper.getShadowAlpha();
    }

    @Override
    public int getShadowColor() {
        return mLayoutHelper.getShadowColor();
    }

    @Override
    public int getShadowElevation() {
        return mLayoutHelper.getShadowElevation();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Font-setting adjustments run before the layout helper's limits, so the limits act on
        // specs the font helper has already changed.
        mHXUIIgnoreFontSettingHelper.applyMargins();
        widthMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        {
            // The first pass measures with these limited specs; a later setWidthLimit or
            // setHeightLimit takes effect here after its requestLayout.
            widthMeasureSpec = mLayoutHelper.limitWidthMeasureSpec(widthMeasureSpec);
            heightMeasureSpec = mLayoutHelper.limitHeightMeasureSpec(heightMeasureSpec);
            // Saved after limiting, so the check below detects only changes made by the
            // minimum-size adjustments, not those from the font or limit steps.
            int widthMeasureSpecOld = widthMeasureSpec;
            int heightMeasureSpecOld = heightMeasureSpec;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Uses the measured width from the first pass. For example, if the returned spec
            // differs as an int from widthMeasureSpecOld, the equality check fails and
            // RelativeLayout measures a second time with the new pair.
            widthMeasureSpec = mLayoutHelper.adjustMinimumWidthSpec(widthMeasureSpec, getMeasuredWidth());
            heightMeasureSpec = mLayoutHelper.adjustMinimumHeightSpec(heightMeasureSpec, getMeasuredHeight());
            // measure again only when the helper changed the specs after the first pass
            if (widthMeasureSpecOld == widthMeasureSpec && heightMeasureSpecOld == heightMeasureSpec) {
                return;
            }
        }
        // The second pass uses both adjusted specs, including one that may be unchanged, and its
        // result replaces the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Divider setters update the helper and then invalidate, because dividers are painted only in
     * dispatchDraw and would keep their old look until the next redraw.
     */
    @Override
    public void onlyShowBottomDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowBottomDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void onlyShowLeftDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowLeftDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowRightDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.onlyShowRightDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void onlyShowTopDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.onlyShowTopDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    /**
     * Border changes invalidate for the same reason: drawRoundBorder runs inside dispatchDraw.
     */
    @Override
    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        mLayoutHelper.setBorderWidth(borderWidth);
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(int alpha) {
        mLayoutHelper.setBottomDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public boolean setHeightLimit(int height) {
        // requestLayout and invalidate run only when the helper returns true, and onMeasure then
        // reads the new limit; this method returns true either way.
        if (mLayoutHelper.setHeightLimit(height)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    /**
     * The radius, shadow and outline setters forward their values but call neither invalidate nor
     * requestLayout themselves.
     */
    @Override
    public void setHideRadiusSide(int hiddenRadiusSide) {
        mLayoutHelper.setHideRadiusSide(hiddenRadiusSide);
    }

    @Override
    public void setLeftDividerAlpha(int alpha) {
        mLayoutHelper.setLeftDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mLayoutHelper.setOuterNormalColor(color);
    }

    @Override
    public void setOutlineExcludePadding(boolean flag) {
        mLayoutHelper.setOutlineExcludePadding(flag);
    }

    @Override
    public void setOutlineInset(int left, int top, int right, int bottom) {
        mLayoutHelper.setOutlineInset(left, top, right, bottom);
    }

    @Override
    public void setRadius(int radius) {
        mLayoutHelper.setRadius(radius);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    @Override
    public void setRightDividerAlpha(int alpha) {
        mLayoutHelper.setRightDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setShadowAlpha(float shadowAlpha) {
        mLayoutHelper.setShadowAlpha(shadowAlpha);
    }

    @Override
    public void setShadowColor(int shadowColor) {
        mLayoutHelper.setShadowColor(shadowColor);
    }

    @Override
    public void setShadowElevation(int elevation) {
        mLayoutHelper.setShadowElevation(elevation);
    }

    @Override
    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        mLayoutHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL);
        invalidate();
    }

    @Override
    public void setTopDividerAlpha(int alpha) {
        mLayoutHelper.setTopDividerAlpha(alpha);
        invalidate();
    }

    @Override
    public void setUseThemeGeneralShadowElevation() {
        mLayoutHelper.setUseThemeGeneralShadowElevation();
    }

    @Override
    public boolean setWidthLimit(int width) {
        // Same contract as setHeightLimit: relayout and redraw happen only when the helper returns
        // true, and true is returned regardless.
        if (mLayoutHelper.setWidthLimit(width)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    /**
     * The update*Divider methods follow the onlyShow* pattern: forward all four values, then
     * invalidate so dispatchDraw repaints.
     */
    @Override
    public void updateBottomDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.updateBottomDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void updateLeftDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateLeftDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateRightDivider(int color, int size, int insetTop, int insetBottom) {
        mLayoutHelper.updateRightDivider(color, size, insetTop, insetBottom);
        invalidate();
    }

    @Override
    public void updateTopDivider(int color, int size, int insetLeft, int insetRight) {
        mLayoutHelper.updateTopDivider(color, size, insetLeft, insetRight);
        invalidate();
    }

    @Override
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
    }

    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, int hiddenRadiusSide, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, hiddenRadiusSide, shadowAlpha);
    }

    /**
     * Both hiddenRadiusSide and hideRadiusSide are passed through unchanged, in that order, to the
     * helper's five-argument overload.
     */
    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, int hiddenRadiusSide, int hideRadiusSide, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, hiddenRadiusSide, hideRadiusSide, shadowAlpha);
    }
}
