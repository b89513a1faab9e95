/*
 * Horizontal scroll view that forwards every scroll offset change to at most one listener, passing
 * itself as the source so one listener can serve several of these views and tell which one moved.
 * The setter replaces any earlier listener. Until a listener is set, or after null is set, the
 * view scrolls like a plain HorizontalScrollView.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Horizontal scroll view that reports its scroll changes to one listener (title and rows scroll together). */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface OnCustomScrollChangeListener {
        void onCustomScrollChange(CustomHorizontalScrollView view, int x, int y, int oldx, int oldy);
    }

    private OnCustomScrollChangeListener mListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The superclass runs first, then the listener gets the new and old offsets in the same
        // order the platform passes them.
        if (mListener != null) mListener.onCustomScrollChange(this, l, t, oldl, oldt);
    }
}
