/*
 * Overrides the paging, sort and service-type accessors of BasicServiceParameter with fields of
 * its own. Values set through these methods are therefore read back from this class's fields, and
 * type adds the target kinds.
 */
package com.jalvirex.aqf.bean.parameter;

/**
 * Paging, sorting and the target kinds ("60:61" by default) of the NDO target quotation list.
 */
public class NDOTargetServiceParam extends BasicServiceParameter {
    /**
     * The defaults mean a fresh instance asks for page 1 with 20 rows, sortBy 1, order 0 and
     * serviceType -999.
     */
    private int curPage = 1;
    private int rowOfPage = 20;
    private int sortBy = 1;
    private int order = 0;
    private int serviceType = -999;
    /**
     * Stored and returned as one string; its parts are not split or checked here.
     */
    private String type = "60:61";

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

    public String getType() {
        return type;
    }

    /**
     * No range check, so 0 or a negative page is stored as given.
     */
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

    public void setType(String type) {
        this.type = type;
    }
}
