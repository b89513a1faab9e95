/*
 * Keeps its own page, row, sort, order and service-type fields behind overridden accessors, with
 * the base defaults repeated, and adds a type value that starts at 0.
 */
package com.jalvirex.aqf.bean.parameter;

public class FuturesServiceParam extends BasicServiceParameter {
    /**
     * Shadowing fields: values set through this class land here, leaving the base class's copies
     * at their defaults.
     */
    private int curPage = 1;
    private int rowOfPage = 20;
    private int sortBy = 0;
    private int order = 0;
    /**
     * Not declared in the base class, so a BasicServiceParameter reference needs a cast to reach
     * getType or setType.
     */
    private int type = 0;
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

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }
}
