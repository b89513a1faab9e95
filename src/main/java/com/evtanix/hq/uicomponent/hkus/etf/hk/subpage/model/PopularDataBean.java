/*
 * Gson-mapped top level of the popular-ETF response, holding status_code, status_msg and the
 * PopularETFdataBean payload under "data".
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model;

import com.google.gson.annotations.SerializedName;

public class PopularDataBean {
    private static final String SUCCESS_MSG = "ok";
    private static final String SUCCESS_CODE = "0";

    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("status_msg")
    private String statusMsg;

    @SerializedName("data")
    private PopularETFdataBean data;

    /**
     * True only when status_code is exactly "0" and status_msg is exactly "ok". A missing field is
     * null and yields false, because equals is called on the constants.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(statusCode) && SUCCESS_MSG.equals(statusMsg);
    }

    public PopularETFdataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setData(PopularETFdataBean data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
