/*
 * Plain data holder for one market-value row: label, sub-label, value and value color.
 */
package com.obdatro.imaster.detail.vertical.bean;

/**
 * 市值信息bean
 */

public class MarketItemBean {
    public String label;
    public String subLabel;
    public String value;
    public int valueColor;
}
