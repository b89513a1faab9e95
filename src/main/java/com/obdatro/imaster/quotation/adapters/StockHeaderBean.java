/*
 * A mutable holder for one column header of a horizontally scrolling list. It holds the label,
 * whether the column can be sorted, a sort state and the index of the column that is sorted.
 * Nothing here checks the ranges of sort or sortCol.
 */
package com.obdatro.imaster.quotation.adapters;

/**
 * 简介: 横行滚动header的数据结构
 */
public class StockHeaderBean {

    // stockHeader的缩略说明
    private String name;
    // 是否需要进行升序降序排列，默认为false
    private boolean isSortable;
    // 升序降序状态
    private int sort;
    // 进行排序的排序列的索引
    private int sortCol;

    /**
     * A plain label header: not sortable, with sort and sortCol both 0.
     */
    public StockHeaderBean(String name) {
        this.name = name;
        this.isSortable = false;
        this.sort = 0;
        this.sortCol = 0;
    }

    /**
     * Stores the values as given, with no range check.
     */
    public StockHeaderBean(String name, boolean isSortable, int sort, int sortCol) {
        this.name = name;
        this.isSortable = isSortable;
        this.sort = sort;
        this.sortCol = sortCol;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getSortCol() {
        return sortCol;
    }

    public boolean isSortable() {
        return isSortable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortCol(int sortCol) {
        this.sortCol = sortCol;
    }

    public void setSortable(boolean sortable) {
        isSortable = sortable;
    }
}
