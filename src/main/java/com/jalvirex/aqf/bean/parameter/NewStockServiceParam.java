/*
 * Redeclares page, rows, sort, order and service type with the base defaults and overrides their
 * accessors to use them, so every value set through this class lives in its own fields.
 */
package com.jalvirex.aqf.bean.parameter;

public class NewStockServiceParam extends BasicServiceParameter {
    /**
     * Shadows the base fields; each overridden getter and setter reads or writes these, never the
     * inherited copies.
     */
    private int curPage = 1;
    private int rowOfPage = 20;
    private int sortBy = 0; //排序字段，0=申购日期，1=上市日期,3=股票代码
    private int order = 0;
    private int serviceType = -999;

    @Override
    public int getCurPage() {
        return curPage;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getRowOfPage() {
        return rowOfPage;
    }

    @Override
    public int getServiceType() {
        return serviceType;
    }

    @Override
    public int getSortBy() {
        return sortBy;
    }

    @Override
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public void setRowOfPage(int rowOfPage) {
        this.rowOfPage = rowOfPage;
    }

    @Override
    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
