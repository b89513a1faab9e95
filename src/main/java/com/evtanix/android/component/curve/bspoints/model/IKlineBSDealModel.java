/*
 * One deal record with every value held as a string, plus buy and sell tests on its type and
 * conversion to and from JSON.
 */
package com.evtanix.android.component.curve.bspoints.model;

import org.json.JSONObject;

public interface IKlineBSDealModel {
    /**
     * Sets the stock balance, whatever the parameter name says.
     */
    void setStockBalance(String dealBalance);

    void setStockCode(String stockCode);

    void setTradeMarket(String tradeMarket);

    void setDealAmount(String dealAmount);

    void setDealPrice(String dealPrice);

    void setDealNum(String dealNum);

    void setDealDate(String dealDate);

    String getDealDate();

    void setDealType(String dealType);

    String getDealType();

    String getDealNum();

    String getDealPrice();

    String getDealAmount();

    String getTradeMarket();

    String getStockBalance();

    boolean isBuy();

    boolean isSell();

    String getStockCode();

    void setStockType(String stockType);

    String getStockType();

    void fillFromJson(JSONObject object);

    JSONObject toJson();
}
