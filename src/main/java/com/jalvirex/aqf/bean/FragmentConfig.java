/*
 * Describes how one page is built: the fragment class to show, how often it refreshes, a
 * market-data type string and the list of module names it contains. It is a plain holder with no
 * parceling or validation. Values come either from the three-argument constructor or from the
 * setters.
 */
package com.jalvirex.aqf.bean;

import java.util.List;

public class FragmentConfig {
    private Class fragmentClz;
    private long refreshInterval;
    private String hqType;

    public List<String> getModulesList() {
        return modulesList;
    }

    private List<String> modulesList;

    public FragmentConfig(){}
    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getModulesList. hqType is not set here and stays null until setHqType runs.
     */
    public FragmentConfig(Class clz, long refreshInterval, List<String> modulesList) {
        this.fragmentClz = clz;
        this.refreshInterval = refreshInterval;
        this.modulesList = modulesList;
    }

    public Class getFragmentClz() {
        return fragmentClz;
    }

    public String getHqType() {
        return hqType;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setFragmentClz(Class fragmentClz) {
        this.fragmentClz = fragmentClz;
    }

    public void setHqType(String hqType) {
        this.hqType = hqType;
    }

    public void setModulesList(List<String> modulesList) {
        this.modulesList = modulesList;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
