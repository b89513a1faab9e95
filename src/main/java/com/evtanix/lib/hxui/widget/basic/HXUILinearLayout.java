/*
 * Gives a skin-aware LinearLayout the IHXUILayout features by delegating to an HXUILayoutHelper.
 * Every constructor creates that helper and an HXUIIgnoreFontSettingHelper from the same attrs and
 * defStyle. Measuring passes the specs through the font helper and then through the layout helper,
 * and it may measure a second time. Drawing paints the children first and then the helper's
 * dividers and border on top. Divider, border and size-limit setters schedule a redraw or relayout
 * after updating the helper, while radius, shadow and outline setters only forward their values.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinLinearLayout;

public class HXUILinearLayout extends SkinLinearLayout implements IHXUILayout {

    /**
     * Holds the divider, border, radius, shadow and size-limit state that the getters and setters
     * below read and write.
     */
    private HXUILayoutHelper mLayoutHelper;

    /**
     * Visible to subclasses; onMeasure uses it before mLayoutHelper does.
     */
    protected HXUIIgnoreFontSettingHelper mHXUIIgnoreFontSettingHelper;

    public HXUILinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Created before the font helper; both must exist before the first onMeasure, which uses
        // them without null checks.
        mLayoutHelper = new HXUILayoutHelper(context, attrs, defStyle, this);

        mHXUIIgnoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        mHXUIIgnoreFontSettingHelper.readAttributes(context, attrs, defStyle);
    }

    @Override
    public void applySkin() {
        // The base skin is applied first and the helper's skin state second.
        super.applySkin();
        mLayoutHelper.applySkin();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Children draw first, so the dividers and border drawn afterwards are layered over them.
        super.dispatchDraw(canvas);

        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());

        mLayoutHelper.drawBorder(canvas);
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

        // First pass over the specs: the font helper applies margins and rewrites each spec.
        mHXUIIgnoreFontSettingHelper.applyMargins();
        widthMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = mHXUIIgnoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);

        // Second pass: the layout helper rewrites the already-adjusted specs before the first real
        // measure.
        int newWidthMeasureSpec = mLayoutHelper.limitWidthMeasureSpec(widthMeasureSpec);
        int newHeightMeasureSpec = mLayoutHelper.limitHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);

        // measure again if the helper adjusts the specs based on the measured size
        int realWidthMeasureSpec = mLayoutHelper.resolveWidthMeasureSpec(newWidthMeasureSpec, getMeasuredWidth());
        // The helper turns the first result into final specs from the measured width and height.
        int realHeightMeasureSpec = mLayoutHelper.resolveHeightMeasureSpec(newHeightMeasureSpec, getMeasuredHeight());
        // A second measure happens only if either resolved spec differs. If the helper returns
        // both specs unchanged, the first measurement stands and the layout is measured once.
        if (newWidthMeasureSpec != realWidthMeasureSpec || newHeightMeasureSpec != realHeightMeasureSpec) {
            super.onMeasure(realWidthMeasureSpec, realHeightMeasureSpec);
        }
    }

    @Override
    public void onlyShowBottomDivider(int color, int lineHeight, int startInset, int endInset) {
        // Divider and border setters call invalidate but not requestLayout, so they trigger a
        // redraw without a new measure.
        mLayoutHelper.onlyShowBottomDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void onlyShowLeftDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.onlyShowLeftDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void onlyShowRightDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.onlyShowRightDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void onlyShowTopDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.onlyShowTopDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    public void setBorderWidth(int width) {
        mLayoutHelper.setBorderWidth(width);
        invalidate();
    }

    @Override
    public void setBottomDividerAlpha(int bottomDividerAlpha) {
        mLayoutHelper.setBottomDividerAlpha(bottomDividerAlpha);
        invalidate();
    }

    @Override
    public boolean setHeightLimit(int maxHeight) {
        // requestLayout and invalidate run only when the helper reports a change. The method
        // returns true either way, so callers cannot learn whether the limit changed.
        if (mLayoutHelper.setHeightLimit(maxHeight)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void setHideRadiusSide(int hideRadiusSide) {
        // These radius, shadow and outline setters only forward their values; this class schedules
        // no redraw or relayout for them.
        mLayoutHelper.setHideRadiusSide(hideRadiusSide);
    }

    @Override
    public void setLeftDividerAlpha(int leftDividerAlpha) {
        mLayoutHelper.setLeftDividerAlpha(leftDividerAlpha);
        invalidate();
    }

    @Override
    public void setOuterNormalColor(int color) {
        mLayoutHelper.setOuterNormalColor(color);
    }

    @Override
    public void setOutlineExcludePadding(boolean excludePadding) {
        mLayoutHelper.setOutlineExcludePadding(excludePadding);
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
    public void setRadius(int radius, int hideRadiusSide) {
        mLayoutHelper.setRadius(radius, hideRadiusSide);
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowAlpha);
    }
    @Override
    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    @Override
    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        mLayoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    @Override
    public void setRightDividerAlpha(int rightDividerAlpha) {
        mLayoutHelper.setRightDividerAlpha(rightDividerAlpha);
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
    public void setTopDividerAlpha(int topDividerAlpha) {
        mLayoutHelper.setTopDividerAlpha(topDividerAlpha);
        invalidate();
    }

    @Override
    public void setUseThemeGeneralShadowElevation() {
        mLayoutHelper.setUseThemeGeneralShadowElevation();
    }

    @Override
    public boolean setWidthLimit(int maxWidth) {
        // Same rule as setHeightLimit: relayout only on a reported change, and true is always
        // returned.
        if (mLayoutHelper.setWidthLimit(maxWidth)) {
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    public void updateBottomDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.updateBottomDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void updateLeftDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.updateLeftDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void updateRightDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.updateRightDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    @Override
    public void updateTopDivider(int color, int lineHeight, int startInset, int endInset) {
        mLayoutHelper.updateTopDivider(color, lineHeight, startInset, endInset);
        invalidate();
    }

    /**
     * Like the other constructors, this one runs super first so that initAttributes receives a
     * fully built view.
     */
    public HXUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HXUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
}
