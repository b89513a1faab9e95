/*
 * Gson wrapper holding the "list" array as SelectedStockBean entries; the field stays null, not
 * empty, when the key is missing.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectedStockListBean implements Serializable {

    private static final long serialVersionUID = 2432294377626547696L;

    @SerializedName("list")
    private List<SelectedStockBean> list;

    public List<SelectedStockBean> getList() {
        return list;
    }

    public void setList(List<SelectedStockBean> list) {
        this.list = list;
    }

}
