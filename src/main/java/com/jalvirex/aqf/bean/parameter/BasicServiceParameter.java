/*
 * Mutable holder of paging, sorting, position and stock-identifying values, exposed through plain
 * getters and setters that store whatever they are given without checks, so negative pages, a zero
 * row count or a null array are kept as is. Subclasses extend it, and several override the paging
 * and sorting accessors to use fields of their own.
 */
package com.jalvirex.aqf.bean.parameter;

public class BasicServiceParameter {

    /**
     * Paging starts at page 1 with 20 rows per page until a caller sets otherwise.
     */
    private int curPage = 1;
    private int rowOfPage = 20;
    private int sortBy = 0;
    private int order = 0;
    /**
     * Stays -999 until setServiceType is called.
     */
    private int serviceType = -999;
    /**
     * Null until setIds; the setter stores and the getter returns the same array reference, so
     * later changes to that array show through.
     */
    private int ids[];
    /**
     * Both stock strings start empty rather than null.
     */
    private String stkCode = "";
    private String stkMarket = "";
    /**
     * The default position window runs from 1 to 30.
     */
    private int startPosition = 1;
    private int endPosition = 30;

    public int getCurPage() {
        return curPage;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public int[] getIds() {
        return ids;
    }

    public int getOrder() {
        return order;
    }

    public int getRowOfPage() {
        return rowOfPage;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getSortBy() {
        return sortBy;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getStkCode() {
        return stkCode;
    }

    public String getStkMarket() {
        return stkMarket;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRowOfPage(int rowOfPage) {
        this.rowOfPage = rowOfPage;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public void setStkMarket(String stkMarket) {
        this.stkMarket = stkMarket;
    }
}
