/*
 * Plugs a scroll-observing NestedScrollView into PullToRefreshBase by overriding its three hooks:
 * one builds the content view, and two report whether that view sits at its top or bottom edge so
 * a pull gesture may begin.
 */
package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jalvirex.android.quotation.views.ObservableNestedScrollView;

/**
 * 可监听滚动事件的NestedScrollView控件
 *
 */
public class PullToRefreshNestedScrollView extends
        PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context) {
        super(context);

    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context,
            AttributeSet attrs) {
        NestedScrollView scrollView;
        scrollView = new ObservableNestedScrollView(context);

        // Turns off the edge glow the scroll view would otherwise draw on over-scroll.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        final View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            // Ready at the bottom once the scroll offset reaches the child's height minus this
            // outer layout's height; e.g. a 2000px child in an 800px layout is ready once scrollY
            // >= 1200.
            return mRefreshableView.getScrollY() >= (scrollViewChild
                    .getHeight() - getHeight());
        }
        // With no child there is nothing to scroll, so pull-up is never ready.
        return false;
    }

}
