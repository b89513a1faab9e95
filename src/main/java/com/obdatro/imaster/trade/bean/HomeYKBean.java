/*
 * Adds a total-income string to the relative and absolute profit-and-loss pair inherited from
 * YKBean.
 */
package com.obdatro.imaster.trade.bean;

public class HomeYKBean extends YKBean {
    /**
     * 收益
     */
    public String totalIncome;
}
