/*
 * Holds a group's layout and shape settings on top of CellStyle as plain get/set pairs: gaps, item
 * size, an enabled flag, a column count, four corner radii, a border width and a divider width.
 * The int fields start at zero, apart from columnCount. The float fields start as NaN, and NaN
 * never equals itself, so readers must test them with Float.isNaN rather than ==. setRadius and
 * the four corner setters write the same fields, so the order in which they are called decides the
 * result. The setters accept any value, including negatives and NaN.
 */
package com.evtanix.component.container.core;

public class GroupStyle extends CellStyle {

    private int verticalGap = 0;

    private int horizontalGap = 0;

    private int itemWidth = 0;
    private int itemHeight = 0;

    private boolean enabled = true;

    /**
     * Defaults to one, unlike the other int fields, which default to zero; setColumnCount accepts
     * zero or negative values unchanged.
     */
    private int columnCount = 1;

    /**
     * Each corner stays NaN until it is set, so getRadius also returns NaN until setRadius or
     * setRadiusTopLeft has run.
     */
    private float radiusTopLeft = Float.NaN;
    private float radiusTopRight = Float.NaN;
    private float radiusBottomRight = Float.NaN;
    private float radiusBottomLeft = Float.NaN;

    /**
     * Also NaN until set, so code that reads these must tell an unset width from a real width of 0
     * with isNaN.
     */
    private float borderWidth = Float.NaN;
    private float dividerWidth = Float.NaN;

    public int getVerticalGap() {
        return verticalGap;
    }

    public void setVerticalGap(int verticalGap) {
        this.verticalGap = verticalGap;
    }

    public int getHorizontalGap() {
        return horizontalGap;
    }

    public void setHorizontalGap(int horizontalGap) {
        this.horizontalGap = horizontalGap;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public float getRadiusTopLeft() {
        return radiusTopLeft;
    }

    public void setRadiusTopLeft(float radiusTopLeft) {
        this.radiusTopLeft = radiusTopLeft;
    }

    public float getRadiusTopRight() {
        return radiusTopRight;
    }

    public void setRadiusTopRight(float radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
    }

    public float getRadiusBottomRight() {
        return radiusBottomRight;
    }

    public void setRadiusBottomRight(float radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
    }

    public float getRadiusBottomLeft() {
        return radiusBottomLeft;
    }

    public void setRadiusBottomLeft(float radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * The top-left radius; all four corners hold it after setRadius.
     */
    public float getRadius() {
        return radiusTopLeft;
    }

    /**
     * Overwrites all four corners, so a corner set earlier through its own setter is lost; call
     * this first and the per-corner setters after it to keep individual corners.
     */
    public void setRadius(float radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomRight = radius;
        radiusBottomLeft = radius;
    }
}
