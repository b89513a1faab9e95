/*
 * Mutable holder for one record: a type, a code, a time, a buy price and quantity, a sell price
 * and quantity, and an optional trade market, all kept as strings. The two constructors differ
 * only in whether tradeMarket is filled. Public fields and the getter and setter pairs read and
 * write the same state.
 */
package com.evtanix.android.weituo.model;

public class KBSPointModel {

    public String type;
    public String code;
    public String time;
    public String buyPrice;
    public String buyNum;
    public String tradeMarket;


    /**
     * This constructor leaves tradeMarket null; use the eight-argument form or setTradeMarket when
     * a market is needed.
     */
    public KBSPointModel(String type, String code, String time, String buyPrice, String buyNum, String sellPrice, String sellNum) {
        this.type = type;
        this.code = code;
        this.time = time;
        this.buyPrice = buyPrice;
        this.buyNum = buyNum;
        this.sellPrice = sellPrice;
        this.sellNum = sellNum;
    }

    public KBSPointModel(String type, String code, String time, String buyPrice, String buyNum, String sellPrice, String sellNum, String tradeMarket) {
        this.type = type;
        this.code = code;
        this.time = time;
        this.buyPrice = buyPrice;
        this.buyNum = buyNum;
        this.sellPrice = sellPrice;
        this.sellNum = sellNum;
        this.tradeMarket = tradeMarket;
    }

    /**
     * These two fields sit below the constructors, but declaration order does not matter here
     * because neither has an initializer. Both constructors assign them like the other fields.
     */
    public String sellPrice;
    public String sellNum;

    /**
     * Prints only type, code and time, under kbs-prefixed labels. Prices, quantities and market
     * are left out. The trailing newline puts each element of a printed list on its own line.
     */
    @Override
    public String toString() {
        return "KBSPointModel{" +
                "kbsType='" + type + '\'' +
                ", kbsCode='" + code + '\'' +
                ", kbsTime='" + time + '\'' +
                '}' + '\n';
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getCode() {
        return code;
    }

    /**
     * The parameter is named kbsCode, but it writes the same code field that getCode returns.
     */
    public void setCode(String kbsCode) {
        this.code = kbsCode;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTradeMarket() {
        return tradeMarket;
    }

    public void setTradeMarket(String tradeMarket) {
        this.tradeMarket = tradeMarket;
    }
}
