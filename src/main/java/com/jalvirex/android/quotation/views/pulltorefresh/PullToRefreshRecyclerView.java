/*
 * Supplies a RecyclerView as the content of PullToRefreshBase and decides edge readiness from the
 * view's own vertical scroll checks, not from scroll offsets.
 */
package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 控件
 *
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context,
            AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // 取消滑边的阴影
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // canScrollVertically(-1) is false only when the list cannot move further up, which
        // includes an empty list.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        final View gridViewChild = mRefreshableView.getChildAt(0);
        // A list with no attached child is never ready for pull-up, even though it cannot scroll
        // either.
        if (null != gridViewChild) {
            return !mRefreshableView.canScrollVertically(1);
        }
        return false;
    }

}
