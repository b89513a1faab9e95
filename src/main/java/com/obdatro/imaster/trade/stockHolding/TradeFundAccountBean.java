/*
 * Holds one fund account entry, the record StockHoldingItemFragment reads for its summary. The
 * amounts and the currency code are all strings, and each field has a plain getter and setter with
 * no validation.
 */
package com.obdatro.imaster.trade.stockHolding;

/**
 * 资产
 */
public class TradeFundAccountBean {

    /**
     * Amounts are raw strings; the fragment shows an empty string as 0.00 and formats the rest
     * with Arith.formatNumber.
     */
    private String assert_val;
    private String current_balance;
    private String enable_balance;
    private String fetch_balance;
    private String frozen_balance;
    private String market_val;
    /**
     * String currency code, matched with equals against the fragment's money type argument, e.g.
     * "0".
     */
    private String money_type;
    private String money_type_name;

    public String getAssertVal() {
        return assert_val;
    }

    public String getCurrentBalance() {
        return current_balance;
    }

    public String getEnableBalance() {
        return enable_balance;
    }

    public String getFetchBalance() {
        return fetch_balance;
    }

    public String getFrozenBalance() {
        return frozen_balance;
    }

    public String getMarketVal() {
        return market_val;
    }

    public String getMoneyType() {
        return money_type;
    }

    public String getMoneyTypeName() {
        return money_type_name;
    }

    public void setAssertVal(String assert_val) {
        this.assert_val = assert_val;
    }

    public void setCurrentBalance(String current_balance) {
        this.current_balance = current_balance;
    }

    public void setEnableBalance(String enable_balance) {
        this.enable_balance = enable_balance;
    }

    public void setFetchBalance(String fetch_balance) {
        this.fetch_balance = fetch_balance;
    }

    public void setFrozenBalance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }

    public void setMarketVal(String market_val) {
        this.market_val = market_val;
    }

    public void setMoneyType(String money_type) {
        this.money_type = money_type;
    }

    public void setMoneyTypeName(String money_type_name) {
        this.money_type_name = money_type_name;
    }
}
