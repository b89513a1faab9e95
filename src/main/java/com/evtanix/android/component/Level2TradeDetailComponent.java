/*
 * Shows a Level-2 trade detail list in a two-way pull-to-refresh view. It loads the newest rows
 * with a realtime request and older rows page by page with a history request, and drives a linked
 * tick-by-tick detail view from the selected row. Pulling down advances PageState: page 1 sends
 * the realtime request, a page past the highest fetched one sends a history request, and any other
 * page is cut from the dataModels cache; pulling up steps back the same way. Responses reach the
 * queue clients, are parsed, then posted to the UI thread, which updates the adapter, the cache
 * and the page pointers. A delayed handler message 2 stops loading if no response clears it within
 * 20 seconds.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailDataModel;
import com.evtanix.android.component.fenshitab.data.Level2TradeDetailParseResultModel;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.HXToast;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Level2TradeDetailComponent extends AbsLevel2TradeDetailComponent
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLoadingViewsReMeasureFinishedListener {

    /**
     * Request kinds for buildRequestText; TYPE_REALTIME and TYPE_LATEST produce the same text.
     */
    public static final int TYPE_REALTIME = 1001; // 实时
    public static final int TYPE_LATEST = 1002; // 最新刷新
    public static final int TYPE_HISTORY = 1003; // 历史补充
    /**
     * Columns handed to parseData; HistoryRequest reads the entry at index 3 as the row time
     * column and compares it with getEndTime.
     */
    public static final int[] COLUMN_IDS = new int[]{1, 10, 49, 56, 34353};
    /**
     * 当前选中Item的位置
     */
    public int currentPosition = -1;
    /**
     * 是否是用户点击
     */
    public boolean userClick = false;
    /**
     * 接口返回的每页数据条数
     */
    public int pageRowCount = 20;
    /**
     * 分页索引
     */
    public String sdkIndex = null;
    /**
     * 历史分页请求
     */
    public Level2TradeDetailComponent.HistoryRequest historyRequest = null;
    /**
     * 已加载的全部分笔数据
     */
    public List<Level2TradeDetailDataModel> dataModels = new ArrayList<Level2TradeDetailDataModel>();
    /**
     * 当前页码
     */
    public PageState pageState = new PageState();
    /**
     * Linked tick-by-tick detail view; every use checks it for null, so the list works without it.
     */
    public Level2TradeZhuBiDetailComponent zhuBiDetailComponent;

    public Level2TradeDetailComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2TradeDetailComponent(Context context) {
        super(context);
    }

    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }

    public void setLevel2TradeZhuBiDetailComponent(Level2TradeZhuBiDetailComponent component) {
        zhuBiDetailComponent = component;
    }

    /**
     * Builds the request as key=value lines, each preceded by CRLF, so the text starts with a line
     * break. marketcode is added only when the stock's market id is valid and the code is
     * non-empty. History requests add nopush, rowcount from pageRowCount, endtime from the oldest
     * cached row (0 when the cache is empty or the time is not numeric) and sdkindex once a
     * response has supplied one.
     */
    private String buildRequestText(String stockCode, int type) {
        StringBuilder json = new StringBuilder();
        json.append("\r\nunixtime=1");
        json.append("\r\nstockcode=");
        json.append(stockCode);
        json.append("\r\ntype=tradeDetail");
        if (mStockInfo.isMarketIdValiable()) {
            String marketCode = mStockInfo.mMarket;
            if (!TextUtils.isEmpty(marketCode)) {
                json.append("\r\nmarketcode=").append(marketCode);
            }
        }
        switch (type) {
            case TYPE_REALTIME:
                json.append("\r\ncurrentpage=1");
                break;
            case TYPE_LATEST:
                json.append("\r\ncurrentpage=1");
                break;
            case TYPE_HISTORY:
                json.append("\r\nnopush=1");
                json.append("\r\nrowcount=");
                json.append(pageRowCount);
                json.append("\r\nendtime=");
                json.append(getEndTime());
                if (sdkIndex != null) {
                    json.append("\r\nsdkindex=").append(sdkIndex);
                }
                break;
            default:
                break;
        }
        return json.toString();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Drops the deferred-refresh listener so that measurement finishing while in the
        // background does not start a refresh.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setOnLoadingViewsReMeasureFinishedListener(null);
        }
    }

    @Override
    public void onForeground() {
        // Refreshes at once if the pull-to-refresh loading views are already measured, otherwise
        // defers to onLoadingViewsReMeasureFinished; with no view set nothing happens.
        if (pullToRefreshListView != null) {
            if (pullToRefreshListView.isLoadingViewReMeasureFinished()) {
                refreshData();
            } else {
                pullToRefreshListView.setOnLoadingViewsReMeasureFinishedListener(this);
            }
        }
    }

    @Override
    public void onLoadingViewsReMeasureFinished() {
        // One-shot: refreshes, then unregisters so later measurements do not refresh again.
        refreshData();
        if (pullToRefreshListView != null) {
            pullToRefreshListView.setOnLoadingViewsReMeasureFinishedListener(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while this list or the tick-by-tick view is loading, so a new selection
        // cannot start in the middle of a request.
        if (isLoading() || (zhuBiDetailComponent != null && zhuBiDetailComponent.isLoading())) {
            return;
        }
        selectPosition(position, true);
    }

    /**
     * 根据position选中Item并请求逐笔
     */
    public final void selectPosition(int position, boolean userClick) {
        // The adapter index is the list position minus one; position 0 is stored as
        // currentPosition but highlights and requests nothing. A null row (no adapter or item)
        // also stops here. The tick-by-tick request is sent only when the Level-2 service reports
        // isHsEnabled. Setting userClick to true makes both receive handlers drop later responses
        // until a pull resets it.
        Level2TradeDetailDataModel tempData = null;
        this.userClick = userClick;
        currentPosition = position;
        position = position - 1;
        if (position < 0) {
            return;// 第一行不请求逐笔
        }
        tempData = selectItem(position);
        if (tempData == null) {
            return;
        }
        Level2Service level2Service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        if (zhuBiDetailComponent != null && level2Service.isHsEnabled()) {
            zhuBiDetailComponent.requestZhuBiDetailByEndTime(tempData);
        }
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Trace after reset: the first pull gives page 1 and a realtime request. Its response
        // snapshots currentPage 1. The next pull gives 2, maxPage becomes 2 and a history request
        // goes out. Pulling up from 3 back to 2 and then down again gives 3, but maxPage is
        // already 3, so page 3 comes from the cache.
        int operaType = pageState.nextPage();
        userClick = false;
        if (operaType == PageState.FIRST_PAGE) {// 第一页，下拉请求数据
            if (realDataRequest != null) {
                realDataRequest.request();
            }
        } else if (pageState.advanceMaxPage()) {// 先判断是否还有分页数据
            if (historyRequest != null) {
                historyRequest.request();
            }
        } else {
            // This page was fetched before, so no response will move the pointers; move them now,
            // then show the page from the cache.
            pageState.snapshotPage();
            setCurrPageDataByCache(pageState.getCurrentPage());
        }
        // Runs after every pull but fires only in realtime mode while currentPage is still 0,
        // which lasts until the first response or cache read calls snapshotPage.
        requestZhuBiIfNeeded();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        userClick = false;
        // previousPage() stays at page 1 rather than going lower. Pulling up on the first page
        // therefore re-sends the realtime request, while other pages are read from the cache after
        // moving the pointers.
        if (pageState.previousPage() == PageState.FIRST_PAGE) {
            if (realDataRequest != null) {
                realDataRequest.request();
            }
        } else {
            pageState.snapshotPage();
            setCurrPageDataByCache(pageState.getCurrentPage());
        }
        requestZhuBiIfNeeded();
    }

    public final void requestZhuBiIfNeeded() {
        if (isRealtimeMode() && pageState.getCurrentPage() == 0) {
            if (zhuBiDetailComponent != null) {
                zhuBiDetailComponent.requestRealtimeZhuBiDetail();
            }
        }
    }

    /**
     * 从缓存中取出指定页的数据并显示
     */
    private void setCurrPageDataByCache(final int page) {
        // Runs on the UI thread and clears the pending timeout first. Nothing is paged unless at
        // least 20 rows are cached, and either way the refresh indicator is closed. The 20-row
        // page size here is a literal, separate from pageRowCount.
        post(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(2);
                if (dataModels != null && dataModels.size() >= 20) {
                    List<Level2TradeDetailDataModel> pageList = new ArrayList<Level2TradeDetailDataModel>();
                    // Example with 60 cached rows: page 2 gives start 20 and takes indices 20..39,
                    // while page 1 gives start 40 and takes indices 40..59. Indices outside the
                    // list are skipped, so a page can hold fewer than 20 rows.
                    int start = dataModels.size() - page * 20;
                    for (int i = 0; i < 20; i++) {
                        int index = start + i;
                        if (index >= 0 && index < dataModels.size()) {
                            pageList.add(dataModels.get(index));
                        }
                    }
                    listAdapter.setDataList(pageList);
                    listAdapter.notifyDataSetChanged();
                    // Outside realtime mode the last row is selected, which also requests its
                    // tick-by-tick detail; scrolling to it is delayed 200 ms after the data
                    // change.
                    final int count = listAdapter.getCount();
                    if (count > 0) {
                        if (!isRealtimeMode()) {
                            selectPosition(count, false);
                        }
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollComponentTo(count);
                            }
                        }, 200L);
                    }
                    pullToRefreshListView.onRefreshComplete();
                    return;
                }
                pullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 实时数据请求
     */
    public class RefreshRealDataRequest implements NetWorkClinet {
        /**
         * Realtime client: request fetches the newest rows and receive merges them into the first
         * page and the cache.
         */
        @Override
        public void request() {
            if (mStockInfo != null) {
                String stockCode = mStockInfo.mStockCode;
                if (!TextUtils.isEmpty(stockCode)) {
                    String json = buildRequestText(stockCode, TYPE_REALTIME);
                    // The client is registered with the queue so the response reaches receive.
                    // Message 2 is then armed for 20 s, and handleMessage stops loading unless a
                    // response removes it first.
                    HqCoreUtils.sendRequest(getFrameId(), 1214, enqueueClient(this), json);
                    HqCoreUtils.setLoading(false);
                    handler.removeMessages(2);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessageDelayed(msg, 20000L);
                }
            }
        }

        @Override
        public void receive(final StuffBaseStruct stuffBaseStruct) {
            // Responses are dropped while userClick is set, so incoming data does not move a row
            // the user selected.
            if (userClick) {
                return;
            }
            if (stuffBaseStruct instanceof StuffTableStruct) {
                final StuffTableStruct table = (StuffTableStruct) stuffBaseStruct;
                // Parsing runs on the calling thread; only the UI updates are posted.
                final Level2TradeDetailParseResultModel parseResult = parseData(stuffBaseStruct, getColumnIds());
                post(new Runnable() {

                    @Override
                    public void run() {
                        handler.removeMessages(2);
                        if (parseResult == null) {
                            pullToRefreshListView.onRefreshComplete();
                            return;
                        }
                        // snapshotPage copies the counter into currentPage. If the user has paged
                        // past page 1, the response is ignored so the shown history page is not
                        // overwritten.
                        pageState.snapshotPage();
                        if (listAdapter == null || pageState.getCurrentPage() > 1) {
                            return;
                        }
                        // Keeps the paging token for the next history request.
                        storeSdkIndex(table);
                        List<Level2TradeDetailDataModel> tmpDataModels = listAdapter.getDataList();
                        // With an empty list the parsed rows are taken as they are. Otherwise each
                        // parsed row not already present (by equals) drops the oldest row at index
                        // 0 and is appended, so the row count stays fixed: 20 shown rows plus 3
                        // new ones still give 20, with the 3 oldest gone.
                        if (tmpDataModels == null || tmpDataModels.isEmpty()) {
                            tmpDataModels = parseResult.getDataModels();
                        } else {
                            List<Level2TradeDetailDataModel> list = parseResult.getDataModels();
                            if (list != null) {
                                for (Level2TradeDetailDataModel item : list) {
                                    if (!tmpDataModels.contains(item)) {
                                        tmpDataModels.remove(0);
                                        tmpDataModels.add(item);
                                    }
                                }
                            }
                        }
                        // The cache is rebuilt from this window, so history paging restarts from
                        // the newest rows.
                        if (dataModels != null) {
                            dataModels.clear();
                            dataModels.addAll(tmpDataModels);
                        }
                        listAdapter.setDataList(tmpDataModels);
                        listAdapter.notifyDataSetChanged();
                        final int count = listAdapter.getCount();
                        if (count > 0) {
                            if (!isRealtimeMode()) {
                                selectPosition(count, false);
                            }
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollComponentTo(count);
                                }
                            }, 200L);
                        }
                        pullToRefreshListView.onRefreshComplete();
                    }
                });
            } else if (stuffBaseStruct instanceof StuffTextStruct) {
                final String content = ((StuffTextStruct) stuffBaseStruct).getContent();
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(2);
                        pullToRefreshListView.onRefreshComplete();
                        final Context context = getContext();
                        HXToast.makeText(context, content, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                        if (currentPosition != -1) {
                            listView.setSelection(currentPosition);
                        }
                    }
                });
            }
        }
    }

    /**
     * 历史分页
     */
    public class HistoryRequest implements NetWorkClinet {
        /**
         * History client: fetches older rows that end at the oldest cached time and prepends them
         * to the cache. Unlike the realtime request, it arms no timeout.
         */
        @Override
        public void request() {
            if (mStockInfo != null) {
                String stockCode = mStockInfo.mStockCode;
                if (!TextUtils.isEmpty(stockCode)) {
                    String json = buildRequestText(stockCode, TYPE_HISTORY);
                    HqCoreUtils.sendRequest(getFrameId(), 1214, enqueueClient(this), json, true);
                }
            }
        }

        @Override
        public void receive(final StuffBaseStruct stuffBaseStruct) {
            if (userClick) {
                return;
            }
            if (stuffBaseStruct instanceof StuffTableStruct) {
                StuffTableStruct table = (StuffTableStruct) stuffBaseStruct;
                // sdkIndex is stored before any check, so even a page that is then dropped updates
                // the token.
                String[] times = table.getData(getColumnIds()[3]);
                storeSdkIndex(table);
                if (times == null) {
                    return;
                }
                // Without a paging token, the page is kept only if its last time equals the
                // current end time, meaning it ends at the oldest cached row; otherwise it is
                // dropped before any UI update, and the refresh indicator stays open.
                if (sdkIndex == null
                        && !TextUtils.equals(times[times.length - 1],
                        String.valueOf(getEndTime()))) {
                    return;
                }
                final Level2TradeDetailParseResultModel parseResult = parseData(stuffBaseStruct, getColumnIds());
                post(new Runnable() {

                    @Override
                    public void run() {
                        handler.removeMessages(2);
                        if (parseResult == null) {
                            pullToRefreshListView.onRefreshComplete();
                            return;
                        }
                        // Moves currentPage to the page this request was sent for.
                        pageState.snapshotPage();
                        if (listAdapter == null) {
                            return;
                        }
                        // 获取历史补充的集合，并判断是否为空
                        List<Level2TradeDetailDataModel> tmpDataModels = parseResult
                                .getDataModels();
                        if (tmpDataModels == null) {
                            Logger.tag("AbsLevel2TradeDetailComponent").error(
                                    "HistoryData is null !!!!!!!!!!");
                            pullToRefreshListView.onRefreshComplete();
                            return;
                        }
                        // 集合拼接集合在一起
                        if (dataModels != null) {
                            // Prepends all parsed rows except the last, keeping their order. The
                            // last row is left out, since the check above has matched its time to
                            // the oldest cached row. Example: 21 parsed rows add 20 to the front
                            // of the cache.
                            for (int i = tmpDataModels.size() - 2; i >= 0; i--) {
                                dataModels.add(0, tmpDataModels.get(i));
                            }
                        }
                        // 添加集合到集合中
                        listAdapter.setDataList(tmpDataModels);
                        // 更新UI
                        listAdapter.notifyDataSetChanged();
                        // The adapter shows the full parsed page, including the boundary row left
                        // out of the cache.
                        final int count = listAdapter.getCount();
                        if (count > 0) {
                            if (!isRealtimeMode()) {
                                selectPosition(count, false);
                            }
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollComponentTo(count);
                                }
                            }, 200L);
                        }
                        pullToRefreshListView.onRefreshComplete();
                    }
                });
            } else if (stuffBaseStruct instanceof StuffTextStruct) {
                final String content = ((StuffTextStruct) stuffBaseStruct).getContent();
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(2);
                        pullToRefreshListView.onRefreshComplete();
                        final Context context = getContext();
                        HXToast.makeText(context, content, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                        if (currentPosition != -1) {
                            listView.setSelection(currentPosition);
                        }
                    }
                });

            }
        }
    }

    /**
     * 平滑滚动到指定位置，滚动停止后再定位
     */
    public final void scrollComponentTo(final int position) {
        // Replaces any scroll listener with a one-shot one: once the smooth scroll goes idle, it
        // snaps to the position and removes itself.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    listView.setSelection(position);
                    listView.setOnScrollListener(null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        listView.smoothScrollToPosition(position);
    }

    /**
     * 选中Item
     */
    public final Level2TradeDetailDataModel selectItem(int position) {
        // Highlights only the row at position by setting needBg on it and clearing it on all
        // others; a row already highlighted leaves the list untouched. Returns the row, or null
        // when there is no adapter or item.
        Level2TradeDetailDataModel tempData = null;
        if (listAdapter != null) {
            tempData = (Level2TradeDetailDataModel) listAdapter.getItem(position);
            if (tempData != null && !tempData.isNeedBg()) {
                List<Level2TradeDetailDataModel> dataList = listAdapter.getDataList();
                for (int i = 0, count = dataList.size(); i < count; i++) {
                    Level2TradeDetailDataModel model = dataList.get(i);
                    if (i == position) {
                        model.setNeedBg(true);
                    } else {
                        model.setNeedBg(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        }
        return tempData;
    }

    public int getFrameId() {
        // Frame id sent with every request; the tab subclass overrides it.
        return 2205;
    }

    @Override
    public void createRequests() {
        // Creates each client once; repeated calls keep the existing instances.
        if (realDataRequest == null) {
            realDataRequest = new Level2TradeDetailComponent.RefreshRealDataRequest();
        }
        if (historyRequest == null) {
            historyRequest = new Level2TradeDetailComponent.HistoryRequest();
        }
    }

    @Override
    public void initViews() {
        // Both pull directions are enabled, and this component receives the item clicks and
        // refresh callbacks.
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.left_list);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        this.listView = pullToRefreshListView.getRefreshableView();

        listAdapter = new Level2TradeDetailListAdapter(getContext());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);

        pullToRefreshListView.setShowIndicator(false);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
    }

    @Override
    public void handleMessage(int what) {
        // Message 2 is the 20-second timeout armed in RefreshRealDataRequest.request and cleared
        // by each response.
        if (what == 2) {
            stopLoading();
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Unregisters the history client from the queue so late responses no longer reach it.
        if (this.historyRequest != null) {
            QueueManagement.getInstance().removeClient(this.historyRequest);
            this.historyRequest = null;
        }
    }

    /**
     * 加入到队列服务
     */
    private int enqueueClient(NetWorkClinet request) {
        // Registers the client for responses and returns its id, or -1 when the request is null or
        // the queue is full.
        int requestId = -1;
        try {
            if (request != null) {
                requestId = QueueManagement.getInstance().addClient(request);
            }
        } catch (QueueFullException e) {
            Logger.printStackTrace(e);
        }
        return requestId;
    }

    /**
     * 存储分页标识
     */
    private void storeSdkIndex(StuffTableStruct table) {
        // Overwrites sdkIndex only when the response carries extra data 11000000, so an earlier
        // token survives; the value must be a String.
        Object sdkIndexObj = table.getExtData(11000000);
        if (sdkIndexObj == null) {
            return;
        }
        sdkIndex = (String) sdkIndexObj;
    }

    /**
     * 刷新
     */
    public void refreshData() {
        // Returns the page pointers to 0, so the next pull gives page 1, and stops loading in both
        // views. It also forces pull-from-start mode before startRefresh.
        pageState.reset();
        if (isLoading()) {
            stopLoading();
        }
        if (zhuBiDetailComponent != null && zhuBiDetailComponent.isLoading()) {
            zhuBiDetailComponent.stopLoading();
        }
        if (pullToRefreshListView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            pullToRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        startRefresh();
    }

    /**
     * 获取结束时间
     *
     * @return 若返回0代表获取时间失败
     */
    private long getEndTime() {
        // Reads the time of dataModels[0], the oldest cached row, because history rows are
        // prepended.
        if (dataModels != null && !dataModels.isEmpty()) {
            String timeStamp = dataModels.get(0).getTimeStamp();
            if (RegexUtils.isNumeric(timeStamp)) {
                return Long.valueOf(timeStamp);
            }
        }
        return 0;
    }

    /**
     * 分页指针管理类
     */
    public class PageState {
        /**
         * FIRST_PAGE is the realtime page. counter is the requested page, and currentPage follows
         * it only when a response or cache read calls snapshotPage. maxPage is the highest page
         * sent as a history request.
         */
        public static final int FIRST_PAGE = 1;
        public AtomicInteger counter = new AtomicInteger();
        public int currentPage = 0; // 指向当前页面的页码
        public int previousPage = 0; // 指向当前页码的前一页页码
        public int maxPage = 0; // 已请求过的最大页码

        public int getPreviousPage() {
            return previousPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * 获取下一页页码
         */
        public int nextPage() {
            // If the counter is already ahead, a request for that page is still pending, so
            // repeated pulls return it instead of skipping further.
            if (counter.get() > currentPage) {
                return counter.get();
            }
            return counter.incrementAndGet();
        }

        /**
         * 获取上一页页码
         */
        public int previousPage() {
            // Does not go below page 1, and does not step back while a lower page is still
            // pending.
            if (counter.get() < currentPage || counter.get() == FIRST_PAGE) {
                return counter.get();
            }
            return counter.decrementAndGet();
        }

        /**
         * 判断是否需要请求新的分页数据
         */
        public boolean advanceMaxPage() {
            // True only the first time the counter passes maxPage, so each history page is
            // requested once.
            if (counter.get() > maxPage) {
                maxPage = counter.get();
                return true;
            }
            return false;
        }

        /**
         * 记录下来页跟当页
         */
        public void snapshotPage() {
            previousPage = currentPage;
            currentPage = counter.get();
            // Back on page 1, maxPage resets, so after a realtime refresh pages 2 and up are
            // requested again.
            if (currentPage == FIRST_PAGE) {
                maxPage = 0;
            }
        }

        public void reset() {
            counter.set(0);
            previousPage = 0;
            currentPage = 0;
            maxPage = 0;
        }
    }

}
