/*
 * Describes one fund row, with its manager, type, profit figures and scale as strings, plus a
 * local optional flag. Most of its fields are read-only here.
 */
package com.obdatro.business.fund.bean;

public class FundStockListBean {

    /**
     * fundCode : SF001
     * type : 混合型
     * fundManagerProfitFlag : 0
     * profitFlag : 1
     * profit : -1.41%
     * fundManagerProfit : -3.59%
     * fundManagerProfitOneYear : -3.28%
     * scale : 54.92亿
     */

    private String fundCode;
    private String fundManagerId;
    private String type;
    private String fundName;
    private String fundManagerName;
    /**
     * The flag fields are strings, so testing them means comparing text such as "1", not numbers.
     */
    private String fundManagerProfitFlag;
    private String profitFlag;
    private String profit;
    private String fundManagerProfit;
    private String fundManagerProfitOneYear;
    private String scale;
    /**
     * Starts false. Because it is a primitive, it never reads as null, and setOptional changes it
     * in place.
     */
    private boolean isOptional = false;


    public String getFundCode() {
        return fundCode;
    }

    public String getFundManagerId() {
        return fundManagerId;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    public String getFundManagerProfit() {
        return fundManagerProfit;
    }

    public String getFundManagerProfitFlag() {
        return fundManagerProfitFlag;
    }

    public String getFundManagerProfitOneYear() {
        return fundManagerProfitOneYear;
    }

    public String getFundName() {
        return fundName;
    }

    public String getProfit() {
        return profit;
    }

    public String getProfitFlag() {
        return profitFlag;
    }

    public String getScale() {
        return scale;
    }

    public String getType() {
        return type;
    }

    public boolean isOptional() {
        return isOptional;
    }

    /**
     * Only fundManagerId and the optional flag have setters. Every other field has only a getter
     * and stays null unless it is set by some means other than these methods.
     */
    public void setFundManagerId(String fundManagerId) {
        this.fundManagerId = fundManagerId;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }
}
