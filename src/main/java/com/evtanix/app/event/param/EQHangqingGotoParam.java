/*
 * Navigation parameter that carries four plain int fields (group, market, sort id and sort type)
 * alongside the inherited value type and value. The fields are public and also have setters and
 * getters, and each stays 0 until set.
 */
package com.evtanix.app.event.param;

public class EQHangqingGotoParam extends EQGotoParam {

    public int groupId;

    public int marketId;

    public int sortId;

    public int sortType;

    public EQHangqingGotoParam(int valuType, Object value) {
        super(valuType, value);
    }


    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    
    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortId(){
        return sortId;
    }

    public int getSortType(){
        return sortType;
    }
}
