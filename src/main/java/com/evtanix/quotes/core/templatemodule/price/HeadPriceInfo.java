/*
 * Value holder for head price text: change, current price, limit-up and limit-down price, all as
 * strings.
 */
package com.evtanix.quotes.core.templatemodule.price;

/**
 * 头部价格数据
 */
public class HeadPriceInfo {

    /**
     * 当前涨幅
     */
    public String zf;

    /**
     * 当前价格
     */
    public String price;

    /**
     * 涨停价
     */
    public String ztPrice;

    /**
     * 跌停价
     */
    public String dtPrice;

    /**
     * The arguments take price first and change second, which differs from the field order.
     */
    public HeadPriceInfo(String price, String zf, String ztPrice, String dtPrice) {
        this.price = price;
        this.zf = zf;
        this.ztPrice = ztPrice;
        this.dtPrice = dtPrice;
    }
}
