package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the limit-up board request: one group per board count (5 or more, 4, 3, 2, 1 in
 * that order), each with its stocks and how many there are in all.
 */
public class RisingPauseListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("list")
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /** One board-count group. */
    public static class ListDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("totalCount")
        private int totalCount;

        @SerializedName("list")
        private List<HotStockBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<HotStockBean> getList() {
            return list;
        }

        public void setList(List<HotStockBean> list) {
            this.list = list;
        }
    }
}
