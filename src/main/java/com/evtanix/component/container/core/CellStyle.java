/*
 * Holds display settings for a Cell: four int edge values that start at 0, and two background
 * fields.
 */
package com.evtanix.component.container.core;

import androidx.annotation.Nullable;

public class CellStyle {

    /**
     * Unset edges read as 0.
     */
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;

    /**
     * Both background fields start as null, which the getters return when nothing was set; Integer
     * rather than int lets null stand apart from 0.
     */
    private Integer backgroundColor = null;

    private Integer backgroundColorRes = null;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Nullable
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Nullable
    public Integer getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public void setBackgroundColorRes(@Nullable Integer backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

}
