/*
 * Plain data holder for one filter entry, with public mutable fields.
 */
package com.torvotra.ui.base;

public class FilterItem {
    public String name;
    public String status;
    public boolean checkStatus;
    public boolean showIcon;
    public int showType;

    public FilterItem(String name, String status, boolean checkStatus, boolean showIcon, int showType){
        this.name = name;
        this.status = status;
        this.checkStatus = checkStatus;
        this.showIcon = showIcon;
        this.showType = showType;
    }

    /**
     * Leaves showIcon false and showType 0, the Java defaults.
     */
    public FilterItem(String name, String status, boolean checkStatus){
        this.name = name;
        this.status = status;
        this.checkStatus = checkStatus;
    }

}
