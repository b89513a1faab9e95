/*
 * Gson model for one stock in GroupStockInfo.stockList, holding code, market id and name as
 * strings.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import com.google.gson.annotations.SerializedName;

public class StockQS {
    @SerializedName("stockCode")
    public String stockCode;

    @SerializedName("marketId")
    public String marketId;

    @SerializedName("stockName")
    public String stockName;
}
