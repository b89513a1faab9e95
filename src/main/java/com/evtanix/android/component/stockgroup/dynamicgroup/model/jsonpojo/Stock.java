/*
 * Gson model for one entry of the stockList in WencaiWebPageResponsePojo, with a toString for
 * logs.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 用于WencaiWebPageResponsePojo
 * "stockList": [
 * {
 * "order": 1,
 * "stockCode": "301706",
 * "marketId": "33"
 * },
 * {
 * "order": 2,
 * "stockCode": "301669",
 * "marketId": "33"
 * },
 * {
 * "order": 3,
 * "stockCode": "301622",
 * "marketId": "33"
 * }
 * ]
 */
public class Stock {
    /**
     * order is a boxed Long, so an entry without an order key leaves it null rather than 0, and
     * toString then prints order=null.
     */
    @SerializedName("order")
    public Long order;

    @SerializedName("stockCode")
    public String stockCode;

    @SerializedName("marketId")
    public String marketId;

    @NonNull
    @Override
    public String toString() {
        return "Stock{" +
                "order=" + order +
                ", stockCode='" + stockCode + '\'' +
                ", marketId='" + marketId + '\'' +
                '}';
    }
}
