package com.jalvirex.aqf.bean.parameter;

/**
 * The new share (code and market) whose calendar details or ballot notices are asked for.
 */
public class NewStockCalendarParam extends BasicServiceParameter {
    private String code;
    private String market;

    public NewStockCalendarParam() {
    }

    public NewStockCalendarParam(String code, String market) {
        this.code = code;
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
