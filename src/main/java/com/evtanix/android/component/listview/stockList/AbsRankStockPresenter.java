/*
 * Drives a ranked stock list by keeping its sort configuration and a window of rows to request.
 * When scrolling goes idle or a drag starts, refreshVisibleRange compares the visible rows with
 * the last window. If they have left that window, it moves the window around them with an 8-row
 * margin and calls the subclass's reSendRequest; header clicks also resend. setRequestInfo turns
 * the window and the header bar's current sort into request text using the configured format
 * string, and jumps back to the top when the sort changes. The window size stays 0 until
 * setMaxRequestCount is called.
 */
package com.evtanix.android.component.listview.stockList;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.listview.SlidingRecyclerView;

/**
 * 榜单抽象模板
 */

public abstract class AbsRankStockPresenter implements RankStockContract.StockPresenter {

    /**
     * 表示无效ID
     */
    protected final static int INVALID_ID = -1;
    /**
     * 是否已切换到前台
     */
    protected boolean isPageForeground;
    /**
     * 配置数据模型
     */
    protected ConfigModel configModel;
    /**
     * 配置数据对应范围数量
     */
    protected int maxRowCount;
    /**
     * Both ids start at INVALID_ID (-1), and nothing in this class changes them.
     */
    public int currentFrameId = AbsRankStockPresenter.INVALID_ID;
    public int currentPageId = AbsRankStockPresenter.INVALID_ID;

    /**
     * Text built by the latest setRequestInfo call; it stays empty until that call.
     */
    protected String requestText = "";
    /**
     * Filled by setRequestInfo with the config's stock id array itself, not a copy.
     */
    protected int[] ids;
    /**
     * 最大列数，超过就像素滑动
     */
    private static final int MAX_COLUMNS = 4;

    protected RankStockContract.StockView view;
    /**
     * Rows of margin kept above and below the visible rows when the request window is moved.
     */
    private static final int OFFSET = 8;
    /**
     * 请求时用于对比的上一次请求的排序文本
     */
    private String requestTextDiff = "";
    /**
     * 记录当前可见item，用于判断重排列表后是否需要重新请求
     */
    private int firstVisiblePosition = 0;
    /**
     * 首个可见ID开始请求
     */
    protected int requestStartRow = 0;
    /**
     * 请求的distance
     */
    protected int requestCount = maxRowCount;
    /**
     * Requests are resent only while this is null; setRequestInfo sets it back to null.
     */
    private String marketList;

    /**
     * Only the window start is reset; requestCount keeps its last value.
     */
    public final void resetScrollPosition() {
        RecyclerView rv = view.getSlidingRecyclerView();
        if (rv != null) {
            rv.scrollToPosition(0);
        }
        requestStartRow = 0;
    }

    /**
     * Uses the same format as getRequestText, but with start and count fixed at 0, so the result
     * changes only when the sort order or sort id changes. setRequestInfo uses it to detect a sort
     * change.
     */
    public final String getSortRequestText() {
        String formatText = getConfigModel().getRequestText2();
        StockHeaderBar listHeaderBar = view.getListHeaderBar();
        if (listHeaderBar == null || TextUtils.isEmpty(formatText)) {
            return "";
        }
        String text = String.format(formatText, 0, 0,
                listHeaderBar.getCurrentSortOrder(),
                listHeaderBar.getCurrentSortId());
        return text;
    }

    public abstract void reSetRequest();

    public abstract void reSendRequest();

    /**
     * The config request text is used as a format string and receives the start row, row count,
     * sort order and sort id in that order; for example, (22, 31, order, id) asks for 31 rows from
     * row 22. It returns an empty string when there is no header bar or no format.
     */
    public String getRequestText(int startY, int realCount) {
        String formatText = getConfigModel().getRequestText2();
        StockHeaderBar listHeaderBar = view.getListHeaderBar();
        if (listHeaderBar == null || TextUtils.isEmpty(formatText)) {
            return "";
        }
        String text = String.format(formatText, startY, realCount,
                listHeaderBar.getCurrentSortOrder(),
                listHeaderBar.getCurrentSortId());
        return text;
    }

