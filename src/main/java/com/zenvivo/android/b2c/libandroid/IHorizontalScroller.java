/*
 * Lets a view report whether it can scroll sideways right now.
 */
package com.zenvivo.android.b2c.libandroid;

/**
 * 可横向滚动的View：回答当前能否横向滚动。
 */
public interface IHorizontalScroller {
    boolean canScrollHorizontal();
}
