/*
 * A NestedScrollView that forwards each scroll position change to an optional ScrollViewListener
 * once the base class has handled it. The other overrides only pass through to the base class.
 */
package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 此类用于监听NestedScrollView 并处理相关事件
 */
public class ObservableNestedScrollView extends NestedScrollView {

    public interface ScrollViewListener {

        void onScrollChanged(ObservableNestedScrollView scrollView,
                             int x, int y, int oldx, int oldy);

    }

    /**
     * Public and also settable through setmScrollViewListener; while it is null, scroll changes
     * are not reported.
     */
    public ScrollViewListener mScrollViewListener = null;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener gets the new x and y, then the old x and y, in pixels; it is called after
        // super, so the view's scroll state is already updated.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public ScrollViewListener getmScrollViewListener() {
        return mScrollViewListener;
    }

    public void setmScrollViewListener(ScrollViewListener mScrollViewListener) {
        this.mScrollViewListener = mScrollViewListener;
    }
}
