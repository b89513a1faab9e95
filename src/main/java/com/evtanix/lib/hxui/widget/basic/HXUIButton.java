/*
 * A skinnable button that hands corner radius, shadow, outline, dividers, border and size limits
 * to an HXUILayoutHelper, and font-setting handling to an HXUIIgnoreFontSettingHelper. initHelper
 * builds both after the super constructor, so they exist before the first measure or draw. On each
 * measure the specs pass through the font helper and then the layout helper before the base class
 * measures. A second measure runs if the min-size handling returns different specs. dispatchDraw
 * paints the dividers and border over the content, which is why the setters that affect them
 * invalidate.
 */
package com.evtanix.lib.hxui.widget.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.font.HXUIIgnoreFontSettingHelper;
import com.evtanix.lib.hxui.theme.skin.SkinButton;

public class HXUIButton extends SkinButton implements IHXUILayout {
    /**
     * Holds the radius, shadow, divider, border and size-limit state; most setters below just
     * forward to it.
     */
    public HXUILayoutHelper layoutHelper;
    /**
     * Adjusts margins and measure specs for font settings, and reads the same attributes as
     * layoutHelper.
     */
    public HXUIIgnoreFontSettingHelper ignoreFontSettingHelper;

    public HXUIButton(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public HXUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public HXUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs, defStyleAttr);
    }

    /**
     * Final because constructors call it, so a subclass cannot override a method that runs before
     * the subclass's own fields are set.
     */
    public final void initHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        layoutHelper = new HXUILayoutHelper(context, attrs, defStyleAttr, this);
        ignoreFontSettingHelper = new HXUIIgnoreFontSettingHelper(this);
        ignoreFontSettingHelper.readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the dividers and border paint on top of them.
        super.dispatchDraw(canvas);
        this.layoutHelper.drawDividers(canvas, this.getWidth(), this.getHeight());
        this.layoutHelper.drawBorder(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Font-setting adjustments run before the layout helper's width and height limits, so
        // those limits act on the already adjusted specs.
        ignoreFontSettingHelper.applyMargins();
        widthMeasureSpec = ignoreFontSettingHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = ignoreFontSettingHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        widthMeasureSpec = layoutHelper.adjustWidthMeasureSpec(widthMeasureSpec);
        heightMeasureSpec = layoutHelper.adjustHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The min-size handlers get the adjusted specs and the sizes just measured, and return the
        // specs to use when a minimum applies.
        int minWidthMeasureSpec = layoutHelper.handleMinWidth(widthMeasureSpec, this.getMeasuredWidth());
        int minHeightMeasureSpec = layoutHelper.handleMinHeight(heightMeasureSpec, this.getMeasuredHeight());
        // measure again only when the minimum size changed the specs
        if (widthMeasureSpec != minWidthMeasureSpec || heightMeasureSpec != minHeightMeasureSpec) {
            super.onMeasure(minWidthMeasureSpec, minHeightMeasureSpec);
        }
    }

    /**
     * The radius, shadow, outline and outer-color setters forward to layoutHelper without
     * invalidating here.
     */
    public void setRadius(int radius) {
        this.layoutHelper.setRadius(radius);
    }

    public int getRadius() {
        return this.layoutHelper.getRadius();
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        this.layoutHelper.setRadiusAndShadow(radius, shadowElevation, shadowAlpha);
    }

    public void setRadius(int radius, int hideRadiusSide) {
        this.layoutHelper.setRadius(radius, hideRadiusSide);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        this.layoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowAlpha);
    }

    public void setRadiusAndShadow(int radius, int hideRadiusSide, int shadowElevation, int shadowColor, float shadowAlpha) {
        this.layoutHelper.setRadiusAndShadow(radius, hideRadiusSide, shadowElevation, shadowColor, shadowAlpha);
    }

    /**
     * Changing which sides hide the radius redraws at once.
     */
    public void setHideRadiusSide(int hideRadiusSide) {
        this.layoutHelper.setHideRadiusSide(hideRadiusSide);
        this.invalidate();
    }

    public int getHideRadiusSide() {
        return this.layoutHelper.getHideRadiusSide();
    }

    public void setShadowElevation(int elevation) {
        this.layoutHelper.setShadowElevation(elevation);
    }

    public int getShadowElevation() {
        return this.layoutHelper.getShadowElevation();
    }

    public void setShadowAlpha(float shadowAlpha) {
        this.layoutHelper.setShadowAlpha(shadowAlpha);
    }

    public float getShadowAlpha() {
        return this.layoutHelper.getShadowAlpha();
    }

    public void setShadowColor(int color) {
        this.layoutHelper.setShadowColor(color);
    }

    public int getShadowColor() {
        return this.layoutHelper.getShadowColor();
    }

    public void setUseThemeGeneralShadowElevation() {
        this.layoutHelper.setUseThemeGeneralShadowElevation();
    }

    public void setOutlineExcludePadding(boolean flag) {
        this.layoutHelper.setOutlineExcludePadding(flag);
    }

    public void setOutlineInset(int left, int top, int right, int bottom) {
        this.layoutHelper.setOutlineInset(left, top, right, bottom);
    }

    /**
     * The divider alpha, visibility and style setters each invalidate after forwarding, because
     * dividers are painted in dispatchDraw.
     */
    public void setTopDividerAlpha(int alpha) {
        this.layoutHelper.setTopDividerAlpha(alpha);
        this.invalidate();
    }

    public void setLeftDividerAlpha(int alpha) {
        this.layoutHelper.setLeftDividerAlpha(alpha);
        this.invalidate();
    }

    public void setRightDividerAlpha(int alpha) {
        this.layoutHelper.setRightDividerAlpha(alpha);
        this.invalidate();
    }

    public void setBottomDividerAlpha(int alpha) {
        this.layoutHelper.setBottomDividerAlpha(alpha);
        this.invalidate();
    }

    public void onlyShowTopDivider(int left, int right, int offsetStart, int offsetEnd) {
        this.layoutHelper.onlyShowTopDivider(left, right, offsetStart, offsetEnd);
        this.invalidate();
    }

    public void onlyShowBottomDivider(int left, int right, int offsetStart, int offsetEnd) {
        this.layoutHelper.onlyShowBottomDivider(left, right, offsetStart, offsetEnd);
        this.invalidate();
    }

    public void onlyShowLeftDivider(int left, int right, int offsetStart, int offsetEnd) {
        this.layoutHelper.onlyShowLeftDivider(left, right, offsetStart, offsetEnd);
        this.invalidate();
    }

    public void onlyShowRightDivider(int left, int right, int offsetStart, int offsetEnd) {
        this.layoutHelper.onlyShowRightDivider(left, right, offsetStart, offsetEnd);
        this.invalidate();
    }

    public void updateTopDivider(int topInsetLeft, int topInsetRight, int topDividerHeight, int topDividerColor) {
        this.layoutHelper.updateTopDivider(topInsetLeft, topInsetRight, topDividerHeight, topDividerColor);
        this.invalidate();
    }

    public void updateBottomDivider(int bottomInsetLeft, int bottomInsetRight, int bottomDividerHeight, int bottomDividerColor) {
        this.layoutHelper.updateBottomDivider(bottomInsetLeft, bottomInsetRight, bottomDividerHeight, bottomDividerColor);
        this.invalidate();
    }

    public void updateLeftDivider(int leftInsetTop, int leftInsetBottom, int leftDividerWidth, int leftDividerHeight) {
        this.layoutHelper.updateLeftDivider(leftInsetTop, leftInsetBottom, leftDividerWidth, leftDividerHeight);
        this.invalidate();
    }

    public void updateRightDivider(int rightInsetTop, int rightInsetBottom, int rightDividerWidth, int rightDividerColor) {
        this.layoutHelper.updateRightDivider(rightInsetTop, rightInsetBottom, rightDividerWidth, rightDividerColor);
        this.invalidate();
    }

    /**
     * Border settings are painted in dispatchDraw, so each change invalidates.
     */
    public void setBorderWidth(int width) {
        this.layoutHelper.setBorderWidth(width);
        this.invalidate();
    }

    public void setBorderColor(int color) {
        this.layoutHelper.setBorderColor(color);
        this.invalidate();
    }

    /**
     * Forwarded without an invalidate here.
     */
    public void setOuterNormalColor(int color) {
        this.layoutHelper.setOuterNormalColor(color);
    }

    public void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL) {
        this.layoutHelper.setShowBorderOnlyBeforeL(showBorderOnlyBeforeL);
        this.invalidate();
    }

    /**
     * Always returns true. A relayout and redraw happen only when layoutHelper reports that the
     * limit changed.
     */
    public boolean setWidthLimit(int widthLimit) {
        boolean changed = this.layoutHelper.setWidthLimit(widthLimit);
        if (changed) {
            this.requestLayout();
            this.invalidate();
        }

        return true;
    }

    /**
     * Same pattern for the height limit: the result is true either way.
     */
    public boolean setHeightLimit(int heightLimit) {
        boolean changed = this.layoutHelper.setHeightLimit(heightLimit);
        if (changed) {
            this.requestLayout();
            this.invalidate();
        }

        return true;
    }
}
