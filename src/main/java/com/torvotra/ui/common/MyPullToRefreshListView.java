/*
 * Wraps a pull-to-refresh list with page-based loading. The view registers itself as its own
 * refresh listener: a pull down clears the list and asks the LoadData callback for page 1, and a
 * pull up asks for the next page until the current page reaches the total. The caller loads the
 * data and hands it back through setDataList or addDataList. Those route it to an IUpdateListView,
 * report an empty list through noData and end the refresh on the main thread.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obdatro.imaster.ui.IUpdateListView;
import com.obdatro.imaster.utils.Zlog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyPullToRefreshListView extends PullToRefreshListView implements PullToRefreshBase.OnRefreshListener2 {
    public static final int DEFAULT_FIRST_PAGE_INDEX = 1;
    public static final int DEFAULT_TOTAL_PAGES = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private LoadData mLoadData;         // 加载数据接口
    /**
     * Pages are 1-based. Only the setters and a pull down change this value, so the caller must
     * report each loaded page through setCurrentPage, or every pull up requests the same next
     * page.
     */
    private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
    private int mTotalPage = DEFAULT_TOTAL_PAGES;
    private int mPageSize = DEFAULT_PAGE_SIZE;

    /**
     * Bound to the main looper so refreshComplete can be called from any thread.
     */
    private Handler mHandler;

    private IUpdateListView mUpdateListView;
    private ListAdapter mAdapter;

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

    public MyPullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mHandler = new Handler(Looper.getMainLooper());
        // Registering itself routes both pull directions to onPullDownToRefresh and
        // onPullUpToRefresh below.
        setOnRefreshListener(this);
        setMode(Mode.BOTH);  // 默认可上拉下拉加载
    }

    /**
     * 设置适配器, ListView本身的方法
     *
     * @param adapter 适配器
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // isEmpty reads the count from this field without a null check, so setAdapter must run
        // before any data or refresh call. initDataList also checks whether the adapter itself
        // implements IUpdateListView.
        mAdapter = adapter;
    }

    /**
     * 设置加载数据的接口对象, 加载数据接口对象由外部提供
     *
     * @param loadData
     */
    public void setLoadData(LoadData loadData) {
        this.mLoadData = loadData;
        if (this.mLoadData != null) {
            // Setting the callback starts an immediate load of the current page, which is page 1
            // unless setCurrentPage ran earlier.
            loadData.loadData(mCurrentPage);
        }
    }

    /**
     * 设置更新数据的接口对象
     * @param updateListView
     */
    public void setUpdateListView(IUpdateListView updateListView) {
        mUpdateListView = updateListView;
    }

    /**
     * 加载成功后刷新列表, 数据由外部加载后传进来
     *
     * @param dataList 数据列表
     */
    public void setDataList(List dataList) {
        // Replaces the contents. noData is then called on mLoadData, so the callback must already
        // be set when the result is empty.
        initDataList(dataList);

        // 如果更新数据后仍然为空, 则显示空布局
        if (isEmpty()) {
            mLoadData.noData();
        }

        // 刷新完成
        refreshComplete();
    }

    /**
     * 加载成功后刷新列表, 数据由外部加载后传进来
     * @param jarr json 数组对象
     */
    public void setDataList(JSONArray jarr) {
        // A null or empty array replaces nothing, but noData still fires if the list is empty and
        // refreshComplete is still posted.
        if (jarr != null && jarr.length() > 0) {
            List list = new ArrayList(jarr.length());
            for (int i = 0; i < jarr.length(); i++) {
                // optJSONObject gives null for an entry that is not a JSON object, so such entries
                // become null items.
                list.add(jarr.optJSONObject(i));
            }
            setDataList(list);  // 设置数据列表
        } else {
            if (isEmpty()) {
                mLoadData.noData();
            }
            refreshComplete();
        }
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    private void initDataList(List dataList) {

        //1. 判断是否设置了直接的更新服务类对象
        if (mUpdateListView != null) {
            // A separately set updater wins over the adapter. If neither is present, nothing is
            // updated.
            mUpdateListView.setDataList(dataList);
        }
        //2, 判断是否继承了更新服务接口类
        else if (mAdapter instanceof IUpdateListView) {
            ((IUpdateListView) mAdapter).setDataList(dataList);
        }
    }

    /**
     * 加载成功后添加数据到列表中, 数据由外部加载后传进来
     *
     * @param dataList 数据列表
     */
    public void addDataList(List dataList) {
        // An empty list is filled by replacing its contents even when this is called as an append.
        // Otherwise only a non-empty batch is appended.
        if (isEmpty()) {
            initDataList(dataList);    //如果是空的, 初始化数据
        } else if (dataList != null && !dataList.isEmpty()) {
            //判断是否设置了直接的更新服务类对象
            if (mUpdateListView != null) {
                mUpdateListView.addDataList(dataList);
            }
            //判断是否继承了更新服务接口类
            else if (mAdapter instanceof IUpdateListView) {
                ((IUpdateListView) mAdapter).addDataList(dataList);
            }
        }

        //如果更新数据后仍然为空, 则显示空布局
        if (isEmpty()) {
            mLoadData.noData();
        }

        //刷新完成
        refreshComplete();
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Posting defers onRefreshComplete to the main thread, so the header or footer resets on a
        // later pass of the message loop.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MyPullToRefreshListView.this.onRefreshComplete();
            }
        });
    }

    /**
     * 判断列表是否为空
     * @return
     */
    private boolean isEmpty() {
        return (mAdapter.getCount() <= 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //当下拉刷新时, 状态恢复初始状态
        log("onPullDownToRefresh 清空列表, 重新加载数据.");
        // Passing null asks the updater to replace its data with null, which clears the list
        // before page 1 is requested again.
        initDataList(null);
        this.mTotalPage = DEFAULT_TOTAL_PAGES;
        this.mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
        this.mLoadData.loadData(DEFAULT_FIRST_PAGE_INDEX);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //判断是否已经到达最后一页了
        if (isLastPage()) {
            log("onPullUpToRefresh 已经到达最后一页.");
            this.refreshComplete();
        }
        //不是最后一页, 继续加载数据
        else {
            // Example: with current page 2 and total 3, page 3 is requested. With 3 and 3,
            // isLastPage is true and the footer is only dismissed.
            log("onPullUpToRefresh 加载第" + (mCurrentPage + 1) + "页数据.");
            this.mLoadData.loadData(mCurrentPage + 1);
        }
    }

    /**
     * 判断是否是最后一页
     * @return true - 是最后一页
     */
    private boolean isLastPage() {
        return mCurrentPage >= mTotalPage;
    }

    /**
     * 设置当前页数
     * @param currentPage 当前页数
     */
    public void setCurrentPage(int currentPage) {
        // Values below 1 clamp to 1, e.g. 0 becomes 1.
        this.mCurrentPage = (currentPage < DEFAULT_FIRST_PAGE_INDEX) ? DEFAULT_FIRST_PAGE_INDEX : currentPage;
    }

    /**
     * 设置总页数
     * @param totalPage 总页数
     */
    public void setTotalPage(int totalPage) {
        // Same clamp: a total of 0 or less becomes 1.
        this.mTotalPage = (totalPage < DEFAULT_TOTAL_PAGES) ? DEFAULT_TOTAL_PAGES : totalPage;
    }

    /**
     * 设置每页数据条数
     * @param pageSize 每页数据条数
     */
    public void setPageSize(int pageSize) {
        // Sizes under the default clamp up to it: 5 becomes 10, while 20 stays 20.
        this.mPageSize = (pageSize < DEFAULT_PAGE_SIZE) ? DEFAULT_PAGE_SIZE : pageSize;
    }

    /**
     * 获得当前页数
     * @return 当前页数
     */
    public int getCurrentPage() {
        return this.mCurrentPage;
    }

    /**
     * 获取总页数
     * @return 总页数
     */
    public int getTotalPage() {
        return this.mTotalPage;
    }

    /**
     * 获取每页的数量
     * @return 每页的数量
     */
    public int getPageSize() {
        return this.mPageSize;
    }

    /**
     * loadData must deliver the requested page back through setDataList or addDataList, since
     * those are what end the refresh.
     */
    public interface LoadData {
        /**
         * 当列表刷新的时候加载数据
         *
         * @param pageIndex 页号
         */
        void loadData(int pageIndex);

        /**
         * 当列表没有数据时
         */
        void noData();
    }


    /**
     * When false, log and loge skip Zlog entirely.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "MyPullToRefreshListView";


    private static void log(String msg) {
        if (DEBUG) {
            Zlog.dt(TAG, msg);
        }
    }

    private static void loge(String msg) {
        if (DEBUG) {
            Zlog.et(TAG, msg);
        }
    }
}
