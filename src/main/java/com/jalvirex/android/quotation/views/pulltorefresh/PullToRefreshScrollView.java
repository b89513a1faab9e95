/*
 * Fills the pull-to-refresh container with an ObservableScrollView and reads its scroll offset to
 * tell when a pull may start: at offset 0 for a pull down, and at the end of its first child for a
 * pull up.
 */
package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jalvirex.android.quotation.views.ObservableScrollView;

/**
 * Pull-to-refresh around an ObservableScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ObservableScrollView(context);
        // No edge glow is drawn at either end of the scroll range.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View child = mRefreshableView.getChildAt(0);
        // Example: a 2000 px child in an 800 px view is at its end once scrollY reaches 1200. A
        // child shorter than the view gives a negative limit, so a pull up is always ready; with
        // no child it is never ready.
        return child != null && mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
