package com.evtanix.lib.hxui.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View utilities used by the HXUI widgets.
 */
public final class HXUIViewHelper {

    private HXUIViewHelper() {
    }

    /** Sets the background while keeping the view's own padding (a drawable's padding would replace it). */
    public static void setBackground(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

    /** Lets touches up to expandPx around the view reach it, through a TouchDelegate on its parent. */
    public static void expandTouchArea(final View view, final int expandPx) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= expandPx;
                rect.top -= expandPx;
                rect.right += expandPx;
                rect.bottom += expandPx;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
