/*
 * Gson-mapped "data" object whose "list" holds the ModuleETFDataBean modules. The list is null if
 * the key is absent.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularETFdataBean {

    @SerializedName("list")
    private List<ModuleETFDataBean> moduleList;

    public List<ModuleETFDataBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<ModuleETFDataBean> moduleList) {
        this.moduleList = moduleList;
    }
}
