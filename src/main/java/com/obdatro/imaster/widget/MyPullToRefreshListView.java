/*
 * List view with pull-to-refresh in both directions that drives page-based loading through a
 * LoadData callback. A pull down clears the data and requests the first page; a pull up requests
 * the page after mCurrentPage unless it has reached mTotalPage. The caller answers by passing
 * results to setDataList or addDataList, which hand them to mUpdateListView or to an adapter
 * implementing IUpdateListView, call noData when the adapter is left empty, and end the refresh
 * animation. The caller keeps the page fields current through the setters, since this class resets
 * them only on a pull down.
 */
package com.obdatro.imaster.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.ui.IUpdateListView;
import com.obdatro.imaster.utils.Zlog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * PullToRefreshBase 特性：所有方法必须在ui线程执行
 */
public class MyPullToRefreshListView extends PullToRefreshListView implements PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "MyPullToRefreshListView";
    public static final int DEFAULT_TOTAL_PAGES = 1;
    public static final int DEFAULT_FIRST_PAGE_INDEX = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;
    private static final boolean DEBUG = true;
    private ListAdapter mAdapter;
    private LoadData mLoadData;
    /**
     * Bound to the main looper so refreshComplete can post onRefreshComplete to the UI thread from
     * any thread.
     */
    private Handler mHandler;
    private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
    private int mTotalPage = DEFAULT_TOTAL_PAGES;
    private int mPageSize = DEFAULT_PAGE_SIZE;
    private IUpdateListView mUpdateListView;

    public MyPullToRefreshListView(Context context) {
        super(context);
        init();
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        init();
    }

    public MyPullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        init();
    }


    private void init() {
        mHandler = new Handler(Looper.getMainLooper());
        setOnRefreshListener(this);
        // BOTH enables pull down and pull up, and this view is registered above as the listener
        // for both.
        setMode(Mode.BOTH);
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setLoadData(LoadData loadData) {
        mLoadData = loadData;
        if (loadData != null) {
            // A non-null loader immediately gets a request for mCurrentPage, which is page 1
            // unless setCurrentPage ran earlier.
            mLoadData.loadData(mCurrentPage);
        }
    }

    /**
     * setAdapter and setLoadData must have been called first, since isEmpty reads mAdapter and the
     * empty case calls mLoadData.
     */
    public void setDataList(List list) {
        initDataList(list);
        //没数据时显示空页面
        if (isEmpty()) {
            mLoadData.noData();
        }
        refreshComplete();
    }

    public void setDataList(JSONArray resultData) {
        //Json数据需先转成list
        if (resultData != null && resultData.length() > 0) {
            // optJSONObject yields null for elements that are not JSON objects, so such elements
            // become null entries.
            List list = new ArrayList(resultData.length());
            for (int i = 0; i < resultData.length(); i++) {
                list.add(resultData.optJSONObject(i));
            }
            setDataList(list);
        } else {
            // A null or empty array changes no data; it only reports noData if the adapter is
            // already empty, then ends the refresh.
            if (isEmpty()) {
                mLoadData.noData();
            }
            refreshComplete();
        }

    }

    /**
     * 优先交给mUpdateListView, 否则交给实现了{@link IUpdateListView}接口的adapter
     *
     * @param list 数据list
     */
    private void initDataList(List list) {
        // When neither receiver is set, or the adapter does not implement IUpdateListView, nothing
        // receives the list.
        if (mUpdateListView != null) {
            mUpdateListView.setDataList(list);
        } else {
            if (mAdapter instanceof IUpdateListView) {
                IUpdateListView updateListView = (IUpdateListView) mAdapter;
                updateListView.setDataList(list);
            }
        }
    }

    public void addDataList(List list) {
        // An empty adapter takes the list as a fresh set rather than an append; a null or empty
        // list is ignored when data already exists.
        if (isEmpty()) {
            initDataList(list);
        } else {
            if (list != null && !list.isEmpty()) {
                //调用自定义的添加数据方法
                if (mUpdateListView != null) {
                    mUpdateListView.addDataList(list);
                } else {
                    if (mAdapter instanceof IUpdateListView) {
                        IUpdateListView updateListView = (IUpdateListView) mAdapter;
                        updateListView.addDataList(list);
                    }
                }
            }
        }
        //判断是否显示没有数据页
        if (isEmpty()) {
            mLoadData.noData();
        }
        refreshComplete();
    }


    //ui线程调用接口
    public void refreshComplete() {
        // Posted rather than called directly, so the refresh indicator is finished on the main
        // thread even when results arrive from another thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        });
    }

    /**
     * adapter中是否没有数据
     */
    private boolean isEmpty() {
        return mAdapter.getCount() <= 0;
    }

    /**
     * 下拉刷新，会将所有数据覆盖，所以必须清空列表数据以免覆盖。
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        log("onPullDownToRefresh 清空列表, 重新加载数据.");
        //清空list
        initDataList(null);
        //初始化页码
        mTotalPage = DEFAULT_TOTAL_PAGES;
        // Both page fields return to their defaults, so isLastPage stays true until the caller
        // sets a larger total.
        mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
        mLoadData.loadData(DEFAULT_FIRST_PAGE_INDEX);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (isLastPage()) {
            log("onPullUpToRefresh 已经到达最后一页.");
            // There is nothing more to load, so only the pull-up indicator is finished.
            refreshComplete();
        } else {
            log("onPullUpToRefresh 加载第" + (mCurrentPage + 1) + "页数据.");
            // mCurrentPage is not advanced here; the caller must call setCurrentPage once a page
            // arrives, or the next pull up requests the same page again. E.g. current 2 and total
            // 5 request page 3.
            mLoadData.loadData(mCurrentPage + 1);
        }
    }

    private static void log(String msg) {
        if (DEBUG)
            Zlog.dt(TAG, msg);
    }


    private static void loge(String msg) {
        Zlog.et(TAG, msg);
    }

    /**
     * 到达最后一页
     */
    private boolean isLastPage() {
        // E.g. current 3 and total 3 is the last page; with the defaults, 1 and 1, a pull up loads
        // nothing.
        return mCurrentPage >= mTotalPage;

    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public void setCurrentPage(int currentPage) {
        // Values below 1 are raised to the first page index, since page numbers start at 1.
        if (currentPage < DEFAULT_FIRST_PAGE_INDEX) {
            currentPage = DEFAULT_FIRST_PAGE_INDEX;
        }
        mCurrentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        // Small sizes are raised to the default, e.g. 5 becomes 10; this class only stores
        // mPageSize and returns it from getPageSize.
        if (pageSize < DEFAULT_PAGE_SIZE) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        mPageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        // A total below 1 becomes 1, so isLastPage holds once the current page is at least 1.
        if (totalPage < DEFAULT_TOTAL_PAGES) {
            totalPage = DEFAULT_TOTAL_PAGES;
        }
        mTotalPage = totalPage;
    }

    public void setUpdateListView(IUpdateListView updateListView) {
        // When set, it takes priority over the adapter as the receiver of set and add calls.
        mUpdateListView = updateListView;
    }

    /**
     * 触发数据请求的方法由外部触发, 本方法只触发回调
     */
    public interface LoadData {
        /**
         * @param currentPage 请求的页码
         */
        void loadData(int currentPage);

        /**
         * 无数据时回调方法, 一般用于显示无数据占位等
         */
        void noData();
    }
}
