/*
 * Names a region and lists its entries. Because the list is typed as RegionBean, it can also hold
 * subclasses such as HomeMineProfitMonthBean.
 */
package com.obdatro.imaster.home.bean;

import java.util.ArrayList;

public class HomeMineSingleBean {
    public String regionName;
    public ArrayList<RegionBean> list;

    public ArrayList<RegionBean> getList() {
        return list;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setList(ArrayList<RegionBean> list) {
        this.list = list;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
