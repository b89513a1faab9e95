/*
 * Holds one deal as strings and maps it to and from a JSON object with short keys. Getters return
 * "" in place of null, so a caller that parses a missing number gets NumberFormatException rather
 * than NullPointerException. The buy and sell tests read the type through that getter.
 */
package com.evtanix.android.component.curve.bspoints.model;

import com.evtanix.lib.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class KlineBSDealModel implements IKlineBSDealModel {
    public String stockCode;
    public String tradeMarket;
    public String dealType;
    /**
     * Shares left after the deal; aggregateDayPoint compares it with the deal quantity and with
     * zero.
     */
    public String stockBalance;
    public String dealPrice;
    // 成交数量
    public String dealNum;
    public String dealDate;
    public String dealAmount;

    public String stockType;

    @Override
    public void setStockBalance(String dealBalance) {
        this.stockBalance = dealBalance;
    }

    @Override
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    @Override
    public void setTradeMarket(String tradeMarket) {
        this.tradeMarket = tradeMarket;
    }

    @Override
    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    @Override
    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    @Override
    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    @Override
    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    @Override
    public String getDealDate() {
        return dealDate == null ? "" : dealDate;
    }

    @Override
    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    @Override
    public String getDealType() {
        return dealType == null ? "" : dealType;
    }

    @Override
    public String getDealNum() {
        return dealNum == null ? "" : dealNum;
    }

    @Override
    public String getDealPrice() {
        return dealPrice == null ? "" : dealPrice;
    }

    @Override
    public String getDealAmount() {
        return dealAmount == null ? "" : dealAmount;
    }

    @Override
    public String getTradeMarket() {
        return tradeMarket == null ? "" : tradeMarket;
    }

    @Override
    public String getStockBalance() {
        return stockBalance == null ? "" : stockBalance;
    }

    @Override
    public boolean isBuy() {
        // This is a substring match, so a type such as "12" holds both the 1 and the 2 and counts
        // as both buy and sell.
        return getDealType().contains("买") || getDealType().contains("1");
    }

    @Override
    public boolean isSell() {
        return getDealType().contains("卖") || getDealType().contains("2");
    }

    @Override
    public String getStockCode() {
        return stockCode == null ? "" : stockCode;
    }

    @Override
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    @Override
    public String getStockType() {
        return stockType == null ? "" : stockType;
    }

    @Override
    public void fillFromJson(JSONObject dealObject) {
        // optString yields "" for a missing key, so every field is non-null after this call.
        setStockCode(dealObject.optString("zqdm"));
        setDealType(dealObject.optString("op"));
        setDealPrice(dealObject.optString("cjjg"));
        setDealNum(dealObject.optString("sl"));
        setDealDate(dealObject.optString("sj"));
        setStockType(dealObject.optString("cplx"));
        setDealAmount(dealObject.optString("cjje"));
        setTradeMarket(dealObject.optString("jysc"));
        setStockBalance(dealObject.optString("gpye"));
    }

    @Override
    public JSONObject toJson() {
        // Writes the raw fields, not the getter values, under the same keys fillFromJson reads. A
        // JSONException is logged and the object filled so far is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zqdm", stockCode);
            jsonObject.put("op", dealType);
            jsonObject.put("cjjg", dealPrice);
            jsonObject.put("sl", dealNum);
            jsonObject.put("sj", dealDate);
            jsonObject.put("cplx", stockType);
            jsonObject.put("cjje", dealAmount);
            jsonObject.put("jysc", tradeMarket);
            jsonObject.put("gpye", stockBalance);
        } catch (JSONException e) {
            Logger.e(e);
        }
        return jsonObject;
    }
}
