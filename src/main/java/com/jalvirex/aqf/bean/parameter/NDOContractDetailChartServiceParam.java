package com.jalvirex.aqf.bean.parameter;

/**
 * Chart parameters of one option contract: the stock chart parameters plus the contract's
 * security id.
 */
public class NDOContractDetailChartServiceParam extends StockDetailChartServiceParam {

    private String securityID = "";

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }
}
