/*
 * Adds a plate code string that starts empty and overrides the paging, sorting and service-type
 * accessors to use its own fields with the base defaults.
 */
package com.jalvirex.aqf.bean.parameter;

public class PlateServiceParam extends BasicServiceParameter {
    //板块分类
    private String plateCode = "";
    /**
     * These hide the base fields; the base copies keep page 1, 20 rows, sort 0, order 0 and
     * service type -999 whatever is set here.
     */
    private int curPage = 1;
    private int rowOfPage = 20;
    private int sortBy = 0;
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

    public String getPlateCode() {
        return plateCode;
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

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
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
