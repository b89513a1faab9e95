/*
 * Fills the pull-to-refresh container with a ListView and reads the list's rows to decide when a
 * pull may start. This class is the list's scroll listener: it starts a load when scrolling comes
 * to rest at the last row, then passes each report on to the listener given to
 * setOnScrollListener. setHasNoMoreData shows an end-of-data footer and blocks both gesture and
 * scroll loads until it is set back to false.
 */
package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView; with pull-load enabled, reaching the last row while
 * scrolling also asks for more, until setHasNoMoreData(true).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mScrollListener;
    private TextView mFooter;
    private boolean mHasNoMoreData = false;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Setting another scroll listener on the list itself would replace this one and stop loads
        // on scroll; outside listeners go through this class's setOnScrollListener instead.
        listView.setOnScrollListener(this);
        return listView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setHasNoMoreData(boolean hasNoMoreData) {
        mHasNoMoreData = hasNoMoreData;
        if (hasNoMoreData) {
            // The footer is built once and reused across calls.
            if (mFooter == null) {
                mFooter = new TextView(getContext());
                mFooter.setText("没有更多数据了");
                mFooter.setPadding(0, 20, 0, 20);
                mFooter.setGravity(android.view.Gravity.CENTER);
            }
            // The footer is added only while the list has no footer at all, so repeated calls do
            // not add it twice; it is added as not selectable, so taps on it do nothing.
            if (mRefreshableView.getFooterViewsCount() == 0) {
                mRefreshableView.addFooterView(mFooter, null, false);
            }
        } else if (mFooter != null) {
            mRefreshableView.removeFooterView(mFooter);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as being at its top.
        if (mRefreshableView.getChildCount() == 0) {
            return true;
        }
        // At the top means the first row is showing and its top has not scrolled above the list's
        // top padding.
        return mRefreshableView.getFirstVisiblePosition() == 0
                && mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Once no more data is set, neither a pull up nor a scroll to the end starts a load.
        if (mHasNoMoreData) {
            return false;
        }
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return false;
        }
        int last = mRefreshableView.getLastVisiblePosition();
        // Rows remain below the last visible one, so the end has not been reached.
        if (last < adapter.getCount() - 1) {
            return false;
        }
        View lastChild = mRefreshableView.getChildAt(last - mRefreshableView.getFirstVisiblePosition());
        return lastChild != null && lastChild.getBottom() <= mRefreshableView.getBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when the list has come to rest at its end, so one fling triggers at
        // most one load; isPullLoading keeps it from repeating until onPullUpRefreshComplete.
        if (isPullLoadEnabled() && !mHasNoMoreData && !isPullLoading()
                && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
            onPullUpFromScroll();
        }
        // The outside listener is called after the load check, whether or not a load started.
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void onPullUpFromScroll() {
        // Same path as a pull up gesture.
        startPullUpLoad();
    }
}
