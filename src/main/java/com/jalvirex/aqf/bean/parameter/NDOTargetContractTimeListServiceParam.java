/*
 * Two string fields with plain accessors, both starting empty, so an unset code or market reads as
 * "" instead of null.
 */
package com.jalvirex.aqf.bean.parameter;

/**
 * 期权标的合约--合约到期月份列表的参数: the target's code and market.
 */
public class NDOTargetContractTimeListServiceParam extends BasicServiceParameter {

    private String stockCode = "";
    private String market = "";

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
}
