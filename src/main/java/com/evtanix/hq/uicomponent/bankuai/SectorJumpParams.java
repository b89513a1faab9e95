/*
 * Holds three integer settings (sort id, sort order and tab position) behind plain getters and
 * setters. Each one is 0 until it is set.
 */
package com.evtanix.hq.uicomponent.bankuai;

public class SectorJumpParams {

    private int sortId;
    private int sortOrder;
    private int tabPosition;

    public int getSortId() {
        return sortId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
