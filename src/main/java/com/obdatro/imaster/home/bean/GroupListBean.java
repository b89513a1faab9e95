/*
 * One titled group of SubGroupListBean entries for a grouped list.
 */
package com.obdatro.imaster.home.bean;

import java.util.ArrayList;

public class GroupListBean {
    public String groupTitle;
    public ArrayList<SubGroupListBean> subGroupList;
}
