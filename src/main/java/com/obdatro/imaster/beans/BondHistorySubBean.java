package com.obdatro.imaster.beans;

/**
 * One reverse-repo trade of a bond's history: its day (only on the day's first trade), name, code,
 * profit and traded amount, as the server sends them.
 */
public class BondHistorySubBean {

    private String subDate;
    private String subName;
    private String subCode;
    private String subProfit;
    private String subAmount;

    public String getSubDate() {
        return subDate;
    }

    public void setSubDate(String subDate) {
        this.subDate = subDate;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubProfit() {
        return subProfit;
    }

    public void setSubProfit(String subProfit) {
        this.subProfit = subProfit;
    }

    public String getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(String subAmount) {
        this.subAmount = subAmount;
    }
}
