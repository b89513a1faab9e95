/*
 * Holds one row of limit data as strings, filled position by position by StockUpDownLimitParser.
 */
package com.obdatro.imaster.trade.stockbuy.beans;

public class StockUpDownLimitBean {
    public String now;
    public String stkType;
    public String stkName;
    public String stkMarket;
    public String stkCode;
    public String upLimit;
    public String downLimit;
}
