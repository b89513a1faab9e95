/*
 * Gson-mapped pair of a stock code and its explanation text; each SerializedName key equals its
 * field name, and the accessors only read or replace those two fields.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.data;

import com.google.gson.annotations.SerializedName;

public class ConceptAnalysisData {

    @SerializedName("stockCode")
    public String stockCode; //股票代码
    @SerializedName("explain")
    public String explain; //解读信息


    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
