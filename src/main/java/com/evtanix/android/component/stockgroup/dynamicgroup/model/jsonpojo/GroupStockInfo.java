/*
 * Gson model for one group and its stocks; unlike AutoGroupItemData, stockNum is kept as a String,
 * not an int.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupStockInfo {
    @SerializedName("ukey")
    public String ukey;

    @SerializedName("queryStr")
    public String queryStr;

    @SerializedName("stockNum")
    public String stockNum;

    @SerializedName("stockList")
    public ArrayList<StockQS> stockList;
}
