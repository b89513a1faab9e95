/*
 * Gson model of one stock entry, with market, code, name and score all kept as strings exactly as
 * received.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedStockBean implements Serializable {

    private static final long serialVersionUID = -6887278233459275416L;

    @SerializedName("market")
    private String market;
    /**
     * Text, not a number, so any sorting or arithmetic must parse it first and deal with null or
     * non-numeric values.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("stockCode")
    private String stockCode;
    @SerializedName("stockName")
    private String stockName;

    public String getMarket() {
        return market;
    }

    public String getScore() {
        return score;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


}
