/*
 * Gson envelope of the same flag, msg and data shape, whose data is a list of GroupStockInfo
 * entries.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FetchUserDynamicGroupInfo {
    @SerializedName("flag")
    public boolean success;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public ArrayList<GroupStockInfo> data;
}
