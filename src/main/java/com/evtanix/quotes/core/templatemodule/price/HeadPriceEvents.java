/*
 * Holds the action name for head-price updates as an instance field.
 */
package com.evtanix.quotes.core.templatemodule.price;

/**
 * 分时页 头部价格更新
 */
public class HeadPriceEvents {

    public String headPriceInfoAction = "ON_SET_HEAD_PRICE_INFO";
}
