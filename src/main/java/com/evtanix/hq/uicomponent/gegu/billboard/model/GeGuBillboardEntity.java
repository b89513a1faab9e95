/*
 * Wraps the billboard list response. flag and msg describe the outcome, and data holds the list of
 * DetailBillboardListEntity. The fields are set through plain setters and are not checked.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.model;

import java.util.List;

/**
 * 榜单大数据的接口请求类
 */
public class GeGuBillboardEntity {

    private DataDTO data;
    private int flag;
    private String msg;

    public DataDTO getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        /**
         * May be null if it was never set. The setter stores the given list without copying it.
         */
        private List<DetailBillboardListEntity> detailBoList;


        public List<DetailBillboardListEntity> getDetailBoList() {
            return detailBoList;
        }


        public void setDetailBoList(List<DetailBillboardListEntity> detailBoList) {
            this.detailBoList = detailBoList;
        }
    }
}
