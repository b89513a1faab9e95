package com.jalvirex.aqf.bean.parameter;

/**
 * Parameters of the early-warning (预警) service: the stock and its market, the kind and value of
 * the warning line, and codeMarket, the "code;market" list that names the warnings to cancel.
 */
public class EarlyWarnParam extends BasicServiceParameter {

    private String market;
    private String stockCode;
    private String warnType;
    private String warnValue;
    private String codeMarket;
    private String up_type;

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnValue() {
        return warnValue;
    }

    public void setWarnValue(String warnValue) {
        this.warnValue = warnValue;
    }

    public String getCodeMarket() {
        return codeMarket;
    }

    public void setCodeMarket(String codeMarket) {
        this.codeMarket = codeMarket;
    }

    public void setUp_type(String up_type) {
        this.up_type = up_type;
    }
}
