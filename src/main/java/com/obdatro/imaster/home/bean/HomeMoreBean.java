/*
 * Top of a grouped menu: a list of GroupListBean, each holding SubGroupListBean entries.
 */
package com.obdatro.imaster.home.bean;

import java.util.ArrayList;

public class HomeMoreBean {
    public ArrayList<GroupListBean> groupList;
}
