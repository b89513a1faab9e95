/*
 * Holds the state of one sort option: its position, id, display name, request text and an optional
 * market value. All of these can be changed later through the setters or the two update overloads.
 */
package com.evtanix.android.component.draggablelist;

public class SortItemDataState {
    
    public int sortOrder;
    public int sortId;
    public String sortName;
    public String requestInfo;
    /**
     * Stays -1 unless the five-argument constructor, the five-argument update or setMarket
     * supplies a value, so -1 means no market was given.
     */
    public int market = -1;
    
    /**
     * Leaves market at its default of -1.
     */
    public SortItemDataState(int index, int sortId, String name,String requestInfo) {
        this.sortOrder = index;
        this.sortId = sortId;
        this.sortName = name;
        this.requestInfo = requestInfo;
    }
    
    public SortItemDataState(int index, int sortId, String name, String requestInfo,
            int marketOfChoose) {
        this.sortOrder = index;
        this.sortId = sortId;
        this.sortName = name;
        this.requestInfo = requestInfo;
        this.market = marketOfChoose;
    }
    
    public int getMarket() {
        return market;
    }
    
    public void setSortId(int id) {
        this.sortId = id;
    }
    
    /**
     * Leaves market as it was, unlike the five-argument overload, so a market set earlier survives
     * this update.
     */
    public void update(int index, int sortId, String name,String requestInfo) {
        this.sortOrder = index;
        this.sortId = sortId;
        this.sortName = name;
        this.requestInfo = requestInfo;
    }
    
    public void update(int index, int sortId, String name, String requestInfo,
            int marketOfChoose) {
        this.sortOrder = index;
        this.sortId = sortId;
        this.sortName = name;
        this.requestInfo = requestInfo;
        this.market = marketOfChoose;
    }
    
    public void setRequestInfo(String info) {
        this.requestInfo = info;
    }
    
    public String getRequestInfo() {
        return requestInfo;
    }
    
    public void setMarket(int marketOfChoose) {
        this.market = marketOfChoose;
    }
    
    public int getSortId() {
        return sortId;
    }
    
    public void setSortOrder(int index) {
        this.sortOrder = index;
    }
    
    public String getSortName() {
        return sortName;
    }
    
    public int getSortOrder() {
        return sortOrder;
    }
}
