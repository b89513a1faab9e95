/*
 * Shows a quotation table with a fixed left column and sortable data columns, fed by a list
 * service that is built by reflection from the fragment arguments. After the header and adapter
 * are set up, one request fetches the first 100 rows and a second fetches up to 8000 rows at once;
 * any reply of more than 100 rows replaces the whole list. Later loads fetch 50-row pages around
 * the visible page and collect them in cacheList. A batch is published only when its AtomicInteger
 * latch counts down to zero, after it is sorted on the client. Rows outside the loaded range are
 * drawn as placeholders, and refreshes come from a timer that is registered while the fragment is
 * resumed.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.imaster.quotation.holders.InvitationDetailContentHolder;
import com.obdatro.imaster.quotation.holders.MultiTypeContentViewHolder;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.utils.STStockFlagUtil;
import com.obdatro.imaster.quotation.utils.TMDataFactory;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.services.BasicListService;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.services.TimerService;
import com.jalvirex.aqf.services.XSBListServiceImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements IRefresh so the timer can reload the visible pages, and IStartTimer so the alarm
 * manager can hand the task back to TimerService later.
 */
public class MultiTypeListFragment extends Fragment implements IRefresh, QuotationAlarmManager.IStartTimer {

    /**
     * Row count that loadAllData asks for; loadData treats a request of exactly this size as the
     * full load and takes endPage from its reply.
     */
    private static final int MAX_PAGE_SIZE = 8000;
    /**
     * Prefix of the preferences key under which lastTime is stored for each service type.
     */
    private final String simpleType = "MultiTypeListFragment";

    //分页加载，每一页有50条数据
    private static final int PAGE_SIZE = 50;

    private Class<BasicQuntationService> mClz = null;

    private int mType;
    private String stkCode;
    private String stkMarket;
    private List<MultiTypeBean> mSubtitle;
    private IDataFactory mDataFactory = null;
    private int mSortBy;

    private int mOrder;

    /**
     * 1-based page of PAGE_SIZE rows. It is set from the visible position when scrolling stops and
     * reset to 1 when the sort changes.
     */
    private int mCurrentPage = 1;

    /**
     * A positive value overrides every size from getPageSize; at -1 the 100 and 50 row sizes
     * apply.
     */
    private int mPageSize = -1;

    /**
     * canRefresh checks this so a timer refresh is skipped while it is set; each callback clears
     * it.
     */
    private volatile boolean isGetData = false;
    private long lastTime;
    /**
     * Column ids in header order, filled by setData and sent with every request and to every row
     * holder.
     */
    private int[] ids;
    private String key;
    private boolean enableSort = true;

    private BasicListService mService;
    private ScrollerTableLayout scrollerTableLayout;
    /**
     * Rows shown by the adapter; the list is changed in place and the adapter is notified
     * afterwards.
     */
    private ArrayList<MultiTypeListBean> mList = new ArrayList<>();
    /**
     * Rows of the current batch, deduplicated as they arrive and published when the batch latch
     * reaches zero.
     */
    private ArrayList<MultiTypeListBean> cacheList = new ArrayList<>();
    private MultiTypeAdapter adapter;

    /**
     * Counts the outstanding requests of the current batch. Each batch gets a new object, so a
     * callback that captured an older one can be recognised and dropped.
     */
    private volatile AtomicInteger latch;

    /**
     * Inclusive adapter positions that MyViewHolder binds with real data; 0..99 matches the first
     * 100-row load.
     */
    private int startPos = 0;
    private int endPos = 99;
    private int mSortByPosition;
    /**
     * Last 50-row page, taken from the full load. It stays 0 until that reply arrives, so
     * isEndPage is false until then.
     */
    private int endPage;
    /**
     * While set, the next page-1 size lookup returns 100 and calRangePos uses 0..99; isInitLoad
     * clears it on the first size lookup.
     */
    private boolean firstTime = true;