    public abstract int getRequestTotalSize();

    @Override
    public ConfigModel getConfigModel() {
        return configModel;
    }

    /**
     * Requires the list component's RecyclerView to use a LinearLayoutManager, because the cast
     * fails otherwise.
     */
    private void refreshVisibleRange() {
        RecyclerView.LayoutManager layoutManager = this.view.getListComponent().getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int start = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            final int currentStart = requestStartRow;
            final int currentEnd = currentStart + requestCount;
            // Recomputes only when the first visible row differs from the one last handled and the
            // visible rows touch or pass an edge of the window. For example, with window 0 to 20,
            // visible rows 30 to 45 trigger a recompute because 45 >= 20.
            if (start != firstVisiblePosition && (start <= currentStart || last >= currentEnd)) {
                //可见item改变,但超出了请求的范围,重新刷新
                int requestTotalSize = getRequestTotalSize();
                // With OFFSET 8, maxRowCount 20 and total size 100: first visible row 5 gives
                // start 0 and count 20; last visible row 95 (above 92) gives start 80 and count
                // 20; rows 30 to 45 give start 22 and count max(20, 15 + 16) = 31.
                if (start < OFFSET) {
                    requestStartRow = 0;
                    requestCount = maxRowCount;
                } else if (last > requestTotalSize - OFFSET) {
                    requestStartRow = requestTotalSize - maxRowCount;
                    requestCount = maxRowCount;
                } else {
                    requestStartRow = start - OFFSET;
                    requestCount = Math.max(maxRowCount, last - start
                            + OFFSET * 2);
                }
                if (marketList == null){
                    reSendRequest();
                }
                // Recorded only after a recompute, so a later scroll that ends on the same first
                // row does not trigger another one.
                firstVisiblePosition = start;
            }
        }
    }

    @Override
    public SlidingRecyclerView getSlidingRecyclerView() {
        return view.getSlidingRecyclerView();
    }

    @Override
    public void onHeaderClick() {
        // Horizontal fling is stopped before the resend, so the columns are not still moving when
        // the new data arrives.
        view.stopHorizontalFling();
        if (marketList == null){
            reSendRequest();
        }
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // SCROLL_STATE_SETTLING is ignored, so after a fling the window is recomputed once
        // scrolling reaches IDLE.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            //滚动停止或开始拖动时，刷新请求范围
            refreshVisibleRange();
        }
    }

    @Override
    public void setDefaultHeader() {
        StockHeaderBar listHeaderBar = view.getListHeaderBar();
        if (listHeaderBar == null) {
            return;
        }
        // Headers are applied only when both names and ids are set; head types are passed as they
        // are and may be null.
        if ((null != getConfigModel().getStockNames()) && (null != getConfigModel().getStockIds())) {
            listHeaderBar.setHeaders(getConfigModel().getStockNames(), getConfigModel().getStockIds(),
                    getConfigModel().getHeadTypes());
        }
    }

    @Override
    public void setDefaultStockConfig(String[] stockNames, int defaultSortId, int defaultSortOrder, String stockRequestText, int[] stockIds, int[] columnType, int[] headType, boolean showSortCancel) {
        // The same arrays are stored in two places each: names as stockNames and stockHeaderNames,
        // ids as stockIds and stockSortIds. The default sort setters also overwrite the current
        // sort id and order.
        getConfigModel().setStockNames(stockNames);
        getConfigModel().setStockHeaderNames(stockNames);
        getConfigModel().setDefaultSortId(defaultSortId);
        getConfigModel().setDefaultSortOrder(defaultSortOrder);
        getConfigModel().setRequestText(stockRequestText);
        getConfigModel().setStockIds(stockIds);
        getConfigModel().setStockSortIds(stockIds);
        getConfigModel().setColumnTypes(columnType);
        getConfigModel().setHeadTypes(headType);
        getConfigModel().showSortCancel = showSortCancel;
    }

    public void setRequestInfo(int startRow, int realCount) {
        // The local requestText hides the field; the field is assigned only at the end, after the
        // sort check.
        marketList = null;
        ids = getConfigModel().getStockIds();
        String requestText = getRequestText(startRow, realCount);
        //对比是否切换了排序规则,如果切换的排序,则回到第一条数据
        String sortText = getSortRequestText();
        // requestTextDiff starts empty, so the first call with a non-empty sort text also resets
        // the scroll position.
        if (!sortText.equals(requestTextDiff)) {
            resetScrollPosition();
            requestTextDiff = sortText;
            // The text is rebuilt from requestStartRow, which resetScrollPosition has just set to
            // 0, not from the startRow argument.
            requestText = getRequestText(requestStartRow, realCount);
        }
        this.requestText = requestText;
    }

    @Override
    public void setMaxRequestCount(int maxRequestCount) {
        // Sets both the current request count and the window size used by refreshVisibleRange.
        // requestCount was initialised while maxRowCount was still 0, so the window is empty
        // before this call.
        this.requestCount = maxRequestCount;
        this.maxRowCount = maxRequestCount;
    }

    @Override
    public void setPageState(boolean isPageForeground) {
        this.isPageForeground = isPageForeground;
    }

    @Override
    public int getMaxColumn() {
        return MAX_COLUMNS;
    }

    public static class ConfigModel {
        public String requestText = "";
        public String[] stockHeaderNames;
        public int[] stockSortIds;
        public int defaultSortId;
        public int defaultSortOrder = 0;
        public String[] stockNames;
        public int[] stockIds;
        public int[] columnTypes;
        public int[] headTypes;
        public boolean showSortCancel = false;
        // The current sort column and order; a new default sort resets them.
        private int sortId;
        private int sortOrder;

        /**
         * Setting a new default also moves the current sort id to it; setDefaultSortOrder does the
         * same for the order.
         */
        public void setDefaultSortId(int defaultSortId) {
            this.defaultSortId = defaultSortId;
            this.sortId = defaultSortId;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setRequestText(String stockRequestText) {
            this.requestText = stockRequestText;
        }

        public void setColumnTypes(int[] columnType) {
            this.columnTypes = columnType;
        }

        public void setStockHeaderNames(String[] defaultStockHeaderNames) {
            this.stockHeaderNames = defaultStockHeaderNames;
        }

        public int[] getColumnTypes() {
            return columnTypes;
        }

        public int getDefaultSortId() {
            return defaultSortId;
        }

        public void setDefaultSortOrder(int defaultSortOrder) {
            this.defaultSortOrder = defaultSortOrder;
            this.sortOrder = defaultSortOrder;
        }

        public void setStockSortIds(int[] defaultStockIds) {
            this.stockSortIds = defaultStockIds;
        }

        public void setStockNames(String[] stockHeaderNames) {
            this.stockNames = stockHeaderNames;
        }

        public int getDefaultSortOrder() {
            return defaultSortOrder;
        }

        public void setHeadTypes(int[] headType) {
            this.headTypes = headType;
        }

        public void setStockIds(int[] stockIds) {
            this.stockIds = stockIds;
        }

        public String[] getStockHeaderNames() {
            return stockHeaderNames;
        }

        public int[] getStockSortIds() {
            return stockSortIds;
        }

        public int[] getHeadTypes() {
            return headTypes;
        }

        public String[] getStockNames() {
            return stockNames;
        }

        public int[] getStockIds() {
            return stockIds;
        }

        /**
         * Returns the requestText field, which getRequestText and getSortRequestText use as a
         * format string.
         */
        public String getRequestText2() {
            return requestText;
        }

    }
}
