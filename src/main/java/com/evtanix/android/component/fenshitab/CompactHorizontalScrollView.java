package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal scroll parent of the fenshi TabBar; reports every horizontal scroll change to its
 * listener (FenshiTabBarLayout updates its right arrow from it).
 */
public class CompactHorizontalScrollView extends HorizontalScrollView {

    public OnScrollListener onScrollListener;

    public CompactHorizontalScrollView(Context context) {
        super(context);
    }

    public CompactHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompactHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.scrollChanged(l);
        }
    }

    public interface OnScrollListener {
        void scrollChanged(int scrollX);
    }
}
