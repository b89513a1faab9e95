/*
 * Holds the parameters that HQData1264NetWorkClient turns into request text; -1 in the sort and
 * paging fields marks them as unset.
 */
package com.evtanix.hq.uicomponent.commonrule;

/**
 * <p>Title: HQData1264RequestModel</p>
 * <p>Description: 1264请求数据结构模型</p>
 */

public class HQData1264RequestModel {

    String stockList;
    String marketList;
    /**
     * Sent as rowcount in every request and stays 0 if never set.
     */
    int requestCount;
    /**
     * Column list sent when setColumnOrder is never called.
     */
    String mColumnOrder = "34818|4|55|";
    /**
     * The client sends mSortId even at -1, as sortid=-1, but leaves out the sortOrder line
     * entirely while mSortOrder is -1.
     */
    int mSortId = -1;
    int mSortOrder = -1;
    /**
     * While mRowCount stays -1 the client sends startrow=0 whatever mStartRow holds.
     */
    int mStartRow = -1;
    int mRowCount = -1;

    /**
     * 返回字段
     */
    public void setColumnOrder(String columnOrder) {
        this.mColumnOrder = columnOrder;
    }

    public String getColumnOrder() {
        return mColumnOrder;
    }

    /**
     * 股票代码
     */
    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

    public String getStockList() {
        return this.stockList;
    }

    /**
     * 市场ID
     */
    public void setMarketList(String marketList) {
        this.marketList = marketList;
    }

    public String getMarketList() {
        return this.marketList;
    }

    /**
     * 请求的条目数
     */
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getRequestCount() {
        return this.requestCount;
    }

    /**
     * 用于返回字段排序参数
     */
    public void setSortId(int sortId) {
        this.mSortId = sortId;
    }

    public int getSortId() {
        return this.mSortId;
    }

    /**
     * 用于返回字段排序参数
     */
    public void setSortOrder(int sortOrder) {
        this.mSortOrder = sortOrder;
    }

    public int getSortOrder() {
        return this.mSortOrder;
    }

    /**
     * 分页起始条目
     */
    public void setStartRow(int startRow) {
        this.mStartRow = startRow;
    }

    public int getStartRow() {
        return this.mStartRow;
    }

    /**
     * 不为-1时按起始条目分页请求
     */
    public void setRowCount(int rowCount) {
        this.mRowCount = rowCount;
    }

    public int getRowCount() {
        return this.mRowCount;
    }
}
