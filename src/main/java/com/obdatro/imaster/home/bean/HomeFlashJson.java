/*
 * Wrapper for a list of HomeFlashBean items; getList returns null unless the list is set.
 */
package com.obdatro.imaster.home.bean;

import java.util.List;

public class HomeFlashJson {

    private List<HomeFlashBean> list;

    public List<HomeFlashBean> getList() {
        return list;
    }

    public void setList(List<HomeFlashBean> list) {
        this.list = list;
    }
}
