/*
 * One menu entry: id, name, icon, icon type, sort number and URL.
 */
package com.obdatro.imaster.home.bean;

public class SubGroupListBean {
    public int id;
    public String name;
    public String icon;
    public String iconType;
    public int sortNum;
    public String url;
}
