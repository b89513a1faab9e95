/*
 * RecyclerView that asks a listener for the next page when the user stops scrolling at the last
 * item, plus an adapter base that can show a loading footer after its items. setLoadMoreListener
 * attaches a scroll listener: onScrolled records the last visible position, and
 * onScrollStateChanged, on reaching idle, compares that position with the item count, sets
 * isLoadingMore, adds the adapter's footer and calls loadMore. The flag blocks further triggers
 * until completeLoadMore clears it, and the footer stays until the adapter's removeFooter is
 * called.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.common.R;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreRecyclerView extends RecyclerView {
    // 内容是否可以加载更多
    private boolean isLoadMoreEnable = true;
    /**
     * True from a trigger until completeLoadMore; while true, reaching the end again does not call
     * loadMore.
     */
    private boolean isLoadingMore;

    /**
     * The layout manager must already be a LinearLayoutManager when this is called, since init
     * reads it only here; otherwise no scroll listener is added and loadMore never fires. Each
     * call adds one more scroll listener.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        //add OnScrollListener when register LoadMoreListener
        init();
        this.mLoadMoreListener = loadMoreListener;
    }

    private LoadMoreListener mLoadMoreListener;

    private LinearLayoutManager mLayoutManager;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        initView();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With no item animator, footer inserts and removals show without animation.
        setItemAnimator(null);
    }

    private void init() {
        if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
            mLayoutManager = (LinearLayoutManager) getLayoutManager();
        }
        if (mLayoutManager != null) {
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (isLoadMoreEnable) {
                        if (newState == SCROLL_STATE_IDLE) {
                            int visibleItemCount = mLayoutManager.getChildCount();
                            int totalItemCount = mLayoutManager.getItemCount();
                            //达到末尾且不在加载中且不包含footer
                            if (!isLoadingMore && visibleItemCount < totalItemCount) {
                                if (lastVisibleItemPosition == totalItemCount - 1) {
                                    isLoadingMore = true;
                                    // The footer is added only for LoadMoreAdapter adapters;
                                    // loadMore is called either way.
                                    if (getAdapter() != null && getAdapter() instanceof LoadMoreAdapter) {
                                        Log.i(getClass().getName(), "加载更多:" );
                                        ((LoadMoreAdapter) getAdapter()).addFooter();
                                    }
                                    if (mLoadMoreListener != null) {
                                        mLoadMoreListener.loadMore();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (isLoadMoreEnable) {
                        // Cached because onScrollStateChanged reads it on idle; while load-more is
                        // disabled it keeps its last value.
                        lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    }
                }
            });

        }
    }

    private int lastVisibleItemPosition;

    /**
     * Only clears the flag so the next idle stop at the end can trigger again; it does not remove
     * the footer.
     */
    public void completeLoadMore() {
        isLoadingMore = false;
    }

    public boolean isLoadMoreEnable() {
        return isLoadMoreEnable;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        isLoadMoreEnable = loadMoreEnable;
    }

    public interface LoadMoreListener {
        void loadMore();
    }

    static class FootViewHolder extends RecyclerView.ViewHolder{

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 支持底部加载更多footer的adapter
     */
    public static class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
        //存储对象的集合
        protected List<T> mList = new ArrayList<>();
        /**
         * View types from getItemViewType; onCreateViewHolder inflates only the footer type and
         * returns null for any other type.
         */
        protected static final int VIEWTYPE_LIST_ITEM = 0;
        protected static final int VIEWTYPE_LIST_FOOTER = 1;
        //footer的位置, -1代表不存在
        private int footerPos = -1;


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEWTYPE_LIST_FOOTER:
                    // attachToRoot is false because RecyclerView attaches item views itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loadmore_footer, parent, false);
                    return new FootViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }


        /**
         * 加上footer的个数
         *
         */
        @Override
        public int getItemCount() {
            // Example: 10 items with a footer give 11, the footer taking position 10.
            return mList.size() + getFooterCount();
        }


        /**
         * 有footer时, 加一个footer的数量
         */

        public void addFooter() {
            // The footer sits right after the current items, so its position is the list size at
            // call time; e.g. 10 items put it at position 10.
            footerPos = mList.size();
            Log.i(getClass().getName(), "OrderFragment addFooter() pos : " + footerPos );
            notifyItemInserted(footerPos);
        }


        public void removeFooter() {
            if (footerPos >= 0) {
                Log.i(getClass().getName(), "OrderFragment removeFooter() pos : " + footerPos );
                // Only the notification and footerPos change; mList is untouched, and nothing
                // happens when no footer is present.
                notifyItemRemoved(footerPos);
                footerPos = -1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer type is reported only at position mList.size() and only while footerPos
            // is above zero, as needFooter checks.
            if (needFooter() && position == mList.size()) {
                return VIEWTYPE_LIST_FOOTER;
            }
            return VIEWTYPE_LIST_ITEM;
        }

        /**
         * footer个数, 有footer返1, 无footer返0
         */
        private int getFooterCount() {
            return footerPos >= 0 ? 1 : 0;
        }

        private boolean needFooter() {
            return footerPos > 0;
        }

        public  void setDataList(List<T> list) {
            // Replaces the list reference, calls no notify method and leaves footerPos unchanged.
            mList = list;
        }


    }
}
