/*
 * Gson-mapped module of the popular-ETF response: a module_id and module_name, plus the
 * TabETFDataBean groups under the key "list". Fields stay null when a key is missing from the
 * JSON, so callers must check getTabETFDataBeanList() before iterating.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleETFDataBean {

    @SerializedName("module_id")
    private String moduleId;

    @SerializedName("module_name")
    private String moduleName;

    @SerializedName("list")
    private List<TabETFDataBean> tabETFDataBeanList;

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<TabETFDataBean> getTabETFDataBeanList() {
        return tabETFDataBeanList;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setTabETFDataBeanList(List<TabETFDataBean> tabETFDataBeanList) {
        this.tabETFDataBeanList = tabETFDataBeanList;
    }
}
