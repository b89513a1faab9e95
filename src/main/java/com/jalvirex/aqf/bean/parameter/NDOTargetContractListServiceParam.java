/*
 * Four string fields with plain accessors. Each starts as an empty string, so a field that was
 * never set reads as "" rather than null.
 */
package com.jalvirex.aqf.bean.parameter;

/**
 * 期权标的合约--期权合约列表的参数: the target's code and market, the deadline month and ispc
 * ("1" 认购, otherwise 认沽).
 */
public class NDOTargetContractListServiceParam extends BasicServiceParameter {

    private String stockCode = "";
    private String market = "";
    private String deadlineMonth = "";
    /**
     * Stays "" until set, which matches neither "1" nor any other value.
     */
    private String ispc = "";

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getDeadlineMonth() {
        return deadlineMonth;
    }

    public void setDeadlineMonth(String deadlineMonth) {
        this.deadlineMonth = deadlineMonth;
    }

    public String getIspc() {
        return ispc;
    }

    /**
     * Any string is stored; nothing here restricts it to "1".
     */
    public void setIspc(String ispc) {
        this.ispc = ispc;
    }
}
