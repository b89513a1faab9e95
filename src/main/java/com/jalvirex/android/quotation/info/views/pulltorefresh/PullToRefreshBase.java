package com.jalvirex.android.quotation.info.views.pulltorefresh;

import android.view.View;

/**
 * What the info pages see of a pull-to-refresh container: the inner view, the refresh state and
 * the listener that is told about pull down / pull up.
 */
public interface PullToRefreshBase<T extends View> {

    /** Receives the pull gestures of an info list. */
    interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    T getRefreshableView();

    void setOnRefreshListener(OnRefreshListener<T> listener);

    void setPullLoadEnabled(boolean enabled);

    void onPullDownRefreshComplete();

    void onPullUpRefreshComplete();

    void setLastUpdatedLabel(CharSequence label);
}
