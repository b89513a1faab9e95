/*
 * Gson-mapped group that ties an index_code and index_name to the SpecificETFDataBean entries
 * under its "list" key.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabETFDataBean {

    @SerializedName("index_code")
    private String indexCode;

    @SerializedName("index_name")
    private String indexName;

    /**
     * Gson binds this field through its annotation, so the differently named getEtfDataBeanList
     * and setEtfDataBeanList accessors do not affect JSON mapping. The list is null when the key
     * is absent.
     */
    @SerializedName("list")
    private List<SpecificETFDataBean> specificETFDataBeanList;

    public List<SpecificETFDataBean> getEtfDataBeanList() {
        return specificETFDataBeanList;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setEtfDataBeanList(List<SpecificETFDataBean> etfDataBeanList) {
        this.specificETFDataBeanList = etfDataBeanList;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
