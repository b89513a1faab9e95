package com.zenvivo.android.b2c.libandroid.Other.Utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 计算目标View在父布局坐标系中的位置。
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The child's bounds in the parent's coordinates, from both views' window positions. */
    public static Rect getRectInParent(ViewGroup parent, View child) {
        int[] p = new int[2];
        int[] c = new int[2];
        parent.getLocationInWindow(p);
        child.getLocationInWindow(c);
        int left = c[0] - p[0];
        int top = c[1] - p[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }

    /** Like getRectInParent, but walks the view tree when the child is a descendant of the parent. */
    public static Rect getViewRectInParent(ViewGroup parent, View child) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        View v = child;
        while (v.getParent() instanceof View && v.getParent() != parent) {
            v = (View) v.getParent();
        }
        if (v.getParent() == parent) {
            parent.offsetDescendantRectToMyCoords(child, rect);
            return rect;
        }
        return getRectInParent(parent, child);
    }
}