    public MultiTypeListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept, so a recreated view reuses the table and its data
        // without loading again.
        if (scrollerTableLayout == null) {
            scrollerTableLayout = (ScrollerTableLayout) inflater.inflate(R.layout.fragment_multi_type_list_layout, null);
            // initData must run after inflation because it builds the service with the table's
            // context. initViews creates the adapter that setData and the loads use, and setData
            // fills ids before any request sends them.
            initData();
            initViews();
            setData();
            // Two requests start together: page 1 with 100 rows, then the full load, which
            // replaces mList when it returns more than 100 rows.
            initLoadData();
            loadAllData();
        }
        return scrollerTableLayout;
    }

    private void initLoadData() {
        // Starts a new one-request batch at page 1. calRangePos runs before loadData so the range
        // still reflects firstTime before getPageSize clears it.
        cacheList.clear();
        mCurrentPage = 1;
        calRangePos();
        //等待所有请求的分页都返回后再统一更新列表
        latch = new AtomicInteger(1);
        loadData(1);
    }

    /**
     * Builds the header: a fixed left title plus one clickable cell for each data column in
     * mSubtitle.
     */
    private void setData() {
        final TextView textView = new TextView(getContext());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dp8 = (int) (8 * dm.density);
        textView.setWidth(CalculateUtils.getMultiTitleWidth(scrollerTableLayout.getContext()));
        textView.setText(getResources().getString(R.string.title_q));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        textView.setPadding((int) (12 * dm.density), dp8, 0, dp8);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_999999));//title颜色
        scrollerTableLayout.setLeftTitle(textView);

        scrollerTableLayout.setDividerView(com.obdatro.basics.uikit.R.color.color_e8e8e8, CalculateUtils.dp(textView.getContext(), 0.5f));
        scrollerTableLayout.setRefreshEnabled(false);

        // The cells are kept in an array so that a click can reset the previously sorted column by
        // its index.
        LinearLayout[] linearLayouts = new LinearLayout[mSubtitle.size()];
        ids = new int[mSubtitle.size()];
        for (int i = 0; i < mSubtitle.size(); i++) {
            linearLayouts[i] = (LinearLayout) LayoutInflater.from(scrollerTableLayout.getContext()).inflate(R.layout.item_multi_type_content_title_layout, null);
            linearLayouts[i].setLayoutParams(new LinearLayout.LayoutParams(CalculateUtils.getMultiContentAloneWidth(scrollerTableLayout.getContext(), 3), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView tvContentTitle = linearLayouts[i].findViewById(R.id.tvContentTitle);
            ImageView ivSort = linearLayouts[i].findViewById(R.id.ivContentSort);
            tvContentTitle.setText(mSubtitle.get(i).getName());
            tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvContentTitle.setPadding(0, dp8, 0, dp8);
            linearLayouts[i].setPadding(0, 0, CalculateUtils.dp(tvContentTitle.getContext(), 12), 0);
            tvContentTitle.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_999999));//table title颜色
            final int id = mSubtitle.get(i).getId();
            ids[i] = id;
            if (enableSort) {
                final int position = i;
                linearLayouts[i].setOnClickListener(v -> upData(tvContentTitle, ivSort, id, position, linearLayouts));
                // Highlights the column whose id matches the initial sort id; if no column
                // matches, mSortByPosition stays 0.
                if (mSortBy == id) {
                    mSortByPosition = i;
                    upIvAndTv(ivSort, tvContentTitle);
                } else {
                    upIvAndTvNo(ivSort, tvContentTitle);
                }
            } else {
                ivSort.setVisibility(View.GONE);
            }
        }
        scrollerTableLayout.setRightTitle(linearLayouts);
        scrollerTableLayout.setLastRefreshTime(lastTime);
    }

    /**
     * Clicking the same column flips the order between 0 (down arrow) and 1 (up arrow); a new
     * column starts at 0 and the old column's header is reset. Then firstTime is set so the reload
     * asks for 100 rows, the table is blanked and scrolled to the top, and a new page-1 batch
     * replaces any batch still in flight.
     */
    private void upData(TextView tvContentTitle, ImageView ivSort, int id, int position, LinearLayout[] linearLayouts) {
        if (mSortBy == id) {
            mCurrentPage = 1;
            //切换排序
            mOrder = (mOrder == 0) ? 1 : 0;
        } else {
            mOrder = 0;
            mCurrentPage = 1;
            ImageView ivCancel = linearLayouts[mSortByPosition].findViewById(R.id.ivContentSort);
            TextView tvCancel = linearLayouts[mSortByPosition].findViewById(R.id.tvContentTitle);
            upIvAndTvNo(ivCancel, tvCancel);
            mSortByPosition = position;
            mSortBy = id;
        }
        upIvAndTv(ivSort, tvContentTitle);
        firstTime = true;
        showNothing();
        scrollToTop();
        initLoadData();
    }

    private void showNothing() {
        // An empty range, with the start above the end, makes MyViewHolder draw every row bound
        // while it holds as placeholders.
        startPos = Integer.MAX_VALUE;
        endPos = Integer.MIN_VALUE;
        adapter.notifyDataSetChanged();
    }

    private void scrollToTop() {
        scrollerTableLayout.getRecyclerView().scrollToPosition(0);
    }

    private void getDataList(int page) {
        isGetData = true;
        if (page == 1) {
            lastTime = System.currentTimeMillis();
            if (scrollerTableLayout != null)
                scrollerTableLayout.setLastRefreshTime(lastTime);
        }

        loadData(page);
    }

    /**
     * Marks the active sort column with a down arrow for order 0 or an up arrow for order 1, and
     * red title text.
     */
    private void upIvAndTv(ImageView ivSort, TextView tvContentTitle) {
        ivSort.setImageResource((mOrder == 0) ? R.drawable.market_sort_down_icon : R.drawable.market_sort_up_icon);
        tvContentTitle.setTextColor(ContextCompat.getColor(scrollerTableLayout.getContext(), R.color.color_eb4a38));
    }

    /**
     * Returns a column header to the neutral sort icon and gray text.
     */
    private void upIvAndTvNo(ImageView ivSort, TextView tvContentTitle) {
        ivSort.setImageResource(R.drawable.market_sort_un_icon);
        tvContentTitle.setTextColor(ContextCompat.getColor(scrollerTableLayout.getContext(), R.color.color_999999));
    }

    private void loadData(int page) {
        // The size comes from getPageSize, which may clear firstTime as a side effect.
        loadData(page, getPageSize(page));
    }

    private void loadData(int page, int rowOfPage) {
        // Pages are 1-based, so a request for the page before page 1 is dropped here.
        if (page < 1) {
            return;
        }

        BasicServiceParameter parameter = new BasicServiceParameter();
        parameter.setSortBy(mSortBy);
        parameter.setOrder(mOrder);
        parameter.setCurPage(page);
        parameter.setRowOfPage(rowOfPage);
        parameter.setServiceType(mType);
        parameter.setIds(ids);
        parameter.setStkCode(stkCode);
        parameter.setStkMarket(stkMarket);
        //该类型使用ST股列表作为查询代码
        if ((mService instanceof HSListServiceImpl) && mType ==50) {
            String stStockList = STStockFlagUtil.getInstance().getSTStockList();
            if (!TextUtils.isEmpty(stStockList)) {
                parameter.setStkCode(stStockList);
            }
        }

        // Captured so that this request's callback can tell whether its batch has since been
        // replaced.
        final AtomicInteger requestLatch = latch;
        if (mService != null) {
            mService.getDataList(parameter, new ICallBack() {
                @Override
                public void successCallBack(Object arg) {
                    // Refresh state and the timestamp are updated for every reply, including
                    // replies from replaced batches.
                    scrollerTableLayout.setRefreshing(false);
                    isGetData = false;
                    lastTime = System.currentTimeMillis();
                    scrollerTableLayout.setLastRefreshTime(lastTime);
                    ArrayList<MultiTypeListBean> list = (ArrayList<MultiTypeListBean>) arg;
                    // Only the full load asked for in loadAllData is expected to return more than
                    // 100 rows. Such a response replaces mList. Every full load sets endPage; one
                    // of 100 rows or fewer also takes the paged path below and counts against the
                    // latch like a page would.
                    if (rowOfPage == MAX_PAGE_SIZE) calEndPage(list);
                    if (list.size() > 100) {
                        mList.clear();
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Drops replies from a replaced batch, so they neither fill the new cache
                        // nor count down its latch.
                        if (latch == null || latch != requestLatch) return;
                        addDataToCache(list);
                        // Only the batch's last reply sorts and publishes. The copy leaves
                        // cacheList free for the next batch to clear.
                        if (latch.decrementAndGet() == 0) {
                            sortByPositionList();
                            upServiceData(new ArrayList<>(cacheList));
                        }
                    }
                }

                private void addDataToCache(ArrayList<MultiTypeListBean> list) {
                    for (MultiTypeListBean bean : list) {
                        // contains uses the bean's equals, so a row returned by two overlapping
                        // requests is kept once.
                        if (!cacheList.contains(bean))
                            cacheList.add(bean);
                    }
                }

                @Override
                public void failCallBack(String id, String msg) {
                    // A failed request does not count down the latch, so its batch stays
                    // unpublished until a later batch installs a new latch.
                    scrollerTableLayout.setRefreshing(false);
                    isGetData = false;
                }
            });
        }
    }

    private void calEndPage(ArrayList<MultiTypeListBean> list) {
        // Rounds up to whole pages: 230 rows give (229 / 50) + 1 = 5. An empty reply gives (-1 /
        // 50) + 1 = 1, because Java integer division truncates toward zero.
        endPage = (list.size() - 1) / PAGE_SIZE + 1;
    }

    private void loadAllData() {
        loadData(1, MAX_PAGE_SIZE);
    }

    private int getPageSize(int page) {
        // On the first load, page 1 gets 100 rows so that pages 1 and 2 arrive together and match
        // the 0..99 range; every other request gets 50.
        int pageSize = 50;
        if (isInitLoad(page)) {
            pageSize = 100;
        }
        if (mPageSize > 0) {
            pageSize = mPageSize;
        }
        return pageSize;
    }

    private void upServiceData(ArrayList<MultiTypeListBean> list) {
        // An empty batch shows the empty view and leaves mList untouched.
        if (list.size() == 0 && scrollerTableLayout != null) {
            scrollerTableLayout.setEmptyView(View.VISIBLE);
        }
        if (ObjectUtils.isNotEmpty(list)) {
            setNewData(list);
        }
    }

    private void setNewData(ArrayList<MultiTypeListBean> list) {
        // First data: the rows are appended and only the inserted range is notified.
        if (ObjectUtils.isEmpty(mList) && mList != null) {
            mList.addAll(list);
            adapter.notifyItemRangeInserted(0, list.size());
        } else {
            int addSize = list.size();
            int startIndex = 0;
            if (isEndPage()) {
                // On the last page the batch covers the tail, so it overwrites the last addSize
                // rows. For example, 230 rows and a batch of 80 (pages 4 and 5) start at 150.
                startIndex = mList.size() - addSize;
            } else {
                // This batch starts at the page before the current one, floored at page 1. For
                // example, mCurrentPage 4 gives startIndex (4 - 2) * 50 = 100, so rows 100..249
                // are overwritten. Rows past the end of mList are appended.
                int i = mCurrentPage - 2;
                if (i < 0) {
                    i = 0;
                }
                startIndex = i * PAGE_SIZE;
            }
            for (int j = 0; j < addSize; j++) {
                if (startIndex + j < mList.size()) {
                    mList.set(startIndex + j, list.get(j));
                } else {
                    mList.add(list.get(j));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle data = getArguments();
        // Both classes are instantiated by reflection: the data factory through a no-argument
        // constructor and the service through one that takes a Context.
        mClz = (Class) data.getSerializable("TYPE_CLAZZ_KEY");
        Class clzDataFactory = (Class) data.getSerializable("TYPE_CLAZZ_KEY_DATA");
        mType = data.getInt("TYPE_KEY", 0);
        //获取需要展示的数据集合
        if (clzDataFactory != null) {
            try {
                Constructor con = clzDataFactory.getDeclaredConstructor();
                mDataFactory = (IDataFactory) con.newInstance();
            } catch (Exception e) {
                // If the factory fails to build, mDataFactory stays null and the table gets no
                // columns.
                e.printStackTrace();
            }
        }
        // Without a factory there are no data columns.
        mSubtitle = mDataFactory != null ? mDataFactory.getDataByType(mType) : new ArrayList<>();
        //排序字段 ，默认为0
        mSortBy = data.getInt("SORT_BY_KEY", 0);
        //默认为0 ，倒序
        mOrder = data.getInt("SORT_ORDER_KEY", 0);
        stkCode = data.getString("INTENT_MULTI_STOCK_CODE", "");
        stkMarket = data.getString("INTENT_MULTI_STOCK_MARKET", "");
        try {
            if (mClz != null) {
                Constructor construct = mClz.getDeclaredConstructor(Context.class);
                // Uses the table's context, so the table must already be inflated. If this fails,
                // mService stays null and loadData then sends nothing.
                mService = (BasicListService) construct.newInstance(scrollerTableLayout.getContext());
                mService.setIsCacheData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableSort = data.getBoolean("TYPE_ENABLE_SORT", true);
        // Restores the saved refresh time for this type, defaulting to now; onStop writes it back.
        lastTime = PreferencesUtils.getLong(getContext(), simpleType + mType, System.currentTimeMillis());
    }

    private void initViews() {
        if (scrollerTableLayout != null) {
            scrollerTableLayout.setEmptyView(View.GONE);
        }
        RecyclerView recyclerView;
        // The YY listing of TMDataFactory uses InvitationDetailContentHolder. Every other type
        // uses MyViewHolder, which masks rows outside startPos..endPos.
        if (mDataFactory instanceof TMDataFactory && mType == XSBListServiceImpl.Type.YY.getType()) {
            ViewHolderBinderPool viewHolderBinderPool = ViewHolderBinderHelper.getViewHolderBinder()
                    .addViewHolderCreateHelper(MultiTypeListBean.class, parent -> new InvitationDetailContentHolder(parent, scrollerTableLayout.getScrollerHelper(), ids));
            adapter = new MultiTypeAdapter(viewHolderBinderPool, mList);
            scrollerTableLayout.setAdapter(adapter);
            //设置缓存view的个数 ，也可以不设置使用默认的大小
            recyclerView = scrollerTableLayout.getRecyclerView();
            // Keeps up to 30 recycled row views of this type.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(viewHolderBinderPool.getViewType(MultiTypeListBean.class), 30);
        } else {
            ViewHolderBinderPool viewHolderBinderPool = ViewHolderBinderHelper.getViewHolderBinder()
                    .addViewHolderCreateHelper(MultiTypeListBean.class, parent -> new MyViewHolder(parent, scrollerTableLayout.getScrollerHelper(), ids));
            adapter = new MultiTypeAdapter(viewHolderBinderPool, mList);
            scrollerTableLayout.setAdapter(adapter);
            //设置缓存view的个数 ，也可以不设置使用默认的大小
            recyclerView = scrollerTableLayout.getRecyclerView();
            recyclerView.getRecycledViewPool().setMaxRecycledViews(viewHolderBinderPool.getViewType(MultiTypeListBean.class), 30);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pages are recomputed only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // isFirstPage reads mCurrentPage from before this stop, so a stop on page 1
                    // while firstTime is set loads nothing.
                    if (isFirstPage() && firstTime) {
                        return;
                    }
                    // Page 1 reloads through a fresh page-1 batch; any other page reloads the
                    // pages around the visible one.
                    if (hasPageChange()) {
                        if (isFirstPage()) {
                            initLoadData();
                        } else {
                            load3PagesData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last dy is kept; its sign decides which edge getCurPos reads.
                mDistanceY = dy;
            }
        });
    }

    //加载up、current、down三页数据
    private void load3PagesData() {
        // Starts a batch for the pages before, at and after mCurrentPage. The latch count must
        // equal the number of requests sent: 2 on the last page, which has no next page, and 3
        // otherwise. Both callers reach this only when mCurrentPage is not 1, so the previous page
        // is always requested.
        cacheList.clear();
        if (ObjectUtils.isEmpty(mList)) return;
        if (isEndPage()) {
            latch = new AtomicInteger(2);
        } else {
            latch = new AtomicInteger(3);
        }
        if (mCurrentPage > 1) {
            loadData(mCurrentPage - 1);
        }
        loadData(mCurrentPage);
        if (!isEndPage()) {
            loadData(mCurrentPage + 1);
        }
    }
    /**
     * Last vertical scroll delta from onScrolled.
     */
    private int mDistanceY;

    private int getCurPos() {
        int current;
        // Scrolling up reads the first visible row and scrolling down reads the last, so the page
        // is the one being scrolled into: a last visible row of 137 gives 1 + 137 / 50 = 3. With
        // no movement recorded, the page falls back to 1.
        if (isScrollUp()) {
            current = Math.max(1, scrollerTableLayout.getFirstVisibleItemPosition() / PAGE_SIZE + 1);
        } else if (isScrollDown()) {
            current = 1 + scrollerTableLayout.getLastVisibleItemPosition() / PAGE_SIZE;
        } else {
            current = 1;
        }
        return current;
    }

    private boolean hasPageChange() {
        int current = getCurPos();
        // mCurrentPage and the visible range are updated even when the page has not changed.
        boolean result = mCurrentPage != current;
        mCurrentPage = current;
        calRangePos();
        return result;
    }

    private void calRangePos() {
        // After the first load, the range spans the page before through the page after. Page 3
        // with 50-row pages gives 50..199, which are the rows a three-page batch loads.
        if (firstTime) {
            startPos = 0;
            endPos = 99;
        } else {
            int pageCurSize = getPageSize(mCurrentPage);
            startPos = (mCurrentPage - 2) * pageCurSize;
            startPos = Math.max(0, startPos);
            endPos = ((mCurrentPage + 1) * pageCurSize - 1);
        }
    }

    private void sortByPositionList() {
        // Sorting is skipped for service type 14 when mClz is HSListServiceImpl or one of its
        // supertypes, leaving the rows in arrival order.
        if (mClz.isAssignableFrom(HSListServiceImpl.class) && mType == 14) {
            return;
        }
        // Pages come back separately, so the merged batch is re-sorted on the sort column.
        // mSortByPosition indexes both the header and each row's data.
        Collections.sort(cacheList, (o1, o2) -> {
            try {
                double d1, d2;
                String a = String.valueOf(o1.getData().get(mSortByPosition));
                String b = String.valueOf(o2.getData().get(mSortByPosition));
                // mOrder 1 sorts ascending. Order 0 swaps the operands and so sorts descending.
                // Cells that do not parse as numbers sort last in either order.
                double v1 = parseSortValue(a);
                double v2 = parseSortValue(b);
                if (Double.isNaN(v1) || Double.isNaN(v2)) {
                    return Boolean.compare(Double.isNaN(v1), Double.isNaN(v2));
                }
                if (mOrder == 1) {
                    d1 = v1;
                    d2 = v2;
                } else {
                    // With order 0, the values 3 and 7 are compared as 7 against 3, so 7 sorts
                    // first.
                    d1 = v2;
                    d2 = v1;
                }
                if (d1 == d2) {
                    return 0;
                } else {
                    return Double.compare(d1, d2);
                }
            } catch (Exception e) {
                // Any other failure, such as a row too short for the column, treats the pair as
                // equal.
                e.printStackTrace();
            }
            return 0;
        });
    }

    /**
     * Non-numeric text, including the string null produced for a missing cell, becomes NaN.
     */
    private static double parseSortValue(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the last refresh time under the same key that initData reads.
        PreferencesUtils.putLong(getContext(), simpleType + mType, lastTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scrollerTableLayout != null) {
            //清除缓存池，及时清理内存
            scrollerTableLayout.onClearCachePool();
        }
        if (mService != null) {
            mService.onDestory();
        }
        // With mService cleared, later loadData calls send nothing.
        mService = null;
    }

    @Override
    public void onStartTimer() {
        addTask();
    }

    private boolean addTask() {
        // Registers this fragment with TimerService under key; the result tells whether the task
        // was accepted.
        return TimerService.getInstance().addTask(getContext(), key, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key includes the type, so each list has its own timer task.
        key = getClass().getSimpleName() + mType;
        // When TimerService does not accept the task, the alarm manager is asked to call
        // onStartTimer later, which tries addTask again.
        if (!addTask())
            QuotationAlarmManager.getInstance().registerTimer(key, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both registrations are removed so that no refresh runs while the fragment is paused.
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }

    @Override
    public void onRefresh() {
        // Skipped before the view exists, while the table is scrolling, or while isGetData is set.
        if (canRefresh()) {
            refreshData();
        }
    }

    private void refreshData() {
        // There is nothing to refresh before the first rows arrive.
        if (ObjectUtils.isEmpty(mList)) return;
        if (isFirstPage()) {
            initLoadData();
        } else {
            // A list of fewer than 100 rows is fetched again from page 1, which after the first
            // load asks for 50 rows.
            if (mList.size() < 100) {
                initLoadData();
            } else {
                load3PagesData();
            }
        }
    }

    private boolean canRefresh() {
        return scrollerTableLayout != null && !scrollerTableLayout.isScroll() && !isGetData;
    }

    private boolean isEndPage() {
        // False until the full load has set endPage.
        return mCurrentPage == endPage;
    }

    private boolean isFirstPage() {
        return mCurrentPage == 1;
    }

    private boolean isInitLoad(int page) {
        // Every call clears firstTime, so only the first page-1 size lookup after firstTime is set
        // returns true.
        boolean b = page == 1 && firstTime;
        firstTime = false;
        return b;
    }
    /**
     * 竖向滚动
     */
    private boolean isScrollDown() {
        return mDistanceY > 0;
    }

    /**
     * 竖向滚动
     */
    private boolean isScrollUp() {
        return mDistanceY < 0;
    }
    /**
     * Row holder that shows values only for positions inside startPos..endPos and "--"
     * placeholders everywhere else, so only rows in the last loaded range show data.
     */
    private class MyViewHolder extends MultiTypeContentViewHolder {

        public MyViewHolder(ViewGroup parent, ScrollerTableLayout.ScrollerHelper scrollerHelper, int[] ids) {
            super(parent, scrollerHelper, ids);
        }

        @Override
        protected void bindViewHolder(int position, MultiTypeListBean model) {
            if (position >= startPos && position <= endPos) {
                getTvCode().setVisibility(View.VISIBLE);
                super.bindViewHolder(position, model);
            } else {
                getTvName().setText("--");
                // INVISIBLE hides the code but keeps its layout space in the row.
                getTvCode().setVisibility(View.INVISIBLE);
                TextView[] textViewList = getTextViews();
                Context context = getTvName().getContext();
                for (TextView view : textViewList) {
                    view.setText("--");
                    view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_3));
                }
            }
        }
    }
}
