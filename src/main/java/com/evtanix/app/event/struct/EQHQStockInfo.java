/*
 * Marks a stock that is being browsed in quotes and records its origin: the source control id and
 * the sort id and position of the list it came from. Only three of the base constructors are
 * exposed.
 */
package com.evtanix.app.event.struct;

/**
 * 来自参数的数据结构，用浏览行情使用，标记请求自哪里的参数
 */
public class EQHQStockInfo extends EQBasicStockInfo {
    public EQHQStockInfo(String stockName, String stockCode, String market) {
        super(stockName, stockCode, market);
    }

    public EQHQStockInfo(String stockName, String stockCode) {
        super(stockName, stockCode);
    }

    public EQHQStockInfo(String stockName, String stockCode, int marketType) {
        super(stockName, stockCode, marketType);
    }

    /**
     * 表明来自哪一个控件
     */
    private int ctrlID = -1;

    /**
     * 该列表项所在列表的排序ID，用于行情区分排序id来标记当前列表的列表项，
     */
    private int mSortId = 0;

    /**
     * 该列表项在列表中的顺序
     */
    private int mSortOrder = 0;


    public int getCtrlID() {
        return ctrlID;
    }

    public void setCtrlID(int ctrlID) {
        this.ctrlID = ctrlID;
    }

    public int getmSortId() {
        return mSortId;
    }

    public void setmSortId(int mSortId) {
        this.mSortId = mSortId;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(int mSortOrder) {
        this.mSortOrder = mSortOrder;
    }
}
