package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the hot-stock tracing request: the popular stocks in rank order.
 * list is null when the key is absent.
 */
public class HotStockListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("list")
    private List<HotStockBean> list;

    public List<HotStockBean> getList() {
        return list;
    }

    public void setList(List<HotStockBean> list) {
        this.list = list;
    }
}
