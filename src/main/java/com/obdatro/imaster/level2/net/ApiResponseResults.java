/*
 * Gson envelope for list responses, holding error_no, error_info and the items under results.
 */
package com.obdatro.imaster.level2.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApiResponseResults<T> implements Serializable {

    @SerializedName("error_no")
    private Integer errorNo;

    @SerializedName("error_info")
    private String errorInfo;

    @SerializedName("results")
    private List<T> results;

    public boolean isSuccess() {
        // errorNo is boxed, so a response without error_no throws NullPointerException here. Only
        // 0 counts as success.
        return errorNo == 0;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getMsg() {
        return errorInfo;
    }

    public List<T> getResults() {
        return results;
    }
}
