// Stand-in for XRecyclerView (JCenter, not served by any registry): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its LoadingListener for more rows when scrolled to the end (until
 * setNoMore(true)) and for a refresh through refresh(); the caller reports the end of each load.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private LoadingMoreFooter footView;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean noMore;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private int limitNumberToCallLoadMore = 1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The footer is created but never added to the list, since the adapter is not wrapped;
        // XRecyclerView shows it below the rows.
        footView = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    /**
     * The style is ignored here; XRecyclerView applies it to the progress indicator of its refresh
     * header.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The style is ignored here; XRecyclerView applies it to the progress indicator of its
     * loading-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * The image is ignored here; XRecyclerView sets it as the arrow of its pull-down header.
     */
    public void setArrowImageView(int resId) {
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Starts a refresh as a pull-down would. */
    public void refresh() {
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            noMore = false;
            footView.setState(LoadingMoreFooter.STATE_COMPLETE);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || noMore) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int count = getAdapter().getItemCount();
        if (count > 0 && last >= count - limitNumberToCallLoadMore) {
            loadingMore = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }
}
