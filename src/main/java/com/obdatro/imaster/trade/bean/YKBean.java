package com.obdatro.imaster.trade.bean;

/**
 * 盈亏
 */
public class YKBean {
    /**
     * 相对盈亏
     */
    public String rel;
    /**
     * 绝对盈亏
     */
    public String abs;
}
