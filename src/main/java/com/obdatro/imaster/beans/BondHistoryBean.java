/*
 * Serializable pair of a date and a profit value, both stored as plain strings with no parsing or
 * validation.
 */
package com.obdatro.imaster.beans;

/**
 * 债券历史收益Bean
 */

public class BondHistoryBean extends BaseBean {

    private String bondDate;
    private String bondProfit;

    public String getBondDate() {
        return bondDate;
    }

    public void setBondDate(String bondDate) {
        this.bondDate = bondDate;
    }

    public String getBondProfit() {
        return bondProfit;
    }

    public void setBondProfit(String bondProfit) {
        this.bondProfit = bondProfit;
    }
}
