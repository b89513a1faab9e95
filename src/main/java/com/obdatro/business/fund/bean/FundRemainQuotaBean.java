/*
 * Pairs a fund code with its remaining quota, both kept as strings, so remainQuota must be parsed
 * before any numeric comparison.
 */
package com.obdatro.business.fund.bean;

public class FundRemainQuotaBean {

    /**
     * fundCode : 538
     * remainQuota : 74991700
     */

    private String fundCode;
    private String remainQuota;

    public String getFundCode() {
        return fundCode;
    }

    public String getRemainQuota() {
        return remainQuota;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setRemainQuota(String remainQuota) {
        this.remainQuota = remainQuota;
    }
}
